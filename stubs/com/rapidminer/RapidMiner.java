// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer;

import com.rapidminer.gui.tools.VersionNumber;

public class RapidMiner {

	public static VersionNumber getVersion() {
		return new VersionNumber(9, 10, 0);
	}
}
