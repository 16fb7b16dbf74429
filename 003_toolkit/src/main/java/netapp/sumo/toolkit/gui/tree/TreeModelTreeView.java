/*
 * Shows a PresentationNode hierarchy as a Swing tree that shares the STreeComponent's selection
 * model and renders through it, and maps screen points back to nodes.
 */
package netapp.sumo.toolkit.gui.tree;

import java.awt.Point;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.renderer.SumoTreeCellRenderer;

/**
 * A tree view of a tree model.
 */
public class TreeModelTreeView extends JTree implements TreeModelView {

    private STreeComponent _stree;

    /**
     * Constructs a <code>TreeModelTreeView</code>.
     * @param stree A <code>STreeComponent</code>.
     */
    public TreeModelTreeView(STreeComponent stree) {
        _stree = stree;

        setOpaque(false);
        setCellRenderer(new SumoTreeCellRenderer(_stree));
        // A zero row height makes JTree ask the renderer for each row's own height.
        setRowHeight(0);
        // Selecting in this tree changes the STree's selection model directly.
        setSelectionModel(_stree.getTreeSelectionModel());
    }

    public PresentationNode getNodeAt(Point p) {
        int row = getRowForLocation((int)p.getX(), (int)p.getY());
        // -1 means the point is on no row; the path is looked up only after a hit.
        if (row == -1)
            return null;
        else {
            TreePath path = getPathForLocation((int)p.getX(), (int)p.getY());
            return (PresentationNode) path.getLastPathComponent();
        }
    }

    public void setRootNode(PresentationNode rootNode) {
        setModel(new DefaultTreeModel(rootNode));
    }
}
