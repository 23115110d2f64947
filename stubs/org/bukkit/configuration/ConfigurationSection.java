// Stand-in for the Minecraft server's API (Bukkit).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Nested maps, as SnakeYAML reads them. A path walks the sections at its dots; a path ending in a
 * dot ("Buttons.") names that section itself.
 */
public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/** The keys of this section; the plug-in asks only for the top level (deep = false). */
	public Set<String> getKeys(boolean deep) {
		// deep is ignored here, while Bukkit with deep = true also lists the nested keys as dotted
		// paths.
		return new LinkedHashSet<String>(map.keySet());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		for (Object value : getList(path))
			if (value instanceof Number)
				list.add(((Number) value).intValue());
		return list;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for (Object value : getList(path))
			list.add(String.valueOf(value));
		return list;
	}

	private List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : new ArrayList<Object>();
	}

	/** Sets a value, making the sections on the way; null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map))
				section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}
}
