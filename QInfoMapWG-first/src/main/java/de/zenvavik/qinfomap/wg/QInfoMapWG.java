/*
 * Serves as the plugin entry point: on enable it stores itself in a static field, which Util uses
 * to reach the server. It then creates the renderer, reads the map id from the config and attaches
 * the renderer to that map. The id must be read before RegisterEvents, which uses it to find the
 * map. Two monitor-priority handlers resend the map whenever the player holds that map item,
 * either after switching hotbar slot or on every move, so the coordinates and regions stay
 * current.
 */
package de.zenvavik.qinfomap.wg;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class QInfoMapWG extends JavaPlugin implements Listener {

	/**
	 * Set in onEnable; GetInstance returns null before that.
	 */
	private static QInfoMapWG instance;
	private InfoRenderer mapRenderer = null;
	/**
	 * Replaced by the config's "map-id" in onEnable; values outside the short range are truncated
	 * by the cast.
	 */
	public short MAP_ID = 50;
	public String name;
    public String version;
	public FileConfiguration config;

	@Override
	public void onEnable() {
		instance = this;
		name = getDescription().getName();
		version = getDescription().getVersion();
		// Register Renderer
		mapRenderer = new InfoRenderer(this);
		// Config
        config = this.getConfig();
        // copyDefaults with saveConfig writes the bundled defaults into the config file, so
        // "map-id" exists on disk afterwards.
        config.options().copyDefaults(true);
        saveConfig();
		MAP_ID = (short) config.getInt("map-id");
		// Register Events
		RegisterEvents();
		Util.info("Version " + version + " enabled!");
	}

	@Override
	public void onDisable() {
		Util.info("Version " + version + " disabled!");
	}

	public static QInfoMapWG GetInstance() {
		return instance;
	}

	public void RegisterEvents() {
		// Register Events
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		// Register Map Renderer
		MapView mv = this.getServer().getMap(MAP_ID);
		// Without a matching map the listener stays registered, but no renderer is attached.
		if (mv == null) {
			Util.severe("Can't get MAP with ID:" + MAP_ID);
			return;
		}
		mapRenderer.initialize(mv);
		// Removing every existing renderer leaves this one as the only drawer, so nothing paints
		// over the info text.
		List<MapRenderer> renderers = mv.getRenderers();
		for (MapRenderer r : renderers)
			mv.removeRenderer(r);
		mv.addRenderer(mapRenderer);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onItemHeldChange(PlayerItemHeldEvent e) {
		// an empty slot has no item
		if (e.getPlayer().getInventory().getItem(e.getNewSlot()) == null
				|| e.getPlayer().getInventory().getItem(e.getNewSlot()).getType() != Material.MAP)
			return;
		// For a map item the durability holds the map id.
		int id = e.getPlayer().getInventory().getItem(e.getNewSlot())
				.getDurability();
		if (id != MAP_ID)
			return;
		// sendMap makes the server render the map for this player right away, instead of waiting
		// for the next regular update.
		e.getPlayer().sendMap(getServer().getMap(MAP_ID));
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerMove(PlayerMoveEvent e) {
		if (e.getPlayer().getItemInHand().getType() != Material.MAP)
			return;
		int id = e.getPlayer().getItemInHand().getDurability();
		if (id != MAP_ID)
			return;
		e.getPlayer().sendMap(getServer().getMap(MAP_ID));
	}

}
