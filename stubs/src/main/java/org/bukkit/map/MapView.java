// Stand-in for Bukkit's MapView.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {
	private final List<MapRenderer> renderers = new ArrayList<>();

	/** A copy: callers remove renderers while they go through it. */
	public List<MapRenderer> getRenderers() { return new ArrayList<>(renderers); }
	/**
	 * Skips initialize, which Bukkit calls here.
	 */
	public void addRenderer(MapRenderer renderer) { renderers.add(renderer); }
	public boolean removeRenderer(MapRenderer renderer) { return renderers.remove(renderer); }
}
