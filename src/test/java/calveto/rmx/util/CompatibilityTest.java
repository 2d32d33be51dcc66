/*
 * Checks the default Compatibility against the shared main frame, and builds several older-version
 * proxies directly so their code paths run too. A handler on the root logger collects each
 * message, letting tests compare the exact order of plugin steps. Plugins come from temporary jars
 * that hold only a manifest.
 */
package calveto.rmx.util;

import static org.junit.Assert.*;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.RapidMinerGUI;
import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.tools.LogService;
import com.rapidminer.tools.OperatorSignatureRegistry;
import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.classes.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.jar.*;
import java.util.logging.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CompatibilityTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final Compatibility compat = Compatibility.getDefault();
	private final MainFrame frame = RapidMinerGUI.getMainFrame();
	private final List<String> log = new ArrayList<>();
	/**
	 * Overriding publish stores only the raw message text and prints nothing, so assertions see
	 * strings like "initGui: A" without level or formatting.
	 */
	private final Handler handler = new ConsoleHandler() {
		public void publish(LogRecord r) {
			log.add(r.getMessage());
		}
	};

	@Before
	public void setUp() {
		compat.setMainFrame(frame);
		LogService.getRoot().addHandler(handler);
	}

	@After
	public void tearDown() {
		// JUnit builds a new instance, and so a new handler and list, for each test, so without
		// this removal earlier handlers would stay on the shared logger.
		LogService.getRoot().removeHandler(handler);
	}

	private Plugin plugin(String name, String attributes) throws IOException {
		File jar = dir.newFile();
		String manifest = "Manifest-Version: 1.0\nImplementation-Title: " + name + "\n" + attributes;
		// The JarOutputStream constructor writes the manifest entry, and closing at once leaves it
		// the only entry; every attribute string passed in ends with a newline, so each manifest
		// line is terminated.
		new JarOutputStream(new FileOutputStream(jar), new Manifest(new ByteArrayInputStream(manifest.getBytes()))).close();
		return new Plugin(jar);
	}

	@Test
	public void extensionsMenu() {
		assertSame(frame.getExtensionsMenu(), compat.getExtensionsMenu());
		ExtensionMenuOld old = new ExtensionMenuOld();
		old.setMainFrame(frame);
		assertSame(frame.getToolsMenu(), old.getExtensionsMenu());
	}

	@Test
	public void displayedChain() {
		List<OperatorChain> told = new ArrayList<>();
		ProcessInteractionListener listener = told::add;
		OperatorChain a = new OperatorChain("a"), b = new OperatorChain("b");
		compat.addProcessInteractionListener(listener);
		compat.setDisplayedChain(a);
		assertSame(a, compat.getDisplayedChain());
		compat.removeProcessInteractionListener(listener);
		compat.setDisplayedChain(b);
		ProcessRendererOld old = new ProcessRendererOld();
		old.setMainFrame(frame);
		old.addProcessInteractionListener(listener);
		old.setDisplayedChain(b);
		old.removeProcessInteractionListener(listener);
		// The list ends as [a, b]: a comes from the default proxy while listening, and b arrives
		// once, from the old proxy, which shows that the default proxy's removal held.
		assertEquals(Arrays.asList(a, b), told);
	}

	@Test
	public void allPlugins() throws Exception {
		Plugin p = plugin("All", "Namespace: all\n");
		compat.reregister(p);
		assertTrue(compat.getAllPlugins().contains(p));
		// The reflective and the direct lookup must give back the very same collection.
		assertSame(compat.getAllPlugins(), new PluginOld().getAllPlugins());
	}

	@Test
	public void reregister() throws Exception {
		compat.finishReregister(plugin("A", "ParseRuleDescriptor: rules.xml\n"));
		compat.finishReregister(plugin("B", ""));
		compat.reregister(plugin("C", ""));
		Plugin d = plugin("D", "Namespace: d\n");
		NativeReregister host = new NativeReregister();
		host.reregister(d);
		host.finishReregister(d);
		assertTrue(compat.getAllPlugins().contains(d));
		// The default finishReregister runs settings, parse rules and operators between initPlugin
		// and initGui, and logs a notice when no parse rules are declared. C, whose manifest lacks
		// Namespace, yields a failure key and no operators line. NativeReregister logs operators
		// on reregister and only the four init steps afterwards.
		assertEquals("initPlugin: A,settings: A,parse rules: A,operators: A,initGui: A,initFinalChecks: A,initPluginManager: A,"
				+ "initPlugin: B,settings: B,No parse rules were found,operators: B,initGui: B,initFinalChecks: B,initPluginManager: B,"
				+ "com.rapidminer.tools.plugin.Plugin.register_desc_runtime_failed,"
				+ "operators: D,initPlugin: D,initGui: D,initFinalChecks: D,initPluginManager: D", String.join(",", log));
	}

	@Test
	public void tearDownClosesLoaderAndJar() throws Exception {
		Plugin p = plugin("T", "Namespace: t\n");
		compat.reregister(p);
		URL url = p.getFile().toURI().toURL();
		// Opening through a jar: URL makes the JDK cache a JarFile; the test expects tearDown to
		// close it, so a later getEntry throws IllegalStateException.
		JarFile cached = ((JarURLConnection) new URL("jar:" + url + "!/").openConnection()).getJarFile();
		compat.tearDown(p);
		assertFalse(compat.getAllPlugins().contains(p));
		assertNull(p.getClassLoader().findResource("META-INF/MANIFEST.MF"));
		assertThrows(IllegalStateException.class, () -> cached.getEntry("x"));
		Compatibility.closeJar(url);
	}

	@Test
	public void signatureCache() throws Exception {
		Plugin p = plugin("S", "Namespace: s\n");
		compat.finishReregister(p);
		assertTrue(OperatorSignatureRegistry.INSTANCE.getProviders().contains("s"));
		compat.clearSignatureCache(p);
		assertFalse(OperatorSignatureRegistry.INSTANCE.getProviders().contains("s"));
		// Built with String.class, this proxy is expected to fail and log the message naming the
		// provider prefix.
		new OperatorSignatureNineTen(String.class).clearSignatureCache(p);
		assertEquals("Could not clear operator signature cache for s", log.get(log.size() - 1));
	}
}
