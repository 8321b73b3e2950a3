// Stand-in for Bukkit's Sign.
package org.bukkit.block;

public class Sign implements BlockState {
	private final String[] block, lines;

	Sign(String[] block) {
		this.block = block;
		lines = block.clone();
	}

	public String[] getLines() { return lines.clone(); }
	public void setLine(int index, String line) { lines[index] = line; }

	public boolean update(boolean force) {
		System.arraycopy(lines, 0, block, 0, lines.length);
		return true;
	}
}
