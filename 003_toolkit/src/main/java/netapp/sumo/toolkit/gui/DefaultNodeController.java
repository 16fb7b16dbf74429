/*
 * Controller for tree components that refreshes the shared menu and tool bar actions on focus and
 * selection changes and shows a popup menu on right-click. A right-click on an unselected node
 * selects that node alone, and the earlier selection comes back when the popup closes. If the tree
 * lacks permanent focus, the popup waits in a runnable while focus is requested.
 */
package netapp.sumo.toolkit.gui;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import netapp.sumo.toolkit.gui.node.PresentationNode;

public class DefaultNodeController
	extends Controller
{
	public void onPermanentFocusGained(SComponent component) {
		// update action model's toolbar actions and menu actions
		component.fireActionChanged();
	}

	/**
	 * A selection change in an unfocused component leaves the actions as they are; they refresh
	 * later through onPermanentFocusGained.
	 */
	public void onSelectionChanged(JComponent component) {
		SComponent sc = (SComponent) component;
		if (sc.isPermanentFocusOwner()) {
			// update action model's toolbar actions and menu actions
			sc.fireActionChanged();
		}
	}

	public void onRightClick(JComponent component, MouseEvent e) {
		// The component must be an STreeComponent, or this cast throws ClassCastException.
		STreeComponent stree = (STreeComponent) component;
		PresentationNode node = stree.getNodeAt(e.getPoint());
		if (node == null)
			return;

		PresentationNode[] selection = stree.getSelectionNodes();

		// save the selection,
		// and select the right-clicked node if the node has been unselected
		int i;
		for (i = 0; i < selection.length; ++i) {
			if (node == selection[i])
				break;
		}
		// i equals the length only when no selected node matched: with {A, B} selected, a
		// right-click on C selects C alone, while a right-click on B keeps {A, B}.
		if (i == selection.length)
			stree.setSelectionNode(node);

		// show popup menu
		PopupMenuRunnable runnable =
			new PopupMenuRunnable(stree, selection, e);
		if (stree.isPermanentFocusOwner()) {
			runnable.run();
		} else {
			stree.addFocusRunnable(runnable);
			stree.requestPermanentFocus();
		}
	}

	private class PopupMenuRunnable
		implements Runnable
	{
		private STreeComponent _stree;
		private MouseEvent _mouseEvent;
		private PresentationNode[] _selection;

		public PopupMenuRunnable(
			STreeComponent stree,
			PresentationNode[] selection,
			MouseEvent mouseEvent)
		{
			_stree = stree;
			_selection = selection;
			_mouseEvent = mouseEvent;
		}

		public void run() {
			// active the popup menu at the right-clicked node
			ActionModel model = SBrowser.getActionModel(_stree);
			model.setPopupActions(_stree.getPopupActions());

			SPopupMenu popup = new SPopupMenu(model);

			// An empty popup is neither shown nor given a listener, so a node selected by the
			// right-click stays selected.
			if (!popup.isEmpty()) {
				popup.addPopupMenuListener(new PopupMenuListener() {
					public void popupMenuCanceled(PopupMenuEvent e) {}

					// Runs whenever the popup hides, after a chosen item or a cancel, and puts
					// back the selection saved before the click.
					public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
						// restore the selection
						_stree.setSelectionNodes(_selection);
					}

					public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
				});

				popup.show(
					_mouseEvent.getComponent(),
					_mouseEvent.getX(), _mouseEvent.getY());
			}
		}
	}
}
