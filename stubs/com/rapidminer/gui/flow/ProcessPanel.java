// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui.flow;

import com.rapidminer.gui.flow.processrendering.view.ProcessRendererView;
import com.rapidminer.operator.OperatorChain;

public class ProcessPanel {

	private final ProcessRendererView renderer = new ProcessRendererView();

	public ProcessRendererView getProcessRenderer() {
		return renderer;
	}

	public void showOperatorChain(OperatorChain chain) {
		renderer.getModel().setDisplayedChain(chain);
		renderer.getModel().fireDisplayedChainChanged();
	}
}
