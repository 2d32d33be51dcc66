// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui.tools;

public class VersionNumber {

	private final long value;

	public VersionNumber(int major, int minor, int patch) {
		value = (major * 1000L + minor) * 1000L + patch;
	}

	public boolean isAbove(VersionNumber other) {
		return value > other.value;
	}
}
