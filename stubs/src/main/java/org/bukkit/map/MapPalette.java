// Stand-in for Bukkit's MapPalette.
package org.bukkit.map;

public class MapPalette {
	public static final byte TRANSPARENT = 0;
}
