package calveto.rmx.util.classes;

import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.interfaces.PluginProxy;

import java.util.Collection;

/** Lists the plugins of versions before 7.2 by reflection, where getAllPlugins returned a List. */
public class PluginOld implements PluginProxy {

	@SuppressWarnings("unchecked")
	@Override
	public Collection<Plugin> getAllPlugins() {
		try {
			return (Collection<Plugin>) Plugin.class.getMethod("getAllPlugins").invoke(null);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
