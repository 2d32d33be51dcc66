// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui.flow.processrendering.model;

import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.operator.OperatorChain;

import java.util.List;

public class ProcessRendererModel {

	private final List<ProcessInteractionListener> viewListeners;
	private OperatorChain displayedChain;

	public ProcessRendererModel(List<ProcessInteractionListener> viewListeners) {
		this.viewListeners = viewListeners;
	}

	public OperatorChain getDisplayedChain() {
		return displayedChain;
	}

	public void setDisplayedChain(OperatorChain displayedChain) {
		this.displayedChain = displayedChain;
	}

	public void fireDisplayedChainChanged() {
		for (ProcessInteractionListener l : viewListeners) {
			l.displayedChainChanged(displayedChain);
		}
	}
}
