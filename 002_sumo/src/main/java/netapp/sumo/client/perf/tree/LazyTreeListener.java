package netapp.sumo.client.perf.tree;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;

import netapp.manage.NaException;
import netapp.sumo.client.perf.CursorMode;
import netapp.sumo.client.perf.SwingWorker;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Fills a LazyTreeNode with its children in the background when it is first expanded, then shows
 * them.
 */
public class LazyTreeListener implements TreeWillExpandListener {

	private DefaultTreeModel _model;
	private CursorMode _cursorMode;

	/**
	 * @param model the model told of the new children; may be null.
	 * @param cursorMode the wait cursor while a node is filled.
	 */
	public LazyTreeListener(DefaultTreeModel model, CursorMode cursorMode) {
		_model = model;
		_cursorMode = cursorMode;
	}

	public void treeWillExpand(TreeExpansionEvent event) {
		Object last = event.getPath().getLastPathComponent();
		if (!(last instanceof LazyTreeNode) || ((LazyTreeNode) last).isFilled()) {
			return;
		}
		final LazyTreeNode node = (LazyTreeNode) last;
		new SwingWorker(_cursorMode) {
			public Object construct() {
				try {
					node.fill();
				} catch (NaException e) {
					DFM.logNaException(e);
				}
				return null;
			}

			public void finished() {
				if (_model != null) {
					_model.nodeStructureChanged(node);
				}
			}
		}.start();
	}

	public void treeWillCollapse(TreeExpansionEvent event) {
	}
}
