/*
 * Detects once, during class initialization, which RapidMiner APIs are present, picks one
 * implementation for each concern (process renderer, extensions menu, plugin listing,
 * reregistration, operator signature cache), and exposes them all through a single shared instance
 * that forwards each call. The checks use a class lookup, a method lookup, a return type, a
 * version comparison and another class lookup. Every proxy field is assigned in the static block,
 * so callers of getDefault always see proxies already chosen. tearDown also tries to release
 * cached handles to the extension's jar file after the reregister proxy has torn the plugin down.
 */
package calveto.rmx.util;

import com.rapidminer.RapidMiner;
import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.gui.tools.VersionNumber;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.tools.LogService;
import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.classes.ExtensionMenuOld;
import calveto.rmx.util.classes.ExtensionMenuSeven;
import calveto.rmx.util.classes.NativeReregister;
import calveto.rmx.util.classes.OperatorSignatureNineTen;
import calveto.rmx.util.classes.OperatorSignatureNoop;
import calveto.rmx.util.classes.PatchedReregister;
import calveto.rmx.util.classes.PluginOld;
import calveto.rmx.util.classes.PluginSevenTwo;
import calveto.rmx.util.classes.ProcessRendererOld;
import calveto.rmx.util.classes.ProcessRendererSixFive;
import calveto.rmx.util.interfaces.ExtensionMenuProxy;
import calveto.rmx.util.interfaces.OperatorSignatureProxy;
import calveto.rmx.util.interfaces.PluginProxy;
import calveto.rmx.util.interfaces.ProcessRendererProxy;
import calveto.rmx.util.interfaces.ReregisterProxy;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.jar.JarFile;
import java.util.logging.Level;

import javax.swing.JMenu;

/**
 * Chooses different implementations/solutions for different versions of RapidMiner.
 */
public class Compatibility implements ProcessRendererProxy, ExtensionMenuProxy, PluginProxy, ReregisterProxy, OperatorSignatureProxy {

	private static ProcessRendererProxy procRenProxy;
	private static ExtensionMenuProxy extMenProxy;
	private static PluginProxy pluginProxy;
	private static ReregisterProxy reregisterProxy;
	private static OperatorSignatureProxy operatorSignatureProxy;

	/**
	 * Assigned last in the static block, after every proxy field has been set.
	 */
	private static final Compatibility instance;

	static {
		// ProcessRenderer changed massively in newer versions
		try {
			// Only whether this class can be found matters; the class itself is not used here.
			Class.forName("com.rapidminer.gui.flow.processrendering.view.ProcessRendererView");
			procRenProxy = new ProcessRendererSixFive();
		} catch (ClassNotFoundException cnfe) {
			procRenProxy = new ProcessRendererOld();
		}

		// Extensions moved to Extensions menu in newer versions
		try {
			// Only whether the method exists matters; a NoSuchMethodException selects the older
			// menu implementation.
			MainFrame.class.getMethod("getExtensionsMenu");
			extMenProxy = new ExtensionMenuSeven();
		} catch (NoSuchMethodException nsme) {
			extMenProxy = new ExtensionMenuOld();
		}

		// function signature of getAllPlugins changed in newer versions
		try {
			// Tells the two signatures apart by return type: Collection selects PluginSevenTwo,
			// and any other type selects PluginOld.
			if (Plugin.class.getMethod("getAllPlugins").getReturnType() == Collection.class) {
				pluginProxy = new PluginSevenTwo();
			} else {
				pluginProxy = new PluginOld();
			}
		} catch (Exception e) {
			// Any failure in the lookup leaves pluginProxy null, and getAllPlugins checks for
			// that.
			pluginProxy = null;
		}

		// reregister works natively after 10.3.1
		if (RapidMiner.getVersion().isAbove(new VersionNumber(10, 3, 1))) {
			reregisterProxy = new NativeReregister();
		} else {
			reregisterProxy = new PatchedReregister();
		}

		// the operator signature registry only exists in some versions
		try {
			// The found class is handed over so the registry can be reached by reflection without
			// compiling against it.
			operatorSignatureProxy = new OperatorSignatureNineTen(Class.forName("com.rapidminer.tools.OperatorSignatureRegistry"));
		} catch (ClassNotFoundException e) {
			operatorSignatureProxy = new OperatorSignatureNoop();
		}

		instance = new Compatibility();
	}

