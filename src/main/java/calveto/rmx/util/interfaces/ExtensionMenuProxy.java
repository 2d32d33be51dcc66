package calveto.rmx.util.interfaces;

import com.rapidminer.gui.MainFrame;

import javax.swing.JMenu;

/**
 * Compatibility picks one implementation per platform version; it finds the menu that holds the
 * extensions.
 */
public interface ExtensionMenuProxy {
	void setMainFrame(MainFrame mainframe);

	JMenu getExtensionsMenu();
}
