/*
 * Cancels fall damage for players whose names are in Main.nodamage, but only while
 * FALL-FROM-255-PLUS-NO-DMG is true. Each name is removed when used, so one listing cancels a
 * single fall.
 */
package me.Syvovan.Rlb.Listeners;

import me.Syvovan.Rlb.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallListener  implements Listener
{
	@EventHandler(priority=EventPriority.HIGH)
	public boolean onEntityDamageEvent(EntityDamageEvent e)
	{
		if (!(e.getEntity()instanceof  Player)){
			return false;
		} 
		else{
			if (e.getCause() != EntityDamageEvent.DamageCause.FALL){
				return false;
			}
			else{
			if (Main.config.getBoolean("FALL-FROM-255-PLUS-NO-DMG")) {
				Player player = (Player)e.getEntity();
				// When the option is off, names stay in the set and are not consumed.
				if (Main.nodamage.contains(player.getName())) {
					Main.nodamage.remove(player.getName());
					e.setCancelled(true);
					return true;
				}
				return false;
			}
			else{
				return false;
			}
			}
		}	
	}
}
