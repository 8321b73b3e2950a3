// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class Player {
	private final String name;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private Location location;
	private int heldSlot;
	private MapCanvas lastMap;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() { return name; }
	public Location getLocation() { return location; }
	public void setLocation(Location location) { this.location = location; }
	public World getWorld() { return location.getWorld(); }
	/**
	 * Only the exact names given at construction count; Bukkit's hasPermission also applies
	 * permission defaults and operator status.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public PlayerInventory getInventory() { return inventory; }
	public void setHeldSlot(int slot) { heldSlot = slot; }
	public void sendMessage(String message) { messages.add(message); }
	public List<String> getMessages() { return messages; }
	/** What the player sees of the last map sent to them; null before any. */
	public MapCanvas getLastMap() { return lastMap; }

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR, (short) 0) : item;
	}

	/** Each renderer draws on the player's canvas, then it is sent. */
	public void sendMap(MapView map) {
		MapCanvas canvas = new MapCanvas();
		for (MapRenderer renderer : map.getRenderers())
			renderer.render(map, canvas, this);
		lastMap = canvas;
	}
}
