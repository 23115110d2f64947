/*
 * Routes the rlb and randomtp commands by command name and argument count. rlb shows the version,
 * prints the help menu, or passes button creation and removal to CreateButton and RemoveButton,
 * choosing the variant by how many arguments follow create. randomtp teleports the sender, or a
 * named online player, to a random spot around block (1, 1, 1) of that player's world, using the
 * configured default ranges.
 */
package me.Syvovan.Rlb;

import java.util.List;

import me.Syvovan.Rlb.Functions.CreateButton;
import me.Syvovan.Rlb.Functions.RemoveButton;
import me.Syvovan.Rlb.Functions.Teleport;
import me.Syvovan.Rlb.Ulti.Ulti;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	public boolean onCommand(CommandSender s, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("rlb")) {
			if (args.length == 0) {
				Ulti.ok(s, "Random Location Button: v" + Main.version);
				return true;
			} else if (args.length == 1 && "create".equalsIgnoreCase(args[0])) {
				CreateButton.createdef(args, s);
				return true;
			} else if (args.length == 1 && "remove".equalsIgnoreCase(args[0])) {
				RemoveButton.remove(args, s);
				return true;
			} else if (args.length == 1 && "help".equalsIgnoreCase(args[0])) {
				List<String> list = Main.locales.getStringList("menu");
				for (String ss : list)
					Ulti.ok(s, ss);
				return false;
			} else if (args.length == 2) {
				Ulti.error(s, Main.locales.getString("errors.no-arguments"));
				return true;
			} else if (args.length == 3 && "create".equalsIgnoreCase(args[0])) {
				CreateButton.create(args, s);
				return true;
			} else if (args.length == 4 && "create".equalsIgnoreCase(args[0])) {
				CreateButton.createw(args, s);
				return true;
			} else {
				Ulti.error(s, Main.locales.getString("errors.type-help"));
				return false;
			}
		}

		if (cmd.getName().equalsIgnoreCase("randomtp")) {
			// Needs a Player sender with rlb.randomtp; a console sender with no arguments falls
			// through to the specify-player message.
			if (args.length == 0 && s instanceof Player) {
				if (s.hasPermission("rlb.randomtp")) {
					Player p = Bukkit.getPlayer(s.getName());
					Location origin = new Location(p.getWorld(), 1, 1, 1);
					World swiat = p.getWorld();
					Teleport.Tepaj(swiat, origin,
							Main.config.getInt("DEFAULT-SETTING.min-range"),
							Main.config.getInt("DEFAULT-SETTING.max-range"), p);
					return true;
				} else {
					Ulti.error(s, Main.locales.getString("errors.no-permissions"));
					return false;
				}
			}
			if (args.length == 1) {
				// Only online players resolve. The sender may be the console here, because no
				// Player cast is made and only rlb.randomtp.other is checked.
				Player p = Bukkit.getPlayer(args[0]);
				if (p == null) {
					Ulti.ok(s, Main.locales.getString("errors.player-offline"));
					return false;
				}
				World swiat = p.getWorld();
				if (s.hasPermission("rlb.randomtp.other")) {
					Location origin = new Location(swiat, 1, 1, 1);
					Teleport.Tepaj(swiat, origin,
							Main.config.getInt("DEFAULT-SETTING.min-range"),
							Main.config.getInt("DEFAULT-SETTING.max-range"),
							p);
					return true;
				} else {
					Ulti.error(s, Main.locales.getString("errors.no-permissions"));
					return false;
				}
			}
			Ulti.ok(s, Main.locales.getString("errors.specify-player"));
			return false;
		}
		return false;
	}

}
