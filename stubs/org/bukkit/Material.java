// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), WATER(8), SAND(12), GRAVEL(13), SPONGE(19), STONE_BUTTON(77), WOOD_BUTTON(143);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
