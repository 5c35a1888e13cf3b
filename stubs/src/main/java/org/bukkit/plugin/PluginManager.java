package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server's plug-in manager: the plug-ins that were enabled, and the event handlers
 * they registered, called in priority order.
 */
public class PluginManager {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final Listener listener;
		final Method method;
		final Class<?> type;
		final EventHandler mark;

		Handler(Listener listener, Method method) {
			this.listener = listener;
			this.method = method;
			this.type = method.getParameterTypes()[0];
			this.mark = method.getAnnotation(EventHandler.class);
		}
	}

	/**
	 * Finds every method of the listener marked @EventHandler, public or not, static or not.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plug-in is neither checked nor recorded, whereas a server refuses one that is not
		// enabled and drops its handlers when it is disabled.
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, m));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.mark.priority()));
	}

	/**
	 * A handler that ignores cancelled events is skipped once an earlier one cancelled it.
	 */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.type.isInstance(event))
				continue;
			if (h.mark.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				// The error is thrown here, which stops later handlers, whereas a server logs the
				// handler's error and goes on.
				throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + h.method, e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin p : plugins)
			if (p.isEnabled() && p.getName().equals(name))
				return p;
		return null;
	}

	public void enablePlugin(JavaPlugin plugin) {
		if (!plugins.contains(plugin))
			plugins.add(plugin);
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (!plugin.isEnabled())
			return;
		plugin.setEnabled(false);
		callEvent(new PluginDisableEvent(plugin));
	}
}
