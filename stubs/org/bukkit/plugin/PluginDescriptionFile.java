// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

/** plugin.yml. */
public class PluginDescriptionFile extends YamlConfiguration {

	public String getName() {
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}

	public String getMain() {
		return getString("main");
	}
}
