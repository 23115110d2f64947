// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Bukkit has many more types; only these exist here.
	 */
	SPEED, SLOW, JUMP, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, NIGHT_VISION;

	/** The type of that name, or null. */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values())
			if (type.name().equalsIgnoreCase(name))
				return type;
		return null;
	}
}
