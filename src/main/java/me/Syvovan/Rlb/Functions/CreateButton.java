/*
 * Records the block a player is looking at as a random-location button, storing a minimum range, a
 * maximum range and a world under a key built from the block's coordinates, then saves through
 * Main.saveYamls. Every entry point runs the same steps: a permission check, a target-block lookup
 * up to 50 blocks away, a check that the block's type ID is listed in BLOCKS-IDS, and then the
 * write. create takes its ranges from the command, createdef uses the configured defaults, and
 * createw also takes a world name.
 */
package me.Syvovan.Rlb.Functions;

import java.util.List;

import me.Syvovan.Rlb.Main;
import me.Syvovan.Rlb.Ulti.Ulti;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateButton {
	/**
	 * Shared scratch coordinates, overwritten by each call before the key is built from them.
	 */
	static int x;
	static int y;
	static int z;
	/**
	 * Defaults are read once when the class loads; create and createw use their own ranges.
	 */
	static int rangemin = Main.config.getInt("DEFAULT-SETTING.min-range");
	static int rangemax = Main.config.getInt("DEFAULT-SETTING.max-range");
	static int blokID;

	// Metoda tworzaca RLB
	public static boolean create(String[] args, CommandSender s) {
		// The sender must be a player; for the console this cast throws ClassCastException before
		// the permission check runs.
		Player player = (Player) s;

		if (!s.hasPermission("rlb.create")) {
			Ulti.error(s, Main.locales.getString("messages.no-permissions"));
			return false;
		}

		blokID = player.getTargetBlock(null, 50).getTypeId();
		List<Integer> list = Main.config.getIntegerList("BLOCKS-IDS");
		if (!list.contains(blokID)) {
			Ulti.error(s, Main.locales.getString("errors.no-block"));
			return false;
		}

		Location lokacja = player.getTargetBlock(null, 50).getLocation();
		x = lokacja.getBlockX();
		y = lokacja.getBlockY();
		z = lokacja.getBlockZ();

		// These locals shadow the static defaults. A non-numeric argument makes parseInt throw
		// NumberFormatException. Equal values pass the check and give a zero-width range.
		int rangemin = Integer.parseInt(args[1]);
		int rangemax = Integer.parseInt(args[2]);

		if (rangemin > rangemax) {
			Ulti.error(s, Main.locales.getString("errors.minmax"));
			return false;
		}

		// Key example: a block at (10, 64, -5) gives 10-64--5, so the key holds only the position
		// and not the world.
		String name = x + "-" + y + "-" + z;
		if (Main.buttons.getConfigurationSection("Buttons." + name) != null) {
			Ulti.error(s, Main.locales.getString("errors.alredyused"));
			return false;
		}

		Main.buttons.set("Buttons." + name + ".range-min", rangemin);
		Main.buttons.set("Buttons." + name + ".range-max", rangemax);
		Main.buttons.set("Buttons." + name + ".world", player.getWorld()
				.getName());
		Main.saveYamls();
		Ulti.ok(s, Main.locales.getString("messages.created"));
		return true;
	}

	public static boolean createdef(String[] args, CommandSender s) {
		Player player = (Player) s;

		if (!s.hasPermission("rlb.create")) {
			Ulti.error(s, Main.locales.getString("messages.no-permissions"));
			return false;
		}

		blokID = player.getTargetBlock(null, 50).getTypeId();
		List<Integer> list = Main.config.getIntegerList("BLOCKS-IDS");
		if (!list.contains(blokID)) {
			Ulti.error(s, Main.locales.getString("errors.no-block"));
			return false;
		}

		Location lokacja = player.getTargetBlock(null, 50).getLocation();
		x = lokacja.getBlockX();
		y = lokacja.getBlockY();
		z = lokacja.getBlockZ();
		
		// Writes directly over any entry already stored at this key, replacing its range and world
		// values.
		String name = x + "-" + y + "-" + z;
		// Uses the default ranges.
		Main.buttons.set("Buttons." + name + ".range-min", rangemin);
		Main.buttons.set("Buttons." + name + ".range-max", rangemax);
		Main.buttons.set("Buttons." + name + ".world", player.getWorld()
				.getName());
		Main.saveYamls();
		Ulti.ok(s, Main.locales.getString("messages.created"));
		return true;
	}

	public static boolean createw(String[] args, CommandSender s) {
		Player player = (Player) s;

		if (!s.hasPermission("rlb.create")) {
			Ulti.error(s, Main.locales.getString("messages.no-permissions"));
			return false;
		}

		blokID = player.getTargetBlock(null, 50).getTypeId();
		// The fourth argument names the world, and an unknown name reports the type-help error.
		// That world's name is stored, while the position still comes from the block the player
		// targets.
		World swiat = Bukkit.getWorld(args[3]);
		if (swiat == null) {
			Ulti.error(s, Main.locales.getString("errors.type-help"));
			return false;
		}
		int rangemin = Integer.parseInt(args[1]);
		int rangemax = Integer.parseInt(args[2]);
		List<Integer> list = Main.config.getIntegerList("BLOCKS-IDS");
		if (!list.contains(blokID)) {
			Ulti.error(s, Main.locales.getString("errors.no-block"));
			return false;
		}

		Location lokacja = player.getTargetBlock(null, 50).getLocation();
		x = lokacja.getBlockX();
		y = lokacja.getBlockY();
		z = lokacja.getBlockZ();

		String name = x + "-" + y + "-" + z;
		Main.buttons.set("Buttons." + name + ".range-min", rangemin);
		Main.buttons.set("Buttons." + name + ".range-max", rangemax);
		Main.buttons.set("Buttons." + name + ".world", swiat.getName());
		Main.saveYamls();
		Ulti.ok(s, Main.locales.getString("messages.created"));
		return true;
	}
}
