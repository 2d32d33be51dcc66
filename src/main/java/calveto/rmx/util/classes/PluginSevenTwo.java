package calveto.rmx.util.classes;

import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.interfaces.PluginProxy;

import java.util.Collection;

/** Lists the plugins of version 7.2 and later, where getAllPlugins returns a Collection. */
public class PluginSevenTwo implements PluginProxy {

	@Override
	public Collection<Plugin> getAllPlugins() {
		return Plugin.getAllPlugins();
	}
}
