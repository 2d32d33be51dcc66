package calveto.rmx.util.interfaces;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.operator.OperatorChain;

/** Compatibility picks one implementation per platform version; it shows and watches the displayed chain. */
public interface ProcessRendererProxy {
	void setMainFrame(MainFrame mainframe);

	void addProcessInteractionListener(ProcessInteractionListener pil);

	void removeProcessInteractionListener(ProcessInteractionListener pil);

	OperatorChain getDisplayedChain();

	void setDisplayedChain(OperatorChain opChain);
}
