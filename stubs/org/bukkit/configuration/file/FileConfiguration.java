// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();

	public FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public Options options() {
		return options;
	}

	/** The stand-in keeps no defaults apart from the values read, so there is nothing to copy. */
	public static class Options {
		public Options copyDefaults(boolean value) {
			return this;
		}
	}
}
