/*
 * Checks what the info renderer draws on map 50 by sending the map to a player and comparing the
 * texts the canvas records, each with its pixel position in front. JUnit runs this class's @Before
 * after ServerTest's, so the server already exists when map 50 and the two overlapping regions are
 * made. Each test picks which plug-ins are enabled before load(). The lines drawn then depend on
 * those plug-ins, on the player's permissions and on which regions hold the player's block.
 */
package de.zenvavik.qinfomap.wg;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.sql.Connection;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.diddiz.LogBlock.LogBlock;

public class InfoRendererTest extends ServerTest {
	/**
	 * At 7,64,7 Bob stands in both region a (0 to 10) and region b (5 to 15). The coordinates sit
	 * at x 45. Every other line is 10 pixels lower than the one before: first the build answer,
	 * then a header, owners and members for each region.
	 */
	private static final List<String> BOB_AT_7 = asList("(45,0) 7,64,7", "(0,10) Can you build? Yes", "(0,20) --- a ---",
			"(0,30) O: Alice", "(0,40) M: Bob, Dan", "(0,50) --- b ---", "(0,60) O: Carol", "(0,70) M: Bob");
	/**
	 * One instance per test; regions() fills it before any test enables it under the name
	 * WorldGuard.
	 */
	private final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
	private MapView map;

	@Before
	public void regions() {
		// Map 50 must exist before load(), because 50 is the id the plug-in takes when the config
		// names no other.
		map = server.createMap((short) 50);
		RegionManager regions = worldGuard.getGlobalRegionManager().get(world);
		regions.addRegion(region("a", 0, 10, "Alice", "Bob", "Dan"));
		regions.addRegion(region("b", 5, 15, "Carol", "Bob"));
	}

	private static ProtectedRegion region(String id, int low, int high, String owner, String... members) {
		// Corners are (low,0,low) and (high,255,high), and both ends count, so region a holds
		// blocks 7 and 10 but not 11.
		ProtectedRegion region = new ProtectedRegion(id, new Vector(low, 0, low), new Vector(high, 255, high));
		region.getOwners().addPlayer(owner);
		for (String member : members)
			region.getMembers().addPlayer(member);
		return region;
	}

	private void enable(JavaPlugin plugin, String name) {
		server.getPluginManager().enablePlugin(plugin, new PluginDescriptionFile(name, "stand-in"));
	}

	private List<String> drawn(String name, int at, String... permissions) {
		// Each call makes a new online player, so every call reads its own canvas.
		Player player = player(name, at, at, permissions);
		player.sendMap(map);
		return player.getLastMap().getTexts();
	}

	@Test
	public void regionsAtThePlayersBlock() throws Exception {
		enable(worldGuard, "WorldGuard");
		load();
		Player bob = player("Bob", 7, 7, ALL);
		bob.sendMap(map);
		// A fresh canvas is filled with MapCanvas.BASE, so TRANSPARENT here means the renderer
		// painted the far corner.
		assertEquals(MapPalette.TRANSPARENT, bob.getLastMap().getPixel(127, 127));
		assertEquals(BOB_AT_7, bob.getLastMap().getTexts());
		// Dan is a member of a but not of b, so at 7,7 the build answer turns to No.
		assertEquals("(0,10) Can you build? No", drawn("Dan", 7, ALL).get(1));
		// At 20,20 neither region reaches the block, so only the coordinates and the no-region
		// line are drawn, with no build answer.
		assertEquals(asList("(45,0) 20,64,20", "(0,20) No Regions defined!"), drawn("Bob", 20, ALL));
	}

	@Test
	public void permissionsAndWorldGuardDecideWhatIsDrawn() throws Exception {
		load();
		// WorldGuard is not enabled yet, so even every permission gives only the coordinates.
		assertEquals(asList("(45,0) 7,64,7"), drawn("Bob", 7, ALL));
		enable(worldGuard, "WorldGuard");
		// Without ENABLE nothing is drawn, whatever other permissions the player has.
		assertEquals(Collections.emptyList(), drawn("Bob", 7, COORDS, REGIOINFO));
		// Each missing permission drops its own part: without COORDS there is no coordinate line,
		// and without REGIOINFO there are no region lines.
		assertEquals(asList("(0,20) No Regions defined!"), drawn("Bob", 20, ENABLE, REGIOINFO));
		assertEquals(asList("(45,0) 7,64,7"), drawn("Bob", 7, ENABLE, COORDS));
		// A world in disabled gets a null region manager, and drawing must still give the
		// coordinates.
		worldGuard.getGlobalRegionManager().disabled.add(world);
		assertEquals(asList("(45,0) 7,64,7"), drawn("Bob", 7, ALL));
	}

	@Test
	public void lastSeenOfTheFirstOwner() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after this connection closes, so
		// the plug-in later finds the table and Alice's row.
		LogBlock logBlock = new LogBlock("jdbc:h2:mem:lb;MODE=MySQL;DB_CLOSE_DELAY=-1");
		try (Connection conn = logBlock.getConnection()) {
			conn.createStatement().execute("CREATE TABLE `lb-players` (playername VARCHAR(32), lastlogin TIMESTAMP);"
					+ "INSERT INTO `lb-players` VALUES ('Alice', '2026-12-01 18:30:00')");
		}
		enable(worldGuard, "WorldGuard");
		enable(logBlock, "LogBlock");
		load();
		List<String> texts = drawn("Bob", 7, ALL);
		// The last-seen line follows region a's members at y 50 and moves region b down by 10;
		// Carol has no row, so b gets no such line.
		assertEquals("(0,50) O-LS: 2026-12-01 18:30", texts.get(5));
		assertEquals(asList("(0,60) --- b ---", "(0,70) O: Carol", "(0,80) M: Bob"), texts.subList(6, 9));
		// Without the lastseen permission the output is BOB_AT_7 again, even though LogBlock is
		// enabled.
		assertEquals(BOB_AT_7, drawn("Bob", 7, ENABLE, COORDS, REGIOINFO));
	}

	@Test
	public void noConnectionNoLastSeen() throws Exception {
		enable(worldGuard, "WorldGuard");
		// No driver accepts this URL, so the connection comes back null and drawing must go on
		// without last-seen lines.
		enable(new LogBlock("jdbc:none:"), "LogBlock");
		load();
		assertEquals(BOB_AT_7, drawn("Bob", 7, ALL));
	}
}
