/*
 * Picks a random land location around a centre point and teleports a player there, with up to 30
 * tries. ZnajdzLokacje builds one candidate from a random offset and returns null on river or
 * ocean, or when no standing spot is found. Tepaj calls it repeatedly, loads the chunk, may add
 * the player to Main.nodamage, and applies configured potion effects before teleporting.
 */
package me.Syvovan.Rlb.Functions;

import java.util.List;
import java.util.Set;

import me.Syvovan.Rlb.Main;
import me.Syvovan.Rlb.Ulti.Ulti;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Teleport {

	public static Boolean Tepaj(World swiat, Location button, int min, int max,
			Player gracz) {
		int i = 0;

		// Stops at the first non-null location; true is returned whether or not a spot was found.
		do {
			i++;
			Location lokacja = ZnajdzLokacje(swiat, button, min, max, gracz);
			if (lokacja != null) {
				Ulti.ok(gracz,
						Main.locales.getString("messages.tele-message"));
				Chunk chunk = swiat.getChunkAt(lokacja);
				chunk.load();
				if (Main.config.getBoolean("FALL-FROM-255-PLUS-NO-DMG")) {
					Main.nodamage.add(gracz.getName());
				}
				if (Main.config.getBoolean("USE-POTION-EFFECTS")) {
					Set<String> effectNames = Main.config
							.getConfigurationSection("POTION-EFFECTS-AFTER-TP")
							.getKeys(false);
					for (String s : effectNames) {
						gracz.sendMessage(s);
						int duration;
						int str;
						if (Main.config.getConfigurationSection("POTION-EFFECTS-AFTER-TP."
										+ s + ".Strength") == null) {
							duration = Main.config
									.getInt("POTION-EFFECTS-AFTER-TP." + s
											+ ".Duration");
							if (duration < 1)
								duration = 1;
						} else {
							duration = 5;
						}
						if (Main.config.getConfigurationSection("POTION-EFFECTS-AFTER-TP."
										+ s + ".Strength") == null) {
							str = Main.config
									.getInt("POTION-EFFECTS-AFTER-TP." + s
											+ ".Strength");
							if (str < -10)
								str = -10;
							if (str > 10)
								str = 10;
						} else {
							str = 0;
						}
						// Duration is given in seconds, and multiplying by 20 turns it into server
						// ticks; the amplifier is str - 1 because level 1 is amplifier 0.
						PotionEffect effect = new PotionEffect(
								PotionEffectType.getByName(s), duration * 20,
								str - 1);
						gracz.addPotionEffect(effect);
					}

				}
				gracz.teleport(lokacja);
				return true;
			}
		} while (i < 30);
		if (i == 30) {
			Ulti.ok(gracz,
					Main.locales.getString("errors.one-more-try"));
		}
		return true;
	}

	public static Location ZnajdzLokacje(World swiat, Location button,
			int min, int max, Player gracz) {

		int xbtn = (int) button.getX();
		int zbtn = (int) button.getZ();

		// Each axis gets an offset in [min, max) added to the centre. For example, centre x 1, min
		// 100, max 200 and random 0.5 give 1 + 150 = 151.
		double x = (Math.random() * (max - min)) + min;
		x += xbtn;
		double z = (Math.random() * (max - min)) + min;
		z += zbtn;
		int ix = (int) x;
		int iz = (int) z;

		double roll = Math.random() * 4;
		// int of random*4 gives 0-3, so the X offset flips one time in four.
		if ((int) roll == 1) {
			// Mirrors the point across the centre, so 151 becomes 2 - 151 = -149; offsets on the
			// other side come only from these flips.
			ix = 2 * xbtn - ix;
		}

		roll = Math.random() * 2;
		// int of random*2 gives 0 or 1, so the Z offset flips half the time.
		if ((int) roll == 1) {
			iz = 2 * zbtn - iz;
		}

		// The shift and the mask split a block coordinate into chunk and in-chunk parts, negatives
		// included: -149 gives chunk -10 and offset 11.
		Chunk chunk = swiat.getChunkAt(ix >> 4, iz >> 4);
		// block coordinates within the chunk
		int bx = ix & 0xF;
		int bz = iz & 0xF;
		if (swiat.getBlockAt(ix, 60, iz).getBiome() == Biome.RIVER
				|| swiat.getBlockAt(ix, 60, iz).getBiome() == Biome.OCEAN) {
			return null;
		}
		
		List<Integer> listablokow = Main.config.getIntegerList("SPAWN-BLOCKS");
		// Scans down from five above the surface to y 31 for a SPAWN-BLOCKS block with two empty
		// blocks above it.
		for (int y = swiat.getHighestBlockAt(ix, iz).getY() + 5; y > 30; y--) {
			if (listablokow.contains(chunk.getBlock(bx, y, bz).getTypeId())
					&& chunk.getBlock(bx, y + 1, bz).isEmpty()
					&& chunk.getBlock(bx, y + 2, bz).isEmpty()) {
				if (chunk.getBlock(bx, y + 1, bz).getTypeId() == Material.STONE
						.getId()) {
					return null;
				}
				chunk.load();
				// The returned height is not the scanned y: it is either 254, for a fall, or one
				// above the highest block in that column.
				if (Main.config.getBoolean("FALL-FROM-255-PLUS-NO-DMG")) {
					return new Location(swiat, ix + 0.5, 254, iz + 0.5);
				} else {
					return new Location(swiat, ix + 0.5,
							swiat.getHighestBlockYAt(ix, iz) + 1, iz + 0.5);
				}
			}
		}
		return null;
	}

}
