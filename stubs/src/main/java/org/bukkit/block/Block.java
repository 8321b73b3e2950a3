// Stand-in for Bukkit's Block.
package org.bukkit.block;

public class Block {
	private final int x, z;
	private final String[] lines;

	public Block(int x, int z, boolean sign) {
		this.x = x;
		this.z = z;
		lines = sign ? new String[] { "", "", "", "" } : null;
	}

	public int getX() { return x; }
	public int getZ() { return z; }

	public BlockState getState() {
		return lines == null ? new BlockState() {} : new Sign(lines);
	}
}
