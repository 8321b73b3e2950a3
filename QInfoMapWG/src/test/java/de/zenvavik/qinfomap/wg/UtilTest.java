/*
 * Checks the static helpers in Util, one per test, against the players, blocks and plug-ins of
 * ServerTest.
 */
package de.zenvavik.qinfomap.wg;

import static java.util.Arrays.asList;
import static org.bukkit.block.BlockFace.*;
import static org.junit.Assert.*;

import java.util.Collections;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.Test;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class UtilTest extends ServerTest {
	@Test
	public void sendMessageCutsAtSpacesAndKeepsTheColour() {
		Player player = player("Bob", 0, 0);
		// Thirty words joined by spaces make 149 characters. The cut falls on the space at index
		// 99, which is dropped, so the first line keeps 20 words and the second keeps 10.
		String words = String.join(" ", Collections.nCopies(30, "word"));
		Util.sendMessage(player, "Hi &c" + words + "`nend");
		// &c becomes §c and the first line starts with §f. Each later line, including the one
		// after the `n break, begins with the colour then in force.
		assertEquals(asList("§fHi §c" + words.substring(0, 99), "§c" + words.substring(100), "§cend"), player.getMessages());
	}

	@Test
	public void closestFace() {
		// -90 wraps round to the same face as 270.
		assertEquals(asList(EAST, SOUTH, WEST, NORTH, NORTH), asList(Util.getClosestFace(0), Util.getClosestFace(90),
				Util.getClosestFace(180), Util.getClosestFace(270), Util.getClosestFace(-90)));
		assertEquals(SOUTH, Util.getBlockFaceLookAt(player("Bob", 5, 0), new Block(0, 0, false)));
	}

	@Test
	public void setSignText() {
		Block sign = new Block(0, 0, true);
		Util.setSignText(sign, "a", "b", "c", "d");
		// The lines are read through a new state of the block, so they match only if setSignText
		// calls update to write them back.
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, ((Sign) sign.getState()).getLines());
	}

	@Test
	public void debugOnlyWithIsDebug() {
		Util.debug("a");
		Util.isDebug = true;
		Util.debug("b");
		// isDebug is static, so it is reset here to keep later tests quiet.
		Util.isDebug = false;
		assertEquals(asList("[QInfoMapWG] b"), log);
	}

	@Test
	public void serverLookups() throws Exception {
		load();
		Player bob = player("Bob", 0, 0, ENABLE);
		player("Dan", 0, 0);
		// Dan has no permissions, so only Bob is returned.
		assertArrayEquals(new Player[] { bob }, Util.getOnlineUsersWithPerms(ENABLE));
		assertNull(Util.getWorldEdit());
		WorldEditPlugin worldEdit = new WorldEditPlugin();
		server.getPluginManager().enablePlugin(worldEdit, new PluginDescriptionFile("WorldEdit", "stand-in"));
		// The lookup finds WorldEdit by that name once it is enabled; before that it gives null.
		assertSame(worldEdit, Util.getWorldEdit());
	}
}
