// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private PluginDescriptionFile description;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	/** Called by the server when it loads the plug-in, before onEnable. */
	public void init(Server server, File dataFolder, PluginDescriptionFile description) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.description = description;
		if (description.getConfigurationSection("commands") != null)
			for (String name : description.getConfigurationSection("commands").getKeys(false))
				commands.put(name, new Command(name, description.getString("commands." + name + ".usage")));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Copies a file of the jar into the data folder, unless it is there and replace is false. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		// Bukkit also logs a warning when it skips a file that exists.
		if (file.exists() && !replace)
			return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
			if (in == null)
				throw new IllegalArgumentException(name + " is not in the jar");
			dataFolder.mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// Bukkit logs a failed write rather than throwing.
			throw new IllegalStateException("Cannot save " + file, e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** config.yml of the data folder, read once. */
	public FileConfiguration getConfig() {
		// Bukkit also sets the jar's config.yml as defaults; this reads the data folder's file
		// alone.
		if (config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
}
