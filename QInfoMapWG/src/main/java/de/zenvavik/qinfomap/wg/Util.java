/*
 * Provides static helpers shared by the plugin: logging with a plugin-name prefix, turning &-style
 * colour codes into chat colours and wrapping long chat text, and looking up WorldGuard or
 * WorldEdit by name. The plugin lookups go through QInfoMapWG's static instance, so they work only
 * after onEnable has run. It also offers small helpers for block-facing direction, sign text, map
 * key search and permission filtering.
 */
package de.zenvavik.qinfomap.wg;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Util {

	public static final Logger log = Logger.getLogger("Minecraft");
	private static int maxLength = 105;
	private static String plName = "QInfoMapWG";
	/**
	 * When true, debug messages are written at info level.
	 */
	public static Boolean isDebug = false;

	public static void debug (String msg){
		if (isDebug) info(msg);
	}
	
	public static void info(String msg){
		log.info("[" + plName + "] "+ msg);
	}

	public static void severe(String msg){
		log.severe("[" + plName + "] "+ msg);
	}
	
	/*
	 * Auszug von Chat Prefixen ::
	 * 0 (schwarz) 2 (grün) 4 (rot) 6 (gold) 8 (dunkelgrau) a (hellgrün) c
	 * (pink) e (gelb) 1 (dunkelblau) 3 (hellblau) 5 (lila) 7 (grau) 9 (blau) b
	 * (hellblau) d (lila) f (weiß)
	 */
	private static enum CustomColor {
		/**
		 * Each constant pairs the character written after '&' with its numeric value; getString
		 * prints the value in hex, so GREEN (10) becomes "§a", matching its "&a".
		 */
		BLACK("0", 0), DARK_BLUE("1", 1), DARK_GREEN("2", 2), DARK_AQUA("3", 3), DARK_RED(
				"4", 4), DARK_PURPLE("5", 5), GOLD("6", 6), GRAY("7", 7), DARK_GRAY(
				"8", 8), BLUE("9", 9), GREEN("a", 10), AQUA("b", 11), RED("c",
				12), LIGHT_PURPLE("d", 13), YELLOW("e", 14), WHITE("f", 15);

		private String custom;
		private int code;

		private CustomColor(String custom, int code) {
			this.custom = custom;
			this.code = code;
		}

		public String getCustom() {
			return "&" + this.custom;
		}

		public String getString() {
			return String.format("§%x", code);
		}
	}

	/**
	 * Text is split at the "`n" marker, and each line is sent in pieces of limited visible length.
	 * Every piece is prefixed with the colour last seen in the previous piece, so a colour started
	 * earlier carries over into the next chat message.
	 */
	public static void sendMessage(Player player, String msg) {
		CustomColor lastColor = CustomColor.WHITE;
		for (String line : msg.split("`n")) {
			// 105 visible chars per message
			String part;
			for (int start=0; start<line.length(); start=start+part.length()-1) {
				part = getMaxString(line.substring(start));
				// The cut is moved back to the last space only when more text follows, so the
				// final piece is never shortened.
				if (start + part.length() < line.length())
					if (part.contains(" "))
						part = part.substring(0, part.lastIndexOf(" "));
				part = lastColor.getCustom() + part;
				player.sendMessage(replaceColors(part));
				lastColor = getLastColor(part);
			}
		}
	}
	
	/**
	 * Rounds each coordinate to one decimal in the given object itself and returns that same
	 * object, so 12.34 becomes 12.3.
	 */
	public static Location getSimpleLocation(Location location){
		location.setX(Math.round(location.getX()*10.0)/10.0);
		location.setY(Math.round(location.getY()*10.0)/10.0);
		location.setZ(Math.round(location.getZ()*10.0)/10.0);
		return location;
	}

	// Color stuff
	public static String stripColors(String str) {
		// Removes both section-sign and ampersand codes, case-insensitively.
		str = str.replaceAll("(?i)" + "\u00a7" + "[0-F]", "");
		str = str.replaceAll("(?i)" + "&" + "[0-F]", "");
		return str;
	}

	/**
	 * Checks every two-character window against all codes, and the last match wins; for example
	 * "&4ab&e" yields YELLOW, while a string without codes yields WHITE.
	 */
	public static CustomColor getLastColor(String str) {
		CustomColor lastColor = CustomColor.WHITE;
		for (int i = 0; i < str.length() - 1; i++) {
			for (CustomColor color : CustomColor.values()) {
				if (str.substring(i, i + 2).equalsIgnoreCase(color.getCustom()))
					lastColor = color;
			}
		}
		return lastColor;
	}

	/**
	 * Converts each "&x" into "§x", for example "&cHi" into "§cHi".
	 */
	public static String replaceColors(String str) {
		for (CustomColor color : CustomColor.values())
			str = str.replace(color.getCustom(), color.getString());
		return str;
	}

	/**
	 * Returns the shortest prefix whose colour-stripped length equals maxLength; shorter strings
	 * come back whole.
	 */
	private static String getMaxString(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (stripColors(str.substring(0, i)).length() == maxLength){
				if (stripColors(str.substring(i, i+1)) == "")
					return str.substring(0, i-1);
				return str.substring(0, i);
			}
		}
		return str;
	}

	public static boolean isPluginInstalled(String PluginName) {
		if (QInfoMapWG.GetInstance().getServer().getPluginManager()
				.getPlugin(PluginName) != null)
			return true;
		return false;
	}

	public static WorldGuardPlugin getWorldGuard() {
		Plugin plugin = QInfoMapWG.GetInstance().getServer().getPluginManager()
				.getPlugin("WorldGuard");

		// Gives null when the plugin is missing or the name belongs to a plugin of another type.
		if (plugin == null || !(plugin instanceof WorldGuardPlugin))
			return null;

		return (WorldGuardPlugin) plugin;
	}

	public static WorldEditPlugin getWorldEdit() {
		Plugin plugin = QInfoMapWG.GetInstance().getServer().getPluginManager()
				.getPlugin("WorldEdit");

		if (plugin == null || !(plugin instanceof WorldEditPlugin))
			return null;

		return (WorldEditPlugin) plugin;
	}

	public static BlockFace getBlockFaceLookAt(Player player, Block block) {
		// The angle comes from atan2 of the X difference (player minus block) over the Z
		// difference (block minus player), converted to degrees.
		float dir = (float) Math.toDegrees(Math.atan2(player.getLocation()
				.getBlockX() - block.getX(),
				block.getZ() - player.getLocation().getBlockZ()));
		return getClosestFace(dir);
	}

	public static BlockFace getClosestFace(float direction) {
		// The angle is brought into 0–360 and rounded to 45° steps: 100° gives 2.22, which rounds
		// to 2 (SOUTH), while 350° rounds to 8, which no case matches, so it falls through to
		// EAST.
		direction = direction % 360;

		if (direction < 0)
			direction += 360;
		direction = Math.round(direction / 45);
		switch ((int) direction) {
		case 0:
			return BlockFace.EAST;
		case 1:
			return BlockFace.EAST;
		case 2:
			return BlockFace.SOUTH;
		case 3:
			return BlockFace.SOUTH;
		case 4:
			return BlockFace.WEST;
		case 5:
			return BlockFace.WEST;
		case 6:
			return BlockFace.NORTH;
		case 7:
			return BlockFace.NORTH;
		}

		return BlockFace.EAST;
	}

	/**
	 * Collects every key whose value equals the given value, into a new set that is empty when
	 * nothing matches.
	 */
	public static <T, E> Set<T> getKeysByValue(Map<T, E> map, E value) {
		Set<T> keys = new HashSet<T>();
		for (Map.Entry<T, E> entry : map.entrySet()) {
			if (entry.getValue().equals(value))
				keys.add(entry.getKey());
		}
		return keys;
	}
	public static void setSignText(Block block, String Line1, String Line2, String Line3, String Line4){
		final BlockState state = block.getState();
		// Does nothing when the block is not a sign; update(true) forces the new lines to be
		// written.
		if (state instanceof Sign) {
			final Sign sign = (Sign) state;
			sign.setLine(0, Line1);
			sign.setLine(1, Line2);
			sign.setLine(2, Line3);
			sign.setLine(3, Line4);
			sign.update(true);
		}		
	}

	
	/**
	 * Returns the online players holding the permission, or an empty array when none do.
	 */
	public static Player[] getOnlineUsersWithPerms(String permname){
		List<Player> list = new ArrayList<Player>();
		QInfoMapWG plugin = QInfoMapWG.GetInstance();
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			if (player.hasPermission(permname)) {
				list.add(player);
			}
		}
		return list.toArray(new Player[0]);
	}
	
}
