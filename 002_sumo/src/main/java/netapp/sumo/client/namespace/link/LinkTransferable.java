package netapp.sumo.client.namespace.link;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.SComponent;
import netapp.sumo.toolkit.gui.SumoTransferable;
import netapp.sumo.toolkit.gui.util.SystemClipboard;

/**
 * The transferable used for Drag & Drop of link nodes.
 */
public class LinkTransferable extends SumoTransferable
{
    /**
     * Local object reference flavor for this class.
     */
    public static DataFlavor DATA_FLAVOR = null;
    /**
     * Cached Class object, looked up once on first use.
     */
    static Class linkTransferableClass;
    static {
        try
        {
            // A JVM-local object flavor naming this class, so the transfer data is this object
            // itself and only works within the same JVM. If the class cannot be loaded, the error
            // is logged and DATA_FLAVOR stays null.
            DATA_FLAVOR =
                new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType+ ";class=\""+(linkTransferableClass == null ? (linkTransferableClass = classForName("netapp.sumo.client.namespace.link.LinkTransferable")) : linkTransferableClass).getName()+"\"");
        }
        catch (ClassNotFoundException e)
        {
            SumoLog.logError (e);
        }
    }

    /**
     * Retrieve a transferable from the clipboard. 
     */
    public static LinkTransferable getTransferableFromClipboard()
    {
        Transferable trans = SystemClipboard.getContents();
        // Returns null when the clipboard holds anything other than a link transfer.
        if (!trans.isDataFlavorSupported(DATA_FLAVOR))
        {
            return null;
        }
        return getTransferable (trans);
    }

    /**
     * Retrieve the transferable object from a transferable.
     */
    public static LinkTransferable getTransferable (Transferable trans)
    {
        LinkTransferable transferable = null;
        try
        {
            // An IOException is logged and the method returns null.
            transferable = (LinkTransferable) trans.getTransferData (DATA_FLAVOR);
        }
        catch (UnsupportedFlavorException e)
        {
            //
            //  Unsupported flavor means that the trans does not
            // support my local transfer.  Not really an exceptional
            // case.
            //
            return null;
        }
        catch (IOException e)
        {
            SumoLog.logError (e);
        }
        return transferable;
    }

    /**
     * The link nodes in this transfer.
     */
    private LinkNode[] _linkNodes;

    /**
     * Construct a transferable to manage the contributed link nodes
     * during a transfer action.
     */
    public LinkTransferable(SComponent source, int action, LinkNode[] linkNodes)
    {
        super (source, action);
        // The array is kept as passed in, and getLinkNodes returns that same array.
        _linkNodes = linkNodes;
    }

    // ///////////////////////////////////////////////////////////////
    // Transferable support methods
    // ///////////////////////////////////////////////////////////////

    /**
     * Retrieve my data. 
     */
    public Object getTransferData(DataFlavor flavor)
    {
        // Compared by identity, so only the shared DATA_FLAVOR instance matches. Other flavors get
        // null instead of an exception.
        if (DATA_FLAVOR == flavor)
            return this;
        return null;
    }

    /**
     * Retrieve the data flavors.
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] { DATA_FLAVOR };
    }

    /**
     * Check if a flavor is supported by this transfer.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        if (DATA_FLAVOR == flavor)
            return true;
        return false;
    }


    /**
     * Retrieve the link nodes in this transferable.  
     */
    public LinkNode[] getLinkNodes()
    {
        return _linkNodes;
    }


    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex) {
            // Turned into an unchecked error so the call can sit inside the static initializer's
            // expression.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    } /* classForName() */

}
