// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui;

import com.rapidminer.gui.flow.ProcessPanel;

import javax.swing.JMenu;

/** A plain class with no window, so it runs headless. */
public class MainFrame {

	private final ProcessPanel processPanel = new ProcessPanel();
	private final JMenu extensionsMenu = new JMenu("Extensions");
	private final JMenu toolsMenu = new JMenu("Tools");

	public ProcessPanel getProcessPanel() {
		return processPanel;
	}

	public JMenu getExtensionsMenu() {
		return extensionsMenu;
	}

	public JMenu getToolsMenu() {
		return toolsMenu;
	}
}
