// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final File pluginsFolder;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public PluginManager(Server server, File pluginsFolder) {
		this.server = server;
		this.pluginsFolder = pluginsFolder;
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }

	/** Loads a plug-in's jar or classes folder by its plugin.yml. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		// Enables the plug-in at once; Bukkit's loadPlugin only loads it, and enabling is a
		// separate call.
		enablePlugin(plugin, new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(server, description, new File(pluginsFolder, description.getName()));
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.values().remove(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.put(method, listener);
	}

	/**
	 * Handlers run in registration order and their priority is ignored; Bukkit calls them by
	 * priority with MONITOR last.
	 */
	public void callEvent(PlayerEvent event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
