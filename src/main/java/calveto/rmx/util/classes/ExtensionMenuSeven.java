/*
 * Answers the main frame's own Extensions menu; setMainFrame must run first, or getExtensionsMenu
 * throws a NullPointerException on the null frame.
 */
package calveto.rmx.util.classes;

import com.rapidminer.gui.MainFrame;

import calveto.rmx.util.interfaces.ExtensionMenuProxy;

import javax.swing.JMenu;

/** Uses the Extensions menu of version 7.0 and later. */
public class ExtensionMenuSeven implements ExtensionMenuProxy {

	private MainFrame mainframe;

	@Override
	public void setMainFrame(MainFrame mainframe) {
		this.mainframe = mainframe;
	}

	@Override
	public JMenu getExtensionsMenu() {
		return mainframe.getExtensionsMenu();
	}
}
