package netapp.sumo.toolkit.gui.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 *  Encapsulate access to the java.awt.Toolkit system clipboard.
 */

public class SystemClipboard
{
    /**
     * The system clipboard is fetched once at class load and shared by every caller.
     */
    private static EmptyTransferable  _emptyTransferable;
    private static Clipboard          _clipboard;
    
    // Construction

    static 
    {
        _emptyTransferable = new EmptyTransferable();
        _clipboard         = Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    private SystemClipboard()
    {
    }

    // Statics
    
    /**
     *  Get the current contents of the clipboard.
     */
    
    public static Transferable getContents()
    {
        // The AWT clipboard does not use the requestor argument, so null is passed.
        return _clipboard.getContents(null);
    }

    /**
     *  Clear the clipboard, by assigning an empty Transferable.
     */
    
    public static void clear()
    {
        // This replaces the contents with a Transferable that offers no flavors. Because the owner
        // is null, no lostOwnership callback is made for it.
        _clipboard.setContents(_emptyTransferable, null);
    }
    
    /**
     *  Set the clipboard contents.
     */

    public static void setContents(Transferable transferable, ClipboardOwner owner)
    {
        _clipboard.setContents(transferable, owner);
    }

    // Internal classes
    
    /**
     *  Semantically empty Transferable.
     */

    private static class EmptyTransferable implements Transferable
    {
        /**
         * This returns null instead of throwing, because isDataFlavorSupported() refuses every
         * flavor.
         */
        public Object             getTransferData(DataFlavor flavor)
        {
            return null;
        }
        
        public DataFlavor []      getTransferDataFlavors()
        {
            return new DataFlavor[0];
        }
        
        public boolean            isDataFlavorSupported(DataFlavor flavor)
        {
            return false;
        }
    }
}
