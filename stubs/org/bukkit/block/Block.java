// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A view of one position in a world; it reads the world each time it is asked. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.typeAt(x, y, z);
	}

	public void setType(Material type) {
		world.setTypeAt(x, y, z, type);
	}

	public int getTypeId() {
		return getType().getId();
	}

	public byte getData() {
		return 0;
	}

	public int getY() {
		return y;
	}

	public boolean isEmpty() {
		return getType() == Material.AIR;
	}

	/**
	 * Only water counts here; Bukkit also counts lava.
	 */
	public boolean isLiquid() {
		return getType() == Material.WATER;
	}

	public Biome getBiome() {
		return world.biomeAt(x, z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		return new BlockState(this);
	}
}
