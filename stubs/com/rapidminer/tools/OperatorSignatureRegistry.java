// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.tools;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Holds the providers (plugin prefixes) whose operators were registered. */
public class OperatorSignatureRegistry {

	public static final OperatorSignatureRegistry INSTANCE = new OperatorSignatureRegistry();

	private final Set<String> providers = new CopyOnWriteArraySet<>();

	public Set<String> getProviders() {
		return providers;
	}

	public void removeProvider(String provider, boolean clearOnDisk) {
		providers.remove(provider);
	}
}
