/*
 * Walks an extension through the compatibility layer. After wiring in the main frame, it prints
 * the extensions menu's text and switches the displayed chain, first with a listener attached and
 * then with it removed. For each jar argument, it registers the plugin, prints the plugin names,
 * clears the plugin's signature cache and tears it down.
 */
import com.rapidminer.gui.RapidMinerGUI;
import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.Compatibility;

import java.io.File;

/** What an extension does with the compatibility layer; takes extension jars as arguments. */
public class Example {

	public static void main(String[] args) throws Exception {
		Compatibility compat = Compatibility.getDefault();
		compat.setMainFrame(RapidMinerGUI.getMainFrame());
		System.out.println("Extensions menu: " + compat.getExtensionsMenu().getText());

		ProcessInteractionListener listener = chain -> System.out.println("Told: " + chain.getName());
		compat.addProcessInteractionListener(listener);
		for (String name : new String[]{ "Main", "Subprocess" }) {
			compat.setDisplayedChain(new OperatorChain(name));
			System.out.println("Displayed: " + compat.getDisplayedChain().getName());
		}
		compat.removeProcessInteractionListener(listener);
		// With the listener removed, this change should print no Told line, so only Main and
		// Subprocess are announced.
		compat.setDisplayedChain(new OperatorChain("Unheard"));

		for (String jar : args) {
			Plugin plugin = new Plugin(new File(jar));
			compat.reregister(plugin);
			compat.finishReregister(plugin);
			System.out.println("Plugins: " + compat.getAllPlugins().stream().map(Plugin::getName).toList());
			compat.clearSignatureCache(plugin);
			compat.tearDown(plugin);
			System.out.println("Plugins: " + compat.getAllPlugins().stream().map(Plugin::getName).toList());
		}
	}
}
