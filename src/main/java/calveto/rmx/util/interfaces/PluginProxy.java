package calveto.rmx.util.interfaces;

import com.rapidminer.tools.plugin.Plugin;

import java.util.Collection;

/** Compatibility picks one implementation per platform version; it lists all plugins. */
public interface PluginProxy {
	Collection<Plugin> getAllPlugins();
}
