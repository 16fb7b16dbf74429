/*
 * Supplies a table column headed "Comment" whose cell for each row is the comment text read from
 * the link behind that row's LinkNode.
 */
package netapp.sumo.client.namespace.link.column;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * The comment column.
 */
public class CommentColumn extends SumoTableColumn
{
    /** Displayed column key */
    private static final String COLUMN_HEADER_NAME = "Comment";

    public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }

    public Object getValue(Object element)
    {
        // Each row element must be a LinkNode; any other type fails here with a
        // ClassCastException.
        LinkNode node = (LinkNode) element;
        return node.getObject().getComment();
    }
}
