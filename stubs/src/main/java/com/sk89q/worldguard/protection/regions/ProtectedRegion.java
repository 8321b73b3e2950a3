// Stand-in for WorldGuard's ProtectedRegion.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.domains.DefaultDomain;

/**
 * Concrete and built from two corners here; WorldGuard's own ProtectedRegion is abstract, and its
 * cuboid subclass takes the corners.
 */
public class ProtectedRegion {
	private final String id;
	private final Vector min, max;
	private final DefaultDomain owners = new DefaultDomain(), members = new DefaultDomain();

	public ProtectedRegion(String id, Vector min, Vector max) {
		this.id = id;
		this.min = min;
		this.max = max;
	}

	public String getId() { return id; }
	public DefaultDomain getOwners() { return owners; }
	public DefaultDomain getMembers() { return members; }

	public boolean isMember(LocalPlayer player) {
		return owners.getPlayers().contains(player.getName()) || members.getPlayers().contains(player.getName());
	}

	public boolean contains(Vector pt) {
		return between(min.getBlockX(), pt.getBlockX(), max.getBlockX()) && between(min.getBlockY(), pt.getBlockY(), max.getBlockY())
				&& between(min.getBlockZ(), pt.getBlockZ(), max.getBlockZ());
	}

	private static boolean between(int low, int value, int high) {
		return low <= value && value <= high;
	}
}
