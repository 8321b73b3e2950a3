// Stand-in for WorldGuard's BukkitUtil.
package com.sk89q.worldguard.bukkit;

import org.bukkit.Location;

import com.sk89q.worldedit.Vector;

public class BukkitUtil {
	public static Vector toVector(Location location) {
		return new Vector(location.getX(), location.getY(), location.getZ());
	}
}
