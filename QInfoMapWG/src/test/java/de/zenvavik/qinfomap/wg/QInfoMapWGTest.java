/*
 * Checks enabling and the two events that send the map. load() must take over the configured map,
 * write the config and log its messages. Holding or walking with that map must draw it again for
 * the player. Results are read from the map's renderers, the config file, the captured log and the
 * player's last canvas, which stays null when nothing was sent.
 */
package de.zenvavik.qinfomap.wg;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.junit.Test;

public class QInfoMapWGTest extends ServerTest {
	/**
	 * The durability carries the map id, here 50.
	 */
	private final ItemStack map50 = new ItemStack(Material.MAP, (short) 50);

	@Test
	public void enableTakesTheMapAndWritesTheConfig() throws Exception {
		MapView map = server.createMap((short) 50);
		// A renderer that is present before enabling must be gone afterwards, which leaves only
		// the InfoRenderer.
		map.addRenderer(new MapRenderer(false) {
			public void render(MapView map, MapCanvas canvas, Player player) {}
		});
		server.getPluginManager().disablePlugin(load());
		assertEquals(1, map.getRenderers().size());
		assertTrue(map.getRenderers().get(0) instanceof InfoRenderer);
		File config = new File(folder.getRoot(), "QInfoMapWG/config.yml");
		// With no config.yml present, the default map-id of 50 is written out.
		assertEquals("map-id: 50\n", new String(Files.readAllBytes(config.toPath())));
		assertEquals(asList("[QInfoMapWG] Version 1.0 enabled!", "[QInfoMapWG] Version 1.0 disabled!"), log);
	}

	@Test
	public void mapIdFromTheConfig() throws Exception {
		assertMapTaken("map-id: 7", 7, 50);
	}

	@Test
	public void mapIdBelowOneIs50() throws Exception {
		// An id of 0 falls back to 50, so map 50 gets the renderer and map 7 gets none.
		assertMapTaken("map-id: 0", 50, 7);
	}

	private void assertMapTaken(String config, int taken, int other) throws Exception {
		File file = new File(folder.getRoot(), "QInfoMapWG/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes());
		// Both maps exist, so only the config decides which one is taken.
		MapView map = server.createMap((short) taken), otherMap = server.createMap((short) other);
		load();
		assertEquals(1, map.getRenderers().size());
		assertTrue(otherMap.getRenderers().isEmpty());
	}

	@Test
	public void missingMapIsLoggedAndEnablingEnds() throws Exception {
		load();
		// The missing map is reported first and the enabled message still follows.
		assertEquals(asList("[QInfoMapWG] Can't get MAP with ID:50", "[QInfoMapWG] Version 1.0 enabled!"), log);
	}

	@Test
	public void switchingToTheMapSendsIt() throws Exception {
		server.createMap((short) 50);
		load();
		// Bob stands at 1,64,2, so the only line is those coordinates.
		assertEquals(asList("(45,0) 1,64,2"), switchTo(map50, ENABLE, COORDS).getTexts());
		// An empty slot, a non-map item, another map id and a missing ENABLE permission each send
		// nothing.
		assertNull(switchTo(null, ENABLE, COORDS));
		assertNull(switchTo(new ItemStack(Material.STONE, (short) 50), ENABLE, COORDS));
		assertNull(switchTo(new ItemStack(Material.MAP, (short) 51), ENABLE, COORDS));
		assertNull(switchTo(map50, COORDS));
	}

	private MapCanvas switchTo(ItemStack item, String... permissions) {
		Player player = player("Bob", 1, 2, permissions);
		player.getInventory().setItem(3, item);
		// hold fires the event before the slot changes, so the plug-in has to use the event's new
		// slot to find the map.
		server.hold(player, 3);
		return player.getLastMap();
	}

	@Test
	public void movingWithTheMapRedrawsIt() throws Exception {
		server.createMap((short) 50);
		load();
		// move sets the location before the event, so the map shows the new position 5,70,6.
		assertEquals(asList("(45,0) 5,70,6"), moveWith(map50).getTexts());
		assertNull(moveWith(new ItemStack(Material.MAP, (short) 51)));
		assertNull(moveWith(new ItemStack(Material.STONE, (short) 50)));
	}

	private MapCanvas moveWith(ItemStack item) {
		Player player = player("Bob", 1, 2, ENABLE, COORDS);
		// The held slot starts at 0, so the item is in hand without any hold.
		player.getInventory().setItem(0, item);
		server.move(player, new Location(world, 5, 70, 6));
		return player.getLastMap();
	}
}
