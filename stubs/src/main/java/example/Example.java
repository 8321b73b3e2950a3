// The example: plays a server's part around the plug-in jar named on the command line. Not a real server.
package example;

import java.io.File;
import java.sql.Connection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.diddiz.LogBlock.LogBlock;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		PluginManager pm = server.getPluginManager();
		World world = new World();
		server.createMap((short) 50);

		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		ProtectedRegion spawn = new ProtectedRegion("spawn", new Vector(0, 0, 0), new Vector(20, 255, 20));
		ProtectedRegion market = new ProtectedRegion("market", new Vector(10, 0, 10), new Vector(30, 255, 30));
		spawn.getOwners().addPlayer("Alice");
		market.getOwners().addPlayer("Carol");
		market.getMembers().addPlayer("Bob");
		worldGuard.getGlobalRegionManager().get(world).addRegion(spawn);
		worldGuard.getGlobalRegionManager().get(world).addRegion(market);
		pm.enablePlugin(worldGuard, new PluginDescriptionFile("WorldGuard", "stand-in"));

		LogBlock logBlock = new LogBlock("jdbc:h2:mem:logblock;MODE=MySQL;DB_CLOSE_DELAY=-1");
		try (Connection conn = logBlock.getConnection()) {
			conn.createStatement().execute("CREATE TABLE `lb-players` (playername VARCHAR(32), lastlogin TIMESTAMP);"
					+ "INSERT INTO `lb-players` VALUES ('Alice', '2026-12-01 18:30:00')");
		}
		pm.enablePlugin(logBlock, new PluginDescriptionFile("LogBlock", "stand-in"));

		JavaPlugin plugin = pm.loadPlugin(new File(args[0]));
		Player bob = new Player("Bob", new Location(world, 15, 64, 15), "qinfomap.wg.enable", "qinfomap.wg.coords",
				"qinfomap.wg.regioinfo", "qinfomap.wg.regioinfo.lastseen");
		bob.getInventory().setItem(1, new ItemStack(Material.MAP, (short) 50));
		server.getOnlinePlayers().add(bob);
		System.out.println("Bob switches to map 50 at 15,64,15:");
		server.hold(bob, 1);
		for (int x : new int[] { 25, 40 }) {
			System.out.println(String.join("\n", bob.getLastMap().getTexts()));
			System.out.println("Bob walks to " + x + ",64," + x + ":");
			server.move(bob, new Location(world, x, 64, x));
		}
		System.out.println(String.join("\n", bob.getLastMap().getTexts()));
		pm.disablePlugin(plugin);
	}
}
