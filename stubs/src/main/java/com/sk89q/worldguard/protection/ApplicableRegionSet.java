// Stand-in for WorldGuard's ApplicableRegionSet.
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.List;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
	private final List<ProtectedRegion> regions;

	public ApplicableRegionSet(List<ProtectedRegion> regions) {
		this.regions = regions;
	}

	public int size() { return regions.size(); }
	public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }

	/** The player may build where they are an owner or a member of every region. */
	public boolean canBuild(LocalPlayer player) {
		// WorldGuard also weighs flags and priorities.
		for (ProtectedRegion region : regions)
			if (!region.isMember(player)) return false;
		return true;
	}
}
