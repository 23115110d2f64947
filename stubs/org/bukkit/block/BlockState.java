// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.block;

public class BlockState {
	private final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
