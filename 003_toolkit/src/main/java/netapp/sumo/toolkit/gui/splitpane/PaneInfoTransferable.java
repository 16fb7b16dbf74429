/*
 * Carries a PaneInfo through a drag and drop inside one JVM. The static block builds a single
 * local-object flavor naming the PaneInfo class. Each transferable offers only that flavor and
 * hands back the held PaneInfo reference itself.
 */
package netapp.sumo.toolkit.gui.splitpane;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import netapp.sumo.toolkit.event.SumoLog;

public class    PaneInfoTransferable
implements      Transferable
{
    public static DataFlavor PANE_INFO_DATA_FLAVOR ;

    private PaneInfo _paneInfo;

    static
    {
        try
        {
            PANE_INFO_DATA_FLAVOR = new DataFlavor(
                    DataFlavor.javaJVMLocalObjectMimeType +
                    ";class=\"" + 
                    PaneInfo.class.getName() + 
                    "\"");
        }
        catch (ClassNotFoundException cnfe)
        {
            SumoLog.logError(cnfe);
        }
    }

    public PaneInfoTransferable(PaneInfo paneInfo)
    {
        _paneInfo = paneInfo;
    }

    public Object getTransferData(DataFlavor dataFlavor)
    {
        // Flavors are compared by identity, so only the shared static instance matches. A flavor
        // built separately, even with the same MIME type, gets null here.
        if (PANE_INFO_DATA_FLAVOR == dataFlavor)
            return _paneInfo ;

        return null;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        DataFlavor[] flavors = { PANE_INFO_DATA_FLAVOR } ;
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor dataFlavor)
    {
        if (PANE_INFO_DATA_FLAVOR == dataFlavor)
            return true;

        return false;
    }
}
