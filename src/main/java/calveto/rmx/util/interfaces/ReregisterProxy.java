package calveto.rmx.util.interfaces;

import com.rapidminer.tools.plugin.Plugin;

/** Compatibility picks one implementation per platform version; it re-registers and tears down plugins. */
public interface ReregisterProxy {
	void reregister(Plugin p);

	void finishReregister(Plugin p);

	void tearDown(Plugin p);
}
