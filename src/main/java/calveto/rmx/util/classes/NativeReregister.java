package calveto.rmx.util.classes;

import com.rapidminer.tools.plugin.Plugin;

import calveto.rmx.util.interfaces.ReregisterProxy;

/** Hands on to the plugin's own methods, which work after version 10.3.1. */
public class NativeReregister implements ReregisterProxy {

	@Override
	public void reregister(Plugin p) {
		p.reregister();
	}

	@Override
	public void finishReregister(Plugin p) {
		p.finishReregister();
	}

	@Override
	public void tearDown(Plugin p) {
		p.tearDown();
	}
}
