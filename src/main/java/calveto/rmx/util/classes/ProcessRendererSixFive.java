/*
 * Works on the renderer view fetched once in setMainFrame, which must therefore run first:
 * listeners go to the view, and the displayed chain is read and written on the view's model.
 */
package calveto.rmx.util.classes;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.gui.flow.processrendering.view.ProcessRendererView;
import com.rapidminer.operator.OperatorChain;

import calveto.rmx.util.interfaces.ProcessRendererProxy;

/** Uses the process renderer view of version 6.5 and later. */
public class ProcessRendererSixFive implements ProcessRendererProxy {

	private ProcessRendererView renderer;

	@Override
	public void setMainFrame(MainFrame mainframe) {
		renderer = mainframe.getProcessPanel().getProcessRenderer();
	}

	@Override
	public void addProcessInteractionListener(ProcessInteractionListener pil) {
		renderer.addProcessInteractionListener(pil);
	}

	@Override
	public void removeProcessInteractionListener(ProcessInteractionListener pil) {
		renderer.removeProcessInteractionListener(pil);
	}

	@Override
	public OperatorChain getDisplayedChain() {
		return renderer.getModel().getDisplayedChain();
	}

	@Override
	public void setDisplayedChain(OperatorChain opChain) {
		renderer.getModel().setDisplayedChain(opChain);
		// Storing the chain notifies no one; this fire call is what passes the new chain to the
		// interaction listeners added here.
		renderer.getModel().fireDisplayedChainChanged();
	}
}
