/*
 * Deletes the stored button at the block the player is looking at, found by its x-y-z key, and
 * then saves the files.
 */
package me.Syvovan.Rlb.Functions;

import me.Syvovan.Rlb.Main;
import me.Syvovan.Rlb.Ulti.Ulti;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveButton {
	static int x;
	static int y;
	static int z;

	public static boolean remove(String[] args, CommandSender s) {

		if (!s.hasPermission("rlb.remove")) {
			Ulti.error(s, Main.locales.getString("messages.no-permissions"));
			return false;
		}

		// The permission check runs before this cast, which needs a player sender.
		Player player = (Player) s;
		Location lokacja = player.getTargetBlock(null, 50).getLocation();
		x = lokacja.getBlockX();
		y = lokacja.getBlockY();
		z = lokacja.getBlockZ();
		String name = x + "-" + y + "-" + z;
		if (Main.buttons.getConfigurationSection("Buttons." + name) == null) {
			Ulti.error(s, Main.locales.getString("errors.block-not-used"));
			return false;
		}
		// Setting the section to null removes the key together with its range and world values.
		Main.buttons.set("Buttons." + x + "-" + y + "-" + z, null);
		Main.saveYamls();
		Ulti.ok(s, Main.locales.getString("messages.removed"));
		return true;
	}

}
