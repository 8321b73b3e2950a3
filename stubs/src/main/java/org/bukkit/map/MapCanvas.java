// Stand-in for Bukkit's MapCanvas: a player's pixels and the texts drawn, not their glyphs.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapCanvas {
	public static final byte BASE = 34;
	private final byte[] pixels = new byte[128 * 128];
	private final List<String> texts = new ArrayList<>();

	public MapCanvas() {
		Arrays.fill(pixels, BASE);
	}

	/**
	 * Out of range throws here; Bukkit ignores it.
	 */
	public void setPixel(int x, int y, byte color) { pixels[y * 128 + x] = color; }
	public byte getPixel(int x, int y) { return pixels[y * 128 + x]; }
	/** Each text as "(x,y) text", in the order drawn. */
	public List<String> getTexts() { return texts; }

	public void drawText(int x, int y, MinecraftFont font, String text) {
		texts.add("(" + x + "," + y + ") " + text);
	}
}
