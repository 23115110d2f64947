/*
 * Links registered buttons, stored in a YAML section keyed by block coordinates, to breaking and
 * clicking blocks. Breaking a block that has an entry under "Buttons." deletes that entry, tells
 * the player, and saves the files. Clicking a block first checks its type id against the
 * configured BLOCKS-IDS list. If the block also has an entry, the player is teleported using the
 * entry's world and range. Both handlers write the same static x, y and z fields and build the key
 * from them within the same call.
 */
package me.Syvovan.Rlb.Listeners;

import java.util.List;

import me.Syvovan.Rlb.Functions.Teleport;
import me.Syvovan.Rlb.Main;
import me.Syvovan.Rlb.Ulti.Ulti;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class BlockListener implements Listener{
	/**
	 * Static and shared by both handlers, so these hold the coordinates of whichever block event
	 * ran most recently.
	 */
	static int x;
	static int y;
	static int z;
	
	@EventHandler
	public boolean onBlockBreak(BlockBreakEvent event){
		// getting data of event
		Player p = event.getPlayer();
		Location lokacja =  event.getBlock().getLocation();
				// setting up some usable variables
				x = lokacja.getBlockX();
				y = lokacja.getBlockY();
				z = lokacja.getBlockZ();			
		
		//generating key
		String name = x + "-" +y + "-"+z;
		
		//try to check if block is a button and remove it from config. 
		try{
			// The key joins the coordinates with dashes, so a block at (10, 64, -5) is looked up
			// as "Buttons.10-64--5".
			ConfigurationSection button = Main.buttons.getConfigurationSection("Buttons." + name);
			// Blocks without an entry leave the method here, and the break goes ahead untouched.
			if(button==null) return false;
				// Setting the path to null deletes the whole button section.
				Main.buttons.set("Buttons." + x + "-" +y + "-"+z, null);
				Ulti.ok(p, Main.locales.getString("messages.removed"));
				Main.saveYamls();	
		} catch (NullPointerException exception) {
			// Any NullPointerException in the lookup, messaging or saving is reported to the
			// player as an unexpected error.
			Ulti.error(p, Main.locales.getString("errors.un-expected-error"));
			return false;
		}
		
		return true;	
	}
	
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		
		// when button is interacted
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			
			List<Integer> list = Main.config.getIntegerList("BLOCKS-IDS");
			// The type filter runs before the coordinate lookup, so a saved button whose block
			// type is no longer listed does nothing when clicked.
			if(!list.contains(event.getClickedBlock().getLocation().getBlock().getTypeId())) return;
			
			Location lokacja =  event.getClickedBlock().getLocation();
			// setting up some usable variables
			x = lokacja.getBlockX();
			y = lokacja.getBlockY();
			z = lokacja.getBlockZ();
						
			
			
			//generating key
			String name = x + "-" +y + "-"+z;
			
			
			//getting existance of key
			ConfigurationSection button = Main.buttons.getConfigurationSection("Buttons." + name);
			
			//checking existance of specific data in config
			if(button!= null) {
				// The origin is the player's current location, and the min and max range come from
				// the button entry.
				Teleport.Tepaj(Bukkit.getWorld(Main.buttons.getString("Buttons."+name+".world")), p.getLocation(), Main.buttons.getInt("Buttons."+name+".range-min"), Main.buttons.getInt("Buttons."+name+".range-max"), p);
				
			}
			
		}
		
		
	}
}
