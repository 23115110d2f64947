// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
