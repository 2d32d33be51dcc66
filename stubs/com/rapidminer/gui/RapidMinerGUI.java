// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui;

public class RapidMinerGUI {

	private static final MainFrame MAIN_FRAME = new MainFrame();

	public static MainFrame getMainFrame() {
		return MAIN_FRAME;
	}
}
