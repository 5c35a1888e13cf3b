package org.bukkit.plugin.java;

/**
 * Stand-in for a Bukkit plug-in: a name and an enabled state, switched by the PluginManager.
 */
public abstract class JavaPlugin {
	private final String name;
	private boolean enabled;

	protected JavaPlugin() {
		this.name = getClass().getSimpleName();
	}

	protected JavaPlugin(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
