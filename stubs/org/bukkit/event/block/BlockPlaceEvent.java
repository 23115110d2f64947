// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	private final Block placed;
	private final Block against;
	private final Player player;

	/**
	 * Lacks Bukkit's replaced state, item in hand and canBuild.
	 */
	public BlockPlaceEvent(Block placed, Block against, Player player) {
		this.placed = placed;
		this.against = against;
		this.player = player;
	}

	public Block getBlockPlaced() {
		return placed;
	}

	public Block getBlockAgainst() {
		return against;
	}

	public Player getPlayer() {
		return player;
	}
}
