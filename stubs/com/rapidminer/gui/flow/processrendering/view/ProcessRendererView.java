// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui.flow.processrendering.view;

import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.gui.flow.processrendering.model.ProcessRendererModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessRendererView {

	private final List<ProcessInteractionListener> listeners = new CopyOnWriteArrayList<>();
	private final ProcessRendererModel model = new ProcessRendererModel(listeners);

	public void addProcessInteractionListener(ProcessInteractionListener l) {
		listeners.add(l);
	}

	public void removeProcessInteractionListener(ProcessInteractionListener l) {
		listeners.remove(l);
	}

	public ProcessRendererModel getModel() {
		return model;
	}
}
