// Stand-in for Bukkit's FileConfiguration: the flat keys of a config.yml over its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults, values = new LinkedHashMap<>();
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file) {
		this.file = file;
		this.defaults = defaults == null ? new LinkedHashMap<>() : new Yaml().load(defaults);
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				values.putAll(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Bukkit's options object is the configuration itself here. */
	public FileConfiguration options() { return this; }

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public int getInt(String path) { return getInt(path, 0); }

	public int getInt(String path, int def) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	/**
	 * Writes to the file given at construction; Bukkit's FileConfiguration has no save without
	 * arguments and takes the target in save(File).
	 */
	public void save() {
		if (copyDefaults) defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			out.write(new Yaml().dumpAsMap(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
