/*
 * Answers the main frame's Tools menu as the extensions menu; setMainFrame must run first, since
 * until then the frame is null and getExtensionsMenu throws.
 */
package calveto.rmx.util.classes;

import com.rapidminer.gui.MainFrame;

import calveto.rmx.util.interfaces.ExtensionMenuProxy;

import javax.swing.JMenu;

/** Uses the Tools menu, where extensions went before version 7.0. */
public class ExtensionMenuOld implements ExtensionMenuProxy {

	private MainFrame mainframe;

	@Override
	public void setMainFrame(MainFrame mainframe) {
		this.mainframe = mainframe;
	}

	@Override
	public JMenu getExtensionsMenu() {
		return mainframe.getToolsMenu();
	}
}
