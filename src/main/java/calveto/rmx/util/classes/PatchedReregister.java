/*
 * Reruns a plugin's registration and initialization by calling Plugin's private methods through
 * reflection, looked up once in the static block. reregister adds the plugin to the collection
 * returned by Compatibility and registers its descriptions. finishReregister then builds the final
 * class loader and runs plugin init, settings, parse rules, operators, GUI init, final checks and
 * the plugin manager, in that order. tearDown releases the plugin and closes its class loader. If
 * either required method is missing, class initialization fails with IllegalArgumentException.
 */
package calveto.rmx.util.classes;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.RapidMinerGUI;
import com.rapidminer.tools.LogService;
import com.rapidminer.tools.plugin.Plugin;
import com.rapidminer.tools.plugin.PluginException;

import calveto.rmx.util.Compatibility;
import calveto.rmx.util.interfaces.ReregisterProxy;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

public class PatchedReregister implements ReregisterProxy {

	private static final Method CALL_INIT;
	private static final Method UPDATE_SETTINGS;
	private static final Method REGISTER_PARSE_RULES;

	static {
		try {
			// callInitMethod takes the init method name, parameter types, arguments and a boolean
			// flag; it is required, so a failed lookup aborts class initialization.
			CALL_INIT = Plugin.class.getDeclaredMethod("callInitMethod", String.class, Class[].class, Object[].class, boolean.class);
			CALL_INIT.setAccessible(true);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		try {
			UPDATE_SETTINGS = Plugin.class.getDeclaredMethod("updateSettingsDescriptions");
			UPDATE_SETTINGS.setAccessible(true);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		// Optional: this stays null when the method is absent, and finishReregister then skips
		// parse rules.
		Method registerParseRules = null;
		try {
			registerParseRules = Plugin.class.getDeclaredMethod("registerParseRules");
			registerParseRules.setAccessible(true);
		} catch (Exception e) {
			// method is optional, parse rules are skipped if it is missing
		}
		REGISTER_PARSE_RULES = registerParseRules;
	}

	@Override
	public void reregister(final Plugin p) {
		// The plugin is added to whatever collection getAllPlugins returns, before its
		// descriptions are registered.
		Compatibility.getDefault().getAllPlugins().add(p);
		try {
			// A failure here is logged under a message key and does not stop reregistration.
			p.registerDescriptions();
		} catch (Exception e) {
			LogService.getRoot().log(Level.WARNING, "com.rapidminer.tools.plugin.Plugin.register_desc_runtime_failed", new Object[]{
					p.getName(), e.getMessage()
			});
		}
	}

	@Override
	public void finishReregister(Plugin p) {
		// Built first, ahead of every reflective init call.
		p.buildFinalClassLoader();
		try {
			CALL_INIT.invoke(p, "initPlugin", new Class[0], new Object[0], false);

			if (UPDATE_SETTINGS != null) {
				UPDATE_SETTINGS.invoke(p);
			}
			if (REGISTER_PARSE_RULES != null) {
				try {
					REGISTER_PARSE_RULES.invoke(p);
				} catch (InvocationTargetException e) {
					// A PluginException cause only means there are no parse rules and is logged;
					// any other cause is rethrown and then wrapped by the outer catch into
					// IllegalArgumentException.
					Throwable cause = e.getCause();
					if (!(cause instanceof PluginException)) {
						if (cause instanceof RuntimeException)
							throw (RuntimeException) cause;
						throw e;
					}
					LogService.getRoot().info("No parse rules were found");
				}
			}
			try {
				// Operator registration failures are logged, and the remaining init steps still
				// run.
				p.registerOperators();
			} catch (Exception e) {
				LogService.getRoot().log(Level.WARNING, "com.rapidminer.tools.plugin.Plugin.register_operators_runtime_failed", new Object[]{
						p.getName(), e.getMessage()
				});
			}
			// initGui receives the current main frame as its single MainFrame argument.
			CALL_INIT.invoke(p, "initGui", new Class[]{ MainFrame.class }, new Object[]{ RapidMinerGUI.getMainFrame() }, false);
			CALL_INIT.invoke(p, "initFinalChecks", new Class[0], new Object[0], false);
			CALL_INIT.invoke(p, "initPluginManager", new Class[0], new Object[0], false);
		} catch (Exception e) {
			// Any failure in the chain stops the remaining steps and surfaces as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public void tearDown(Plugin p) {
		p.tearDown();
		try {
			// An IOException from closing the class loader is ignored, so tearDown does not throw
			// for it.
			p.getClassLoader().close();
		} catch (IOException e) {
			// Ignore
		}
	}
}
