// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/** A player on the stand-in server; what it is sent is printed on the console as "[name] text". */
public class Player implements CommandSender {
	private final String name;
	private final boolean playedBefore;
	private Location location;
	private double[] lookingAt;

	public Player(String name, Location location, boolean playedBefore) {
		this.name = name;
		this.location = location;
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return Bukkit.getServer().isOp(name);
	}

	/** No permission is declared, so, as on the server, only an op has one. */
	public boolean hasPermission(String permission) {
		return isOp();
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location to) {
		// No teleport event is fired here, unlike Bukkit.
		location = to;
		Bukkit.getServer().out.println(name + " teleported to " + to);
		return true;
	}

	/** Changes only what the player's game client shows; the stand-in has no client. */
	public void sendBlockChange(Location location, int type, byte data) {
	}

	public void addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().out.println(name + " got the effect " + effect);
	}

	/** Turns the player's eyes to the middle of that block. */
	public void lookAt(int x, int y, int z) {
		lookingAt = new double[] { x + 0.5, y + 0.5, z + 0.5 };
	}

	/** The first block that is not air on the line of sight, within that distance; it looks down until told. */
	public Block getTargetBlock(Set<Byte> transparent, int maxDistance) {
		// transparent is ignored: only air is seen through here, while Bukkit also sees through
		// those types.
		double x = location.getX(), y = location.getY() + 1.62, z = location.getZ();
		double[] to = lookingAt != null ? lookingAt : new double[] { x, y - 2, z };
		double dx = to[0] - x, dy = to[1] - y, dz = to[2] - z, length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		Block block = null;
		for (double d = 0; d <= maxDistance; d += 0.05) {
			block = getWorld().getBlockAt((int) Math.floor(x + dx * d / length), (int) Math.floor(y + dy * d / length),
					(int) Math.floor(z + dz * d / length));
			if (!block.isEmpty())
				break;
		}
		return block;
	}
}
