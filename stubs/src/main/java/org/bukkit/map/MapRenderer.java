// Stand-in for Bukkit's MapRenderer.
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer {
	/** Every canvas of the stand-in is one player's, contextual or not. */
	public MapRenderer(boolean contextual) {
	}

	public void initialize(MapView map) {
	}

	public abstract void render(MapView map, MapCanvas canvas, Player player);
}
