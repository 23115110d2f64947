// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has the air clicks and PHYSICAL.
	 */
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