	/**
	 * Private, so the static instance is the only one.
	 */
	private Compatibility() {
	}

	public static Compatibility getDefault() {
		return instance;
	}

	@Override
	public void setMainFrame(MainFrame mainframe) {
		// Passes the frame to both the renderer proxy and the menu proxy, the two proxies that
		// work on GUI state.
		procRenProxy.setMainFrame(mainframe);
		extMenProxy.setMainFrame(mainframe);
	}

	@Override
	public void addProcessInteractionListener(ProcessInteractionListener pil) {
		procRenProxy.addProcessInteractionListener(pil);
	}

	@Override
	public void removeProcessInteractionListener(ProcessInteractionListener pil) {
		procRenProxy.removeProcessInteractionListener(pil);
	}

	@Override
	public OperatorChain getDisplayedChain() {
		return procRenProxy.getDisplayedChain();
	}

	@Override
	public void setDisplayedChain(OperatorChain opChain) {
		procRenProxy.setDisplayedChain(opChain);
	}

	@Override
	public JMenu getExtensionsMenu() {
		return extMenProxy.getExtensionsMenu();
	}

	@Override
	public Collection<Plugin> getAllPlugins() {
		// Without a plugin proxy this returns a new empty ArrayList on every call.
		return pluginProxy != null ? pluginProxy.getAllPlugins() : new ArrayList<>();
	}

	@Override
	public void reregister(Plugin p) {
		reregisterProxy.reregister(p);
	}

	@Override
	public void finishReregister(Plugin p) {
		reregisterProxy.finishReregister(p);
	}

	@Override
	public void tearDown(Plugin p) {
		// The proxy teardown runs first, then the jar handles are released; failures in releasing
		// them are only logged at INFO, so tearDown does not throw for them.
		reregisterProxy.tearDown(p);
		try {
			closeJar(p.getFile().getAbsoluteFile().toURI().toURL());
		} catch (Exception e) {
			LogService.getRoot().log(Level.INFO, "Could not close all connections to jar file of extension " + p.getName(), e);
		}
	}

	@Override
	public void clearSignatureCache(Plugin plugin) {
		operatorSignatureProxy.clearSignatureCache(plugin);
	}

	// this method tries to release all file handles that might be open to the plugin jar
	static void closeJar(URL url) throws Exception {
		// Reaches the JDK's internal jar URL cache by reflection: getInstance gives the shared
		// factory, and getCachedJarFile returns the JarFile cached for this URL, or null.
		Class<?> jarFactoryClazz = Class.forName("sun.net.www.protocol.jar.JarFileFactory");
		Method getInstance = jarFactoryClazz.getMethod("getInstance");
		getInstance.setAccessible(true);
		Object jarFactory = getInstance.invoke(null);
		Method getCached = jarFactoryClazz.getDeclaredMethod("getCachedJarFile", URL.class);
		getCached.setAccessible(true);
		Object jarFile = getCached.invoke(jarFactory, url);
		// Null means nothing is cached for this URL, so there is nothing to close.
		if (jarFile == null) {
			return;     // jarFile was not cached
		}
		// The finally closes the JarFile even if removing it from the factory cache fails;
		// exceptions from either step propagate to tearDown.
		try {
			Method close = jarFactoryClazz.getMethod("close", JarFile.class);
			close.setAccessible(true);
			close.invoke(jarFactory, jarFile);
		} finally {
			((JarFile) jarFile).close();
		}
	}

}
