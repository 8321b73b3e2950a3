// Stand-in for Bukkit's PlayerItemHeldEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Bukkit's event also gives the previous slot and can be cancelled; this one keeps only the new
 * slot.
 */
public class PlayerItemHeldEvent extends PlayerEvent {
	private final int newSlot;

	public PlayerItemHeldEvent(Player player, int newSlot) {
		super(player);
		this.newSlot = newSlot;
	}

	public int getNewSlot() { return newSlot; }
}
