// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

/**
 * Plain generated terrain, the same every run: plains of stone, dirt and grass on top at y 63, and
 * one ocean chunk (stone, sand, water on top at y 63) in every 8 by 8 chunks. Changed blocks are
 * kept apart.
 */
public class World {
	private final String name;
	private final Map<String, Material> changed = new HashMap<String, Material>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Chunk getChunkAt(int x, int z) {
		return new Chunk(this, x, z);
	}

	public Chunk getChunkAt(Location location) {
		return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	public int getHighestBlockYAt(int x, int z) {
		int y = 255;
		while (y > 0 && getBlockAt(x, y, z).isEmpty())
			y--;
		return y;
	}

	public Block getHighestBlockAt(int x, int z) {
		return getBlockAt(x, getHighestBlockYAt(x, z), z);
	}

	public Biome biomeAt(int x, int z) {
		return ((x >> 4) & 7) == 0 && ((z >> 4) & 7) == 0 ? Biome.OCEAN : Biome.PLAINS;
	}

	public Material typeAt(int x, int y, int z) {
		Material type = changed.get(x + " " + y + " " + z);
		if (type != null)
			return type;
		if (y < 0 || y > 63)
			return Material.AIR;
		if (biomeAt(x, z) == Biome.OCEAN)
			return y < 58 ? Material.STONE : y < 61 ? Material.SAND : Material.WATER;
		return y < 60 ? Material.STONE : y < 63 ? Material.DIRT : Material.GRASS;
	}

	public void setTypeAt(int x, int y, int z, Material type) {
		if (y >= 0 && y <= 255)
			changed.put(x + " " + y + " " + z, type);
	}
}
