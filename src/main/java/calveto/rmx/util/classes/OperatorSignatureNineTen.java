/*
 * Clears one extension's entries in the operator signature registry, reaching the registry
 * entirely by reflection through the Class it is given. It reads the static INSTANCE field and
 * calls removeProvider on it with the plugin prefix and true. Any failure is logged as a warning
 * and not thrown.
 */
package calveto.rmx.util.classes;

import com.rapidminer.tools.LogService;
import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.interfaces.OperatorSignatureProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

public class OperatorSignatureNineTen implements OperatorSignatureProxy {

	private final Class<?> opSigClass;

	public OperatorSignatureNineTen(Class<?> opSigClass) {
		this.opSigClass = opSigClass;
	}

	@Override
	public void clearSignatureCache(Plugin plugin) {
		try {
			final Field instance = opSigClass.getField("INSTANCE");
			final Method removeProvider = opSigClass.getMethod("removeProvider", String.class, boolean.class);
			// instance.get(null) reads the static field, so no registry object is needed
			// beforehand.
			removeProvider.invoke(instance.get(null), plugin.getPrefix(), true);
		} catch (Exception e) {
			LogService.getRoot().log(Level.WARNING, "Could not clear operator signature cache for " + plugin.getPrefix(), e);
		}
	}
}
