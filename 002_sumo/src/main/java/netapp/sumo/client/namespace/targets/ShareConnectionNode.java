package netapp.sumo.client.namespace.targets;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.ShareConnection;

/**
 * Wrapper for each ShareConnection to represent it on the STree
 *
 */
public class ShareConnectionNode extends PresentationNode
{
    private ShareConnection _connection;

    /**
     * Constructor for the Presentation object.
     *
     * @param con ShareConnection object to be represented.
     */
    public ShareConnectionNode(ShareConnection con)
    {
        super();
        // The connection is stored through setObject, so the constructor and later updates set the
        // same field.
        setObject(con);
    }

    /**
     * Sets the ShareConnection object to be represented.
     *
     * @param con ShareConnection object
     */
    public void setObject(ShareConnection con)
    {
        _connection = con;
    }

    /**
     * Returns the ShareConnection object represented by this class.
     * @return the ShareConnection object.
     */
    public ShareConnection getObject()
    {
        return _connection;
    }

    /**
     * Returns the ShareConnection object represented by the Node
     * @param node the node whose ShareConnection object is needed
     * @return The ShareConnection object from the node
     */
    public static ShareConnection getConnection(Object node)
    {
        // The argument must be a ShareConnectionNode. Any other object throws ClassCastException,
        // and null throws NullPointerException.
        return ((ShareConnectionNode)node).getObject();
    }
}
