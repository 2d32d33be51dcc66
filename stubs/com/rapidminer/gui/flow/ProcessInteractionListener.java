// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.gui.flow;

import com.rapidminer.operator.OperatorChain;

public interface ProcessInteractionListener {
	void displayedChainChanged(OperatorChain displayedChain);
}
