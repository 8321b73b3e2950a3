// Stand-in for Bukkit's MinecraftFont.
package org.bukkit.map;

public class MinecraftFont {
	public static final MinecraftFont Font = new MinecraftFont();
}
