/*
 * Resolves the renderer once, when setMainFrame calls getProcessRenderer on the process panel by
 * reflection, so setMainFrame must come first. Listener changes and getDisplayedChain then go to
 * that object by method name, while setting the chain asks the process panel instead.
 */
package calveto.rmx.util.classes;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.flow.ProcessInteractionListener;
import com.rapidminer.operator.OperatorChain;

import calveto.rmx.util.interfaces.ProcessRendererProxy;

import java.lang.reflect.Method;

/** Reaches the renderer of versions before 6.5 by reflection; the build knows only the newer API. */
public class ProcessRendererOld implements ProcessRendererProxy {

	private MainFrame mainframe;
	private Object renderer;

	@Override
	public void setMainFrame(MainFrame mainframe) {
		this.mainframe = mainframe;
		renderer = call(mainframe.getProcessPanel(), "getProcessRenderer");
	}

	@Override
	public void addProcessInteractionListener(ProcessInteractionListener pil) {
		call(renderer, "addProcessInteractionListener", pil);
	}

	@Override
	public void removeProcessInteractionListener(ProcessInteractionListener pil) {
		call(renderer, "removeProcessInteractionListener", pil);
	}

	@Override
	public OperatorChain getDisplayedChain() {
		return (OperatorChain) call(renderer, "getDisplayedChain");
	}

	@Override
	public void setDisplayedChain(OperatorChain opChain) {
		mainframe.getProcessPanel().showOperatorChain(opChain);
	}

	// calls the public method of that name and argument count; any failure is rethrown wrapped
	private static Object call(Object target, String name, Object... args) {
		try {
			for (Method m : target.getClass().getMethods()) {
				// Only name and parameter count are matched, so for call(renderer,
				// "addProcessInteractionListener", pil) any public one-argument method of that
				// name qualifies, and the first one getMethods lists wins.
				if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
					return m.invoke(target, args);
				}
			}
			throw new NoSuchMethodException(name);
		} catch (Exception e) {
			// A null target, a missing method and an exception thrown inside the invoked method
			// all surface as one unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}
