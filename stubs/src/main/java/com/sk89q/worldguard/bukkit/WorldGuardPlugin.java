// Stand-in for the WorldGuard plug-in.
package com.sk89q.worldguard.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.GlobalRegionManager;

public class WorldGuardPlugin extends JavaPlugin {
	private final GlobalRegionManager globalRegionManager = new GlobalRegionManager();

	public GlobalRegionManager getGlobalRegionManager() { return globalRegionManager; }
	public LocalPlayer wrapPlayer(Player player) { return new LocalPlayer(player.getName()); }
}
