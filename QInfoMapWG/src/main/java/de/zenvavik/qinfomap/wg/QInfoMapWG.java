/*
 * Plugin entry point that reads a map id from config, installs InfoRenderer as that map's only
 * renderer, and pushes the map to players who hold it. onEnable must create the renderer before
 * calling RegisterEvents, which attaches it. The two listeners resend the map when a player with
 * permission switches to a map item whose durability equals MAP_ID, or moves while holding one.
 */
package de.zenvavik.qinfomap.wg;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class QInfoMapWG extends JavaPlugin implements Listener
{
	private static QInfoMapWG instance;
    private InfoRenderer mapRenderer=null;
	public short MAP_ID=50;
	public String name;
    public String version;
    public FileConfiguration config;
    
	@Override
	public void onEnable()
	{
		QInfoMapWG.instance = this;
		name = getDescription().getName();
	    version = getDescription().getVersion();
		mapRenderer = new InfoRenderer(this);
		
		config = this.getConfig();    
		config.options().copyDefaults(true);
		saveConfig();	
		// The int is cast to short, so 40000 wraps to -25536, which is below 1 and falls back to
		// 50.
		MAP_ID=(short)config.getInt("map-id",50);
		if(MAP_ID<1) MAP_ID=50;
		RegisterEvents();
		Util.info("Version "+version+" enabled!");
	}
	
	@Override
	public void onDisable()
	{
		Util.info("Version "+version+" disabled!");
	}
	
	public static QInfoMapWG GetInstance()
    {
      return QInfoMapWG.instance;
    }
	
	public void RegisterEvents()
  {
	    PluginManager pm =getServer().getPluginManager();
	    pm.registerEvents(this, this);
		// If no map has this id, the listeners stay registered but no renderer is attached.
		MapView mv=this.getServer().getMap(MAP_ID);
		if(mv==null) 
		{
			Util.severe("Can't get MAP with ID:"+MAP_ID);
			return;
		}
	    this.mapRenderer.initialize(mv);
	    // Every existing renderer, including the map's own, is removed so only the info panel is
	    // drawn.
	    List<MapRenderer> renderers = mv.getRenderers();
	    if (renderers != null) 
	    {
	        for (MapRenderer r : renderers)
	                mv.removeRenderer(r);
	    }
	    mv.addRenderer(this.mapRenderer);
  }
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onItemHeldChange(PlayerItemHeldEvent e)
	{
		if(!e.getPlayer().hasPermission("qinfomap.wg.enable")) return;
		ItemStack item=e.getPlayer().getInventory().getItem(e.getNewSlot());
		if(item==null || item.getType()!=Material.MAP) return;
		// A map item's durability holds its map id.
		int id=item.getDurability();
		if(id!=this.MAP_ID) return;
		e.getPlayer().sendMap(this.getServer().getMap(MAP_ID));
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onPlayerMove(PlayerMoveEvent e)
	{
	  if(!e.getPlayer().hasPermission("qinfomap.wg.enable")) return;
	  // Move events fire continually, which keeps the coordinates and region list current while
	  // the player walks.
	  if(e.getPlayer().getItemInHand().getType()!=Material.MAP) return;
	  int id=e.getPlayer().getItemInHand().getDurability();
	  if(id!=this.MAP_ID)return;
	  e.getPlayer().sendMap(this.getServer().getMap(MAP_ID));
	}
}
