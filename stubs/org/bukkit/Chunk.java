// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit;

import org.bukkit.block.Block;

/** A 16 by 16 column of a world; always loaded here. */
public class Chunk {
	private final World world;
	private final int x, z;

	Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	/** Takes coordinates within the chunk; like the server, keeps only their low four bits. */
	public Block getBlock(int x, int y, int z) {
		return world.getBlockAt((this.x << 4) + (x & 15), y, (this.z << 4) + (z & 15));
	}

	public boolean load() {
		return true;
	}
}
