/*
 * Used where the registry class is missing, so clearing the cache does nothing.
 */
package calveto.rmx.util.classes;

import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.interfaces.OperatorSignatureProxy;

public class OperatorSignatureNoop implements OperatorSignatureProxy {

	@Override
	public void clearSignatureCache(Plugin plugin) {
		// noop
	}
}
