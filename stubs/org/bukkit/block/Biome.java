// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.block;

public enum Biome {
	PLAINS, OCEAN, RIVER
}
