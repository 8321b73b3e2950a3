// Stand-in for WorldGuard's GlobalRegionManager.
package com.sk89q.worldguard.protection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.World;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class GlobalRegionManager {
	private final Map<World, RegionManager> managers = new HashMap<>();
	/** Worlds with region protection turned off: they have no manager. */
	public final Set<World> disabled = new HashSet<>();

	public RegionManager get(World world) {
		return disabled.contains(world) ? null : managers.computeIfAbsent(world, w -> new RegionManager());
	}
}
