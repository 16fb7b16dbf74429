/*
 * Builds a window's browser tree off the event dispatch thread through createBrowserTree, then
 * installs it in the folder tree, with nodes filled lazily on first expansion.
 */
package netapp.sumo.client.perf;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import netapp.sumo.client.perf.tree.LazyTreeListener;

/**
 * Builds a window's view tree and gives it to the window's folder tree.
 */
class ServerLoadWorker extends SwingWorker {
    final private SubWin _owner;

    ServerLoadWorker(SubWin owner, CursorMode cursorMode) {
        super(cursorMode);
        _owner = owner;
    }

    public Object construct() {
        return _owner.createBrowserTree();
    }

    public void finished() {
        // get() holds what construct() returned, so createBrowserTree must return a
        // DefaultMutableTreeNode for this cast to succeed.
        DefaultTreeModel model = new DefaultTreeModel((DefaultMutableTreeNode)get());
        _owner._folderTree.setModel(model);
        _owner._folderTree.addTreeWillExpandListener(
            new LazyTreeListener(model, _owner._cursorMode));
        _owner.refreshMenuState(null);
    }
}
