// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.tools.plugin;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.RapidMinerGUI;
import com.rapidminer.tools.LogService;
import com.rapidminer.tools.OperatorSignatureRegistry;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;

/** An extension read from its jar; each step logs one line naming it. */
public class Plugin {

	private static final Collection<Plugin> ALL_PLUGINS = new CopyOnWriteArrayList<>();

	private final File file;
	private final Attributes attributes;
	private final URLClassLoader classLoader;

	public Plugin(File jar) throws IOException {
		file = jar;
		try (JarFile jarFile = new JarFile(jar)) {
			Manifest manifest = jarFile.getManifest();
			attributes = manifest == null ? new Attributes() : manifest.getMainAttributes();
		}
		classLoader = new URLClassLoader(new URL[]{ jar.toURI().toURL() });
	}

	public static Collection<Plugin> getAllPlugins() {
		return ALL_PLUGINS;
	}

	public String getName() {
		return attributes.getValue("Implementation-Title");
	}

	public String getPrefix() {
		return attributes.getValue("Namespace");
	}

	public File getFile() {
		return file;
	}

	public URLClassLoader getClassLoader() {
		return classLoader;
	}

	/** Reads the manifest through a jar: URL, which leaves the jar in the JDK's jar cache. */
	public void registerDescriptions() throws PluginException {
		Manifest manifest;
		try {
			URL url = new URL("jar:" + file.getAbsoluteFile().toURI().toURL() + "!/");
			manifest = ((JarURLConnection) url.openConnection()).getManifest();
		} catch (IOException e) {
			throw new PluginException(e.getMessage());
		}
		if (manifest == null || manifest.getMainAttributes().getValue("Namespace") == null) {
			throw new PluginException("No namespace in " + file);
		}
	}

	public void registerOperators() {
		OperatorSignatureRegistry.INSTANCE.getProviders().add(getPrefix());
		log("operators");
	}

	public void buildFinalClassLoader() {
		// the loader is final from the start
	}

	public void tearDown() {
		ALL_PLUGINS.remove(this);
		log("tear down");
	}

	public void reregister() {
		ALL_PLUGINS.add(this);
		try {
			registerDescriptions();
			registerOperators();
		} catch (PluginException e) {
			LogService.getRoot().log(Level.WARNING, "Could not register " + getName(), e);
		}
	}

	public void finishReregister() {
		buildFinalClassLoader();
		callInitMethod("initPlugin", new Class[0], new Object[0], false);
		callInitMethod("initGui", new Class[]{ MainFrame.class }, new Object[]{ RapidMinerGUI.getMainFrame() }, false);
		callInitMethod("initFinalChecks", new Class[0], new Object[0], false);
		callInitMethod("initPluginManager", new Class[0], new Object[0], false);
	}

	/**
	 * This stub only logs the method name and ignores the types, arguments and loader flag, unlike
	 * RapidMiner, which calls the named static method on the extension's initialization class.
	 */
	private void callInitMethod(String methodName, Class<?>[] argumentTypes, Object[] arguments, boolean useOriginalJarClassLoader) {
		log(methodName);
	}

	private void updateSettingsDescriptions() {
		log("settings");
	}

	private void registerParseRules() throws PluginException {
		if (attributes.getValue("ParseRuleDescriptor") == null) {
			throw new PluginException("No parse rules declared in " + file);
		}
		log("parse rules");
	}

	private void log(String step) {
		LogService.getRoot().info(step + ": " + getName());
	}
}
