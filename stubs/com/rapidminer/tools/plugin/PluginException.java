// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.tools.plugin;

public class PluginException extends Exception {

	public PluginException(String message) {
		super(message);
	}
}
