/*
 * Bukkit plugin main class that turns wooden and stone buttons into random-teleport buttons.
 * onEnable loads config.yml, locales.yml and buttons.yml into static fields, points the rlb and
 * randomtp commands at one Commands executor, and registers this class plus three listeners.
 * Placing a button against the configured Block-id block needs RLB.makebutton or op. Interacting
 * with a button that has such a block beside it picks a random point between the configured min
 * and max distance through ZnajdzLokacje, tries up to 30 times, and moves the player there with
 * teleportPlayer. Chat text passes through format, which turns <colour> tags into chat colour
 * codes.
 */
package me.Syvovan.Rlb;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import me.Syvovan.Rlb.Listeners.BlockListener;
import me.Syvovan.Rlb.Listeners.FallListener;
import me.Syvovan.Rlb.Listeners.LoginListener;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public static FileConfiguration config;
	public static YamlConfiguration locales;
	public static YamlConfiguration buttons;
	public static String version;
	/** Names of the players whose next fall does no damage. */
	public static HashSet<String> nodamage = new HashSet<String>();
	static File buttonsFile;

	@Override
	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		// Registering this instance is what makes onPlace and onPlayerInteract receive events.
		pm.registerEvents(this, this);
		saveDefaultConfig();
		// copyDefaults fills keys missing from the user's config.yml with the jar's defaults in
		// memory.
		getConfig().options().copyDefaults(true);
		config = getConfig();
		version = getDescription().getVersion();
		locales = loadYaml("locales.yml");
		// buttonsFile is set here so that saveYamls writes back to the same file that was loaded.
		buttonsFile = new File(getDataFolder(), "buttons.yml");
		buttons = loadYaml("buttons.yml");
		// Both command names share a single executor instance.
		Commands commands = new Commands();
		getCommand("rlb").setExecutor(commands);
		getCommand("randomtp").setExecutor(commands);
		pm.registerEvents(new BlockListener(), this);
		pm.registerEvents(new FallListener(), this);
		pm.registerEvents(new LoginListener(), this);
	}

	/** Reads a file of the data folder, copied there from the jar when absent. */
	private YamlConfiguration loadYaml(String name) {
		File file = new File(getDataFolder(), name);
		if (!file.exists())
			saveResource(name, false);
		return YamlConfiguration.loadConfiguration(file);
	}

	/** Writes the buttons, the only file that the plug-in changes, to the data folder. */
	public static void saveYamls() {
		try {
			buttons.save(buttonsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDisable() {

	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		// The block placed against must have the id given by Block-id. Any other placement goes
		// ahead with no message.
		int bk = e.getBlockAgainst().getTypeId();
		int itm = e.getBlockPlaced().getTypeId();
		if (itm == Material.WOOD_BUTTON.getId() && getConfig().getBoolean("Wood.isEnabled")) {
			if (bk == getConfig().getInt("Block-id")) {
				if (p.hasPermission("RLB.makebutton") || p.isOp()) {
					p.sendMessage(format(getConfig().getString("tag") + getConfig().getString("created")));
				} else {
					// Cancelling stops the button from being placed.
					e.setCancelled(true);
					p.sendMessage(format(getConfig().getString("tag") + getConfig().getString("no-permissions")));
				}
			}
		}
		if (itm == Material.STONE_BUTTON.getId() && getConfig().getBoolean("Stone.isEnabled")) {
			if (bk == getConfig().getInt("Block-id")) {
				if (p.hasPermission("RLB.makebutton") || p.isOp()) {
					p.sendMessage(format(getConfig().getString("tag") + getConfig().getString("created")));
				} else {
					e.setCancelled(true);
					p.sendMessage(format(getConfig().getString("tag") + getConfig().getString("no-permissions")));
				}
			}
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		int maxradius = 0;
		int minradius = 0;
		Player player = event.getPlayer();
		int count = 0;
		Block block = event.getClickedBlock();

		if (player == null || block == null) {
			return;
		}

		// count reaches 2 only when the block is neither button type. For example, a stone button
		// fails the first test and passes the second, so count is 1 and the method goes on.
		if (block.getState().getBlock().getTypeId() != Material.STONE_BUTTON.getId()) {
			count++;
		}
		if (block.getState().getBlock().getTypeId() != Material.WOOD_BUTTON.getId()) {
			count++;
		}
		if (count == 2) {
			return;
		}

		// Permission is checked only when use-permissions is true. Otherwise anyone may use the
		// button.
		if (getConfig().getBoolean("use-permissions") && !player.hasPermission("RLB.teleport")) {
			player.sendMessage(format(getConfig().getString("tag") + getConfig().getString("no-permissions")));
			return;
		}

		Location loc = block.getLocation();

		// loc is moved in place, so these check the four horizontal neighbours
		int lok = 0;
		// Traced from the button, the offsets visit x+1, then z+1, then x-1, then z-1. At least
		// one of them must be the Block-id block.
		if ((loc.add(1, 0, 0).getBlock().getTypeId() == getConfig().getInt("Block-id"))) lok++;
		if ((loc.add(-1, 0, 1).getBlock().getTypeId() == getConfig().getInt("Block-id"))) lok++;
		if ((loc.add(-1, 0, -1).getBlock().getTypeId() == getConfig().getInt("Block-id"))) lok++;
		if ((loc.add(1, 0, -1).getBlock().getTypeId() == getConfig().getInt("Block-id"))) lok++;

		if (lok == 0) {
			return;
		}
		if (block.getState().getBlock().getTypeId() == Material.WOOD_BUTTON.getId() && getConfig().getBoolean("Wood.isEnabled")) {
			try {
				// Radii are read as strings and parsed, so a value such as "10.5" sends wrong-int
				// and stops.
				maxradius = Integer.parseInt(getConfig().getString("Wood.max"));
				minradius = Integer.parseInt(getConfig().getString("Wood.min"));
			} catch (NumberFormatException e) {
				player.sendMessage(format(getConfig().getString("tag") + getConfig().getString("wrong-int")));
				return;
			}
		}
		if (block.getState().getBlock().getTypeId() == Material.STONE_BUTTON.getId() && getConfig().getBoolean("Stone.isEnabled")) {
			try {
				maxradius = Integer.parseInt(getConfig().getString("Stone.max"));
				minradius = Integer.parseInt(getConfig().getString("Stone.min"));
			} catch (NumberFormatException e) {
				player.sendMessage(format(getConfig().getString("tag") + getConfig().getString("wrong-int")));

				return;
			}
		}
		// If this button type is disabled, nothing happens and the radii stay 0, unused.
		if ((block.getState().getBlock().getTypeId() == Material.STONE_BUTTON.getId() && getConfig().getBoolean("Stone.isEnabled"))
				|| (block.getState().getBlock().getTypeId() == Material.WOOD_BUTTON.getId() && getConfig().getBoolean("Wood.isEnabled"))) {
			Location location;
			int tries = 0;

			// Each pass draws a fresh random direction and distance, so a rejected column is
			// retried with a new point, up to 30 times.
			do {
				location = ZnajdzLokacje(player.getWorld(), player.getLocation().getBlockX(), player.getLocation().getBlockZ(), minradius, maxradius, true);

				if (location != null) {
					player.sendMessage(format(getConfig().getString("tag")) + format(getConfig().getString("tele-message")));
					teleportPlayer(player, location);
					return;
				}
			} while (location == null && ++tries < 30);

			// Reached after all 30 draws returned null, meaning each landed on liquid or on a
			// column with no standing spot.
			player.sendMessage(format(getConfig().getString("tag") + getConfig().getString("oops")));
		}

	}

	/**
	 * Scans down from l's height in the target column for the first non-empty block that is not
	 * gravel. It resends that block's current type and data to this player alone, then teleports.
	 * In an ocean biome column no block is sent, but the teleport still happens.
	 */
	public void teleportPlayer(Player p, Location l) {

		Chunk chunk = l.getWorld().getChunkAt(l);
		// Masking with 0xf gives the 0–15 offset inside the chunk, also for negatives: -1 & 0xf is
		// 15.
		int x = l.getBlockX() & 0xf, z = l.getBlockZ() & 0xf, y = l.getBlockY();

		for (; y > -1; y--) {
			Block block = chunk.getBlock(x, y, z);

			if (!block.isEmpty() && (block.getType().getId() != Material.GRAVEL.getId())
					&& (block.getBiome() != Biome.OCEAN)) {
				Location nl = new Location(l.getWorld(), l.getBlockX(), y, l.getBlockZ());
				p.sendBlockChange(nl, block.getTypeId(), block.getData());
				break;
			}
		}

		p.teleport(l);
	}

	/**
	 * Example: vx 0.3 and vz -0.4 (length 0.5) normalise to 0.6 and -0.8. With min 100, max 500
	 * and a random 0.5, the distance is 300, giving offsets 180 and -240. The int cast truncates
	 * toward zero.
	 */
	public Location ZnajdzLokacje(World world, int ox, int oz, int min, int max, boolean noWater) {
		//tworzy wektor kierunkowy
		double vx = Math.random() - 0.5;
		double vz = Math.random() - 0.5;
		//normalizuje
		double _vx = vx / Math.sqrt(vx * vx + vz * vz);
		double _vz = vz / Math.sqrt(vx * vx + vz * vz);

		//losuje dlug wektora
		int x = (int) (_vx * min + _vx * Math.random() * (max - min));
		int z = (int) (_vz * min + _vz * Math.random() * (max - min));
		//przesuwa
		x += ox;
		z += oz;

		// The shift rounds toward negative infinity, so x = -1 falls in chunk -1 at bx 15,
		// matching the masking below.
		Chunk chunk = world.getChunkAt(x >> 4, z >> 4);
		// block coordinates within the chunk
		int bx = x & 0xF;
		int bz = z & 0xF;

		// Scanning from the top finds the highest spot where this block and the one above are
		// empty and the one below is not.
		for (int y = 255; y > -1; y--) {
			if (chunk.getBlock(bx, y, bz).isEmpty() &&
					chunk.getBlock(bx, y + 1, bz).isEmpty() &&
					!chunk.getBlock(bx, y - 1, bz).isEmpty()
					) {
				//chodzi o to, zeby zwracal blok wiszacy nad ziemia
				if (noWater && chunk.getBlock(bx, y - 1, bz).isLiquid()) {
					// Liquid is not empty, so a water surface counts as ground here. It is then
					// rejected at once, without looking lower, and the caller draws a new point.
					return null;
				}

				// The 0.01 lifts the player just above the floor block. x and z are block corners,
				// not block centres.
				return new Location(world, x, y + 0.01, z);
			}
		}

		return null;
	}

	/**
	 * ChatColor names are matched case-insensitively inside angle brackets, so "<dark_red>" and
	 * "<DARK_RED>" both become the dark red code. "<red>" cannot match inside "<dark_red>" because
	 * the bracket must come right before the name.
	 */
	public static String format(String string) {
		String s = string;
		for (ChatColor color : ChatColor.values())
			s = s.replaceAll("(?i)<" + color.name() + ">", color + "");
		return s;
	}


}
