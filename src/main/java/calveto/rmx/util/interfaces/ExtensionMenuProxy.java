package calveto.rmx.util.interfaces;

import com.rapidminer.gui.MainFrame;

import javax.swing.JMenu;

/** Compatibility picks one implementation per platform version; it finds the extensions menu. */
public interface ExtensionMenuProxy {
	void setMainFrame(MainFrame mainframe);

	JMenu getExtensionsMenu();
}
