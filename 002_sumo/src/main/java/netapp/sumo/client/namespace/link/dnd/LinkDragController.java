/*
 * Starts a drag of link nodes from a tree view. When a drag gesture begins over a node, the
 * focused selection is checked to hold only LinkNode instances. Those nodes are copied into a
 * LinkNode array and wrapped in a LinkTransferable, which is handed to the tree's startDrag. The
 * LinkNode class object used for that check is loaded by name once and kept in a static field.
 */
package netapp.sumo.client.namespace.link.dnd;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSourceDropEvent;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.link.LinkTransferable;
import netapp.sumo.toolkit.gui.Controller;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Selection;

public class LinkDragController extends Controller {

    public LinkDragController() {
    }

    public boolean onDrag(JComponent comp, DragGestureEvent evt) {
        STreeComponent tree = (STreeComponent) comp;
        // A gesture that starts over no node returns false; one that starts over a node returns
        // true whether or not a drag actually starts.
        if (tree.getNodeAt(evt.getDragOrigin()) == null)
            return false;
        LinkNode[] nodes = getExportLinkNodes(tree);
        if (nodes == null)
            return true;
        else {
            tree.startDrag(evt, new LinkTransferable(tree, evt.getDragAction(), nodes));
            return true;
        }
    }

    public void onDropComplete(JComponent comp, DragSourceDropEvent evt) {
    }

    private LinkNode[] getExportLinkNodes(STreeComponent tree) {

        PresentationNode selNodes[] = tree.getFocusedSelectionNodes();

        // The class is loaded on first use and the cached value is reused after that; a mixed
        // selection makes this method return null, so no drag starts.
        if (!Selection.isHomogenousSelection(selNodes, linkNodeClass == null ? (linkNodeClass = loadClass("netapp.sumo.client.namespace.link.LinkNode")) : linkNodeClass))
            return null;
        LinkNode links[] = new LinkNode[selNodes.length];
        for (int idx = 0; idx < selNodes.length; idx++)
            links[idx] = (LinkNode) selNodes[idx];

        return links;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class linkNodeClass;
}
