package calveto.rmx.util.interfaces;

import com.rapidminer.tools.plugin.Plugin;

/**
 * Compatibility picks one implementation per platform version; it registers a plugin again at
 * runtime and tears it down.
 */
public interface ReregisterProxy {
	void reregister(Plugin p);

	void finishReregister(Plugin p);

	void tearDown(Plugin p);
}
