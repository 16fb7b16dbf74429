package netapp.sumo.toolkit.gui.tree;

import java.awt.Point;

import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * The view component of an STreeComponent: it shows the children of a root node.
 */
public interface TreeModelView {
    public PresentationNode getNodeAt(Point p);

    public void setRootNode(PresentationNode rootNode);
}
