// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	/** Registers each @EventHandler method of the listener. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin argument is ignored here; Bukkit ties each handler to it and refuses a
		// plug-in that is not enabled.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				listeners.add(listener);
				handlers.add(method);
			}
	}

	/** Calls the handlers that take this event, by priority; one that throws is reported and passed over. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (int i = 0; i < handlers.size(); i++) {
				Method method = handlers.get(i);
				if (method.getAnnotation(EventHandler.class).priority() != priority
						|| !method.getParameterTypes()[0].isInstance(event))
					continue;
				try {
					method.invoke(listeners.get(i), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					Bukkit.getServer().out.println("Could not pass " + event.getClass().getSimpleName() + " to "
							+ method.getDeclaringClass().getSimpleName() + ": " + cause);
				}
			}
	}
}
