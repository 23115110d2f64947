/*
 * On a player's first join, when RANDOM-TELEPORT-ON-FIRST-JOIN is true, sends them to a random
 * teleport. It uses the DEFAULT-SETTING min and max ranges from the point (0,0,0) of their current
 * world.
 */
package me.Syvovan.Rlb.Listeners;

import me.Syvovan.Rlb.Functions.Teleport;
import me.Syvovan.Rlb.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LoginListener implements Listener{
	
	@EventHandler
	//on first join
	public boolean onPlayerLogin(PlayerJoinEvent event) {
		Player gracz = event.getPlayer();
		
		
		
		if(!gracz.hasPlayedBefore()) {
			
			if (Main.config.getBoolean("RANDOM-TELEPORT-ON-FIRST-JOIN"))
			{
				// The origin is fixed at 0,0,0, not at the player's spawn position.
				Location origin = new Location(event.getPlayer().getWorld(), 0,0,0);
				Teleport.Tepaj(gracz.getWorld(), origin, Main.config.getInt("DEFAULT-SETTING.min-range"), Main.config.getInt("DEFAULT-SETTING.max-range"), gracz);
			}
			return true;
		}
		return false;
	}
}
