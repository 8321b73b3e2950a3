// Stand-in for Bukkit's server, driven by a host (the example, a test).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager;
	private final Map<Short, MapView> maps = new HashMap<>();
	private final List<Player> players = new ArrayList<>();

	public Server(File pluginsFolder) {
		pluginManager = new PluginManager(this, pluginsFolder);
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public List<Player> getOnlinePlayers() { return players; }
	public MapView getMap(short id) { return maps.get(id); }

	public MapView createMap(short id) {
		maps.put(id, new MapView());
		return maps.get(id);
	}

	/** The player switches to a slot: the event comes before the switch, as on a server. */
	public void hold(Player player, int slot) {
		pluginManager.callEvent(new PlayerItemHeldEvent(player, slot));
		player.setHeldSlot(slot);
	}

	public void move(Player player, Location to) {
		// Moves first, then fires; Bukkit fires before the move, with from and to.
		player.setLocation(to);
		pluginManager.callEvent(new PlayerMoveEvent(player));
	}
}
