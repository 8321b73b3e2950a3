/*
 * Draws a per-player info screen onto a 128×128 map: the block coordinates, then whether the
 * player may build at their position and each WorldGuard region there with its owners and members.
 * When LogBlock is installed, it also shows the last login of each region's first owner, read from
 * LogBlock's database. The constructor looks up LogBlock once, and the JDBC connection is kept in
 * a field and reused across every render call. Bukkit calls render with the viewing player, and
 * the map is pushed again by the plugin's event handlers.
 */
package de.zenvavik.qinfomap.wg;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.diddiz.LogBlock.LogBlock;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class InfoRenderer extends MapRenderer {

	private QInfoMapWG plugin;
	private final int CANVAS_WIDTH = 128;
	private final int CANVAS_HEIGHT = 128;
	private LogBlock lb = null;
    /**
     * Shared by all players and renders; it is fetched from LogBlock on first need and replaced
     * when it stops being valid.
     */
    Connection conn = null;

	public InfoRenderer(QInfoMapWG instance) {
		// Passing true makes the renderer contextual, so render runs separately for each player,
		// which the per-player coordinates and regions need.
		super(true);
		plugin = instance;
		PluginManager pm = plugin.getServer().getPluginManager();
		final Plugin logBlock = pm.getPlugin("LogBlock");
		// When LogBlock is missing, lb stays null and the last-login lines are never drawn.
		if (logBlock != null)
			lb = (LogBlock) logBlock;
	}
	
	/**
	 * Takes whichever name the owner set yields first, so with several owners the choice follows
	 * the set's iteration order; an owner domain without players gives an empty name.
	 */
	public String GetFirstPlayerName(DefaultDomain playerdomain){
		Object[] players = playerdomain.getPlayers().toArray();
		if (players.length==0) return "";
		return players[0].toString();
	}

	@Override
	public void render(MapView map, MapCanvas canvas, Player player) {

		// clear the whole canvas first
		for (int j = 0; j < CANVAS_WIDTH; j++)
			for (int i = 0; i < CANVAS_HEIGHT; i++)
				canvas.setPixel(i, j, MapPalette.TRANSPARENT);

		// The coordinates go on the top line at y=0, starting 45 pixels from the left.
		canvas.drawText(45	, 0, MinecraftFont.Font, player.getLocation().getBlockX() + "," + player.getLocation().getBlockY() + "," + player.getLocation().getBlockZ());
		
		// get the regions at the player's position
		final WorldGuardPlugin wg = Util.getWorldGuard();
		if (wg != null) {
			Vector pt = BukkitUtil.toVector(player.getLocation());
			RegionManager mgr = wg.getGlobalRegionManager().get(player.getWorld());
			// A world without a region manager leaves only the coordinates line on the map.
			if (mgr == null) return;
			ApplicableRegionSet set = mgr.getApplicableRegions(pt);
			LocalPlayer localPlayer = wg.wrapPlayer(player);
			// Line index for text rows, each 10 pixels high, so row n is drawn at y = n*10; the
			// build line sits at y=10 and the first region header at y=20.
			int zeile = 1;
			if (set.size()>0){
				canvas.drawText(0, (zeile)*10, MinecraftFont.Font, "Can you build? " + (set.canBuild(localPlayer) ? "Yes" : "No"));
				zeile++;
				//For each region draw the region id and the lists of owners and members by iterating through set
				Iterator<ProtectedRegion> it = set.iterator();
				while (it.hasNext()) {
					ProtectedRegion regio = it.next();
					canvas.drawText(0, (zeile)*10, MinecraftFont.Font, "--- " + regio.getId() + " ---");
					zeile++;
					canvas.drawText(0, (zeile)*10, MinecraftFont.Font, "O: " + regio.getOwners().toUserFriendlyString());
					zeile++;
					canvas.drawText(0, (zeile)*10, MinecraftFont.Font, "M: " + regio.getMembers().toUserFriendlyString());
					zeile++;
					//Search for Player Last Login Date in LogBlock Database
			        try {
			            // get connection
						if (lb!=null){
							if (conn==null) conn=lb.getConnection();
							// continue skips only the database lookup for this region, because its
							// header, owners and members are already drawn.
							if (conn==null) continue; //if (conn==null) try next Region
							// Waits up to 10 seconds for the validity check, and fetches a new
							// connection from LogBlock when the old one is stale.
							if (!conn.isValid(10)) conn=lb.getConnection();
							PreparedStatement state = conn.prepareStatement("SELECT * FROM `lb-players` WHERE playername = ?");
							state.setString(1, GetFirstPlayerName(regio.getOwners()));
							ResultSet rs = state.executeQuery();
							if (rs.next()){
								// JDBC timestamps print as year-month-day hour:minute:second with
								// fractions, so the first 16 characters keep the date and the time
								// down to minutes.
								canvas.drawText(0, (zeile)*10, MinecraftFont.Font, "O-LS: " + rs.getTimestamp("lastlogin").toString().substring(0, 16));
								zeile++;
							}
							rs.close();
							state.close();
						}
			        } catch (Exception ex) {
			        	// A failed lookup is only printed, and the loop carries on with the next
			        	// region.
			        	ex.printStackTrace();
			        }
				}
			}else{
				// Skipping a row puts the message at y=20, below where the build line would have
				// been.
				zeile++;
				canvas.drawText(0, (zeile)*10, MinecraftFont.Font, "No Regions defined!");
			}
		}
	}
}
