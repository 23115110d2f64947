// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: two worlds, the players, and the plug-in that plugin.yml names, enabled on
 * start. Its console takes one line at a time (see the README); main reads them from standard input.
 */
public class Server {
	public final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<String> playedBefore = new HashSet<String>();
	private final Set<String> ops = new HashSet<String>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;

	/** Loads the plug-in with that data folder, or plugins/<name> when it is null, and enables it. */
	public Server(File dataFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		// Overwrites any earlier server, while Bukkit.setServer throws once one is set; a test
		// that calls start twice relies on this.
		Bukkit.server = this;
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, dataFolder != null ? dataFolder : new File("plugins", description.getName()), description);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The online player of that name, or null. */
	public Player getPlayer(String name) {
		// Exact, case-sensitive lookup; Bukkit's server ignores case and falls back to an online
		// player whose name starts with the one given.
		return players.get(name);
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public void console(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].isEmpty())
				return;
			if (w[0].equals("join")) {
				join(w[1]);
				return;
			}
			if (w[0].equals("op")) {
				ops.add(w[1]);
				out.println("Made " + w[1] + " a server operator");
				return;
			}
			Player p = players.get(w[0]);
			if (p == null) {
				out.println(w[0] + " is not online");
			} else if (w[1].startsWith("/")) {
				command(p, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			} else if (w[1].equals("look")) {
				p.lookAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			} else if (w[1].equals("place")) {
				Block placed = block(p, w, 3);
				Material was = placed.getType();
				placed.setType(Material.valueOf(w[2].toUpperCase()));
				if (call(new BlockPlaceEvent(placed, block(p, w, 6), p)).isCancelled())
					placed.setType(was);
			} else if (w[1].equals("click")) {
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(p, w, 2)));
			} else if (w[1].equals("break")) {
				Block block = block(p, w, 2);
				if (!call(new BlockBreakEvent(block, p)).isCancelled())
					block.setType(Material.AIR);
			} else if (w[1].equals("fall")) {
				boolean cancelled = call(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL)).isCancelled();
				out.println(p.getName() + (cancelled ? " fell unhurt" : " took " + w[2] + " fall damage"));
			} else {
				out.println("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Cannot read the line \"" + line + "\": " + e);
		}
	}

	private void join(String name) {
		Player p = new Player(name, new Location(worlds.get("world"), 0.5, 64, 0.5), playedBefore.contains(name));
		players.put(name, p);
		out.println(name + " joined the game");
		call(new PlayerJoinEvent(p));
		playedBefore.add(name);
	}

	/** Runs a command through its executor: the usage when it returns false, a notice when it throws. */
	private void command(Player p, String label, String[] args) {
		Command command = plugin.getCommand(label);
		if (command == null || command.getExecutor() == null) {
			p.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(p, command, label, args))
				p.sendMessage(command.getUsage());
		} catch (RuntimeException e) {
			p.sendMessage("An internal error occurred while attempting to perform this command");
			out.println("Command /" + label + " failed: " + e);
		}
	}

	private Block block(Player p, String[] w, int at) {
		return p.getWorld().getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private <E extends Event> E call(E event) {
		pluginManager.callEvent(event);
		return event;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(null, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			server.console(line);
	}
}
