// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final short durability;

	/**
	 * The second argument is the durability here; Bukkit's two-argument constructor takes an
	 * amount instead.
	 */
	public ItemStack(Material type, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public Material getType() { return type; }
	public short getDurability() { return durability; }
}
