/*
 * A tree that loads children lazily and allows only single selection, reporting the chosen node's
 * id to one listener. Subclasses fill a hidden root through addNodes. Expanding a node calls its
 * populateChildren, so children load on first expansion. Selection changes store the node and pass
 * its id to the listener, or null when nothing selectable is chosen. A renderer gives each
 * TreeChooserNode its own icon.
 */
package netapp.sumo.toolkit.gui.util;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import netapp.sumo.toolkit.zephyr.ZephyrServer;

public abstract class TreeChooser extends JTree implements TreeWillExpandListener,
        TreeSelectionListener {
    
    private TreeChooserNode _selectedNode;
    private TreeChooserListener _listener;
    private ZephyrServer _server;
    
    public TreeChooser(ZephyrServer server) {
        _server = server;
        
        this.setRootVisible(false);
        this.setShowsRootHandles(true);

        // addNodes runs inside this constructor, before the subclass's field initializers, so a
        // subclass must not rely on its own fields there.
        DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");
        addNodes(dummyRoot);
        this.setModel(new DefaultTreeModel(dummyRoot));

        // Single selection keeps getLastSelectedPathComponent equal to the one chosen node used in
        // valueChanged.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(this);
        addTreeWillExpandListener(this);

        setCellRenderer(new TreeChooserCellRenderer(this));
    }

    public ZephyrServer getServer() {
        return _server;
    }

    public void treeWillCollapse(TreeExpansionEvent event) {
        // no-op
    }
    
    public void treeWillExpand(TreeExpansionEvent event) {
        // The cast requires every expandable node to be a TreeChooserNode. populateChildren adds
        // children once, so repeated expansion adds no duplicates.
        TreeChooserNode sourceNode = (TreeChooserNode)event.getPath().getLastPathComponent();
        sourceNode.populateChildren();
    }
    
    public void valueChanged(TreeSelectionEvent e) {
        TreeChooserNode node = (TreeChooserNode)getLastSelectedPathComponent();
        
        // A cleared selection or a non-selectable node resets the stored node, so getSelectedNode
        // also returns null and the listener receives null.
        if (node == null || !node.isNodeSelectable()) {
            _selectedNode = null;
            if (_listener != null) {
                _listener.notifySelection(null);
            }
        } else {
            _selectedNode = node;
            if (_listener != null) {
                _listener.notifySelection(_selectedNode.getId());
            }
        }
    }
    
    public abstract void addNodes(DefaultMutableTreeNode dummyRoot);

    public void setTreeChooserListener(TreeChooserListener listener) {
        _listener = listener;
    }

    public TreeChooserListener getTreeChooserListener() {
        return _listener;
    }

    public String getSelectedNode() {
        return _selectedNode == null ? null : _selectedNode.getId();
    }

    // ***************************************************************
    // Renderer class for the tree nodes
    // ***************************************************************

    private static class TreeChooserCellRenderer extends DefaultTreeCellRenderer {
        private final TreeChooser chooser;
        
        private TreeChooserCellRenderer(TreeChooser treeChooser) {
            chooser = treeChooser;
        }
        
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected,
                boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, hasFocus);
            
            // Values that are not TreeChooserNode, such as a plain DefaultMutableTreeNode, get no
            // icon rather than the default folder or leaf icon.
            if (value instanceof TreeChooserNode) {
                TreeChooserNode node = (TreeChooserNode)value;
                setIcon(node.getIcon());
            } else {
                setIcon(null);
            }
            return this;
        }
    }
}
