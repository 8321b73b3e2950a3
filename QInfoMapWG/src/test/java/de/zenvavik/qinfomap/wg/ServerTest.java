/*
 * Shared setup for the plug-in tests. Subclasses call load() only after they arrange maps, regions
 * and other plug-ins, because loading also enables the plug-in. Players made here stand at y 64
 * and join the online list.
 */
package de.zenvavik.qinfomap.wg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** A stand-in server in a fresh folder, its log (kept here), and the plug-in loaded by its plugin.yml. */
public abstract class ServerTest {
	static final String ENABLE = "qinfomap.wg.enable", COORDS = "qinfomap.wg.coords", REGIOINFO = "qinfomap.wg.regioinfo";
	static final String[] ALL = { ENABLE, COORDS, REGIOINFO, "qinfomap.wg.regioinfo.lastseen" };
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	final List<String> log = new ArrayList<>();
	final World world = new World();
	Server server;

	@Before
	public void startServer() {
		server = new Server(folder.getRoot());
		// ArrayList.add returns true, so the filter always answers false: every message is kept in
		// log and none is published.
		Util.log.setFilter(record -> !log.add(record.getMessage()));
	}

	QInfoMapWG load() throws Exception {
		// plugin.yml and the classes are read from target/classes, so the main code must be built
		// before the tests run.
		return (QInfoMapWG) server.getPluginManager().loadPlugin(new File("target/classes"));
	}

	Player player(String name, int x, int z, String... permissions) {
		Player player = new Player(name, new Location(world, x, 64, z), permissions);
		server.getOnlinePlayers().add(player);
		return player;
	}
}
