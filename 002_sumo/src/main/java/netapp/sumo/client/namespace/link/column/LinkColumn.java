/*
 * Supplies a "Link" column whose cells are presentation nodes carrying the link's name qualified
 * by its root's name, plus the link node's own small icon.
 */
package netapp.sumo.client.namespace.link.column;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * The name column.
 */
public class LinkColumn extends SumoTableColumn
{
    /** Displayed column key */
    private static final String COLUMN_HEADER_NAME = "Link";

    public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }

    public Object getValue(Object object)
    {
		LinkNode aLinkNode = (LinkNode) object;
        // Assumes each link node sits directly under a RootNode; a parent of another type throws
        // ClassCastException.
        RootNode aRootNode = (RootNode) aLinkNode.getParent();
		// A single backslash joins the two names, so a root named R holding a link named L shows
		// as R\L.
		String linkName = aRootNode.getName() + "\\" + aLinkNode.getName();
        PresentationNode node = new PresentationNode(linkName);
		node.setSmallIcon(aLinkNode.getSmallIcon());
        return node;
    }
}
