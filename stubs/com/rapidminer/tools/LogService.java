// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.tools;

import java.util.logging.Logger;

public class LogService {

	public static Logger getRoot() {
		return Logger.getLogger("com.rapidminer");
	}
}
