// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.event;

/** Every event of the stand-in can be cancelled; the server undoes what a cancelled one did. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
