// Stand-in for WorldGuard's DefaultDomain.
package com.sk89q.worldguard.domains;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultDomain {
	/**
	 * Ordered, unlike WorldGuard's domain set.
	 */
	private final Set<String> players = new LinkedHashSet<>();

	public void addPlayer(String name) { players.add(name); }
	public Set<String> getPlayers() { return players; }
	public String toUserFriendlyString() { return String.join(", ", players); }
}
