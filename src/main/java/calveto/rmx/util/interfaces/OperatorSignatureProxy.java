/*
 * Removes one plugin's cached operator signatures, implemented differently per RapidMiner version.
 */
package calveto.rmx.util.interfaces;

import com.rapidminer.tools.plugin.Plugin;

public interface OperatorSignatureProxy {
	void clearSignatureCache(Plugin plugin);
}
