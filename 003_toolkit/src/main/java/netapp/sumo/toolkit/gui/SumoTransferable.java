package netapp.sumo.toolkit.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * SumoTransferable is a <code>Transferable</code> that also keeps
 * the component the data originates from and the transfer action:
 *    SumoTransferable.getOriginComponent(); and 
 *    SumoTransferable.getTransferAction();
 */

public abstract class SumoTransferable implements Transferable
{
  /**
   * The origin component travels with the data, so the receiver can tell where a transfer started.
   */
  private SComponent _scomp;
  /**
   * Stored exactly as given, and setTransferAction() can replace it after the transferable has
   * been created.
   */
  private int _transferAction;

  public SumoTransferable(SComponent origComponent, int transferAction)
  {
    _scomp = origComponent;
    _transferAction = transferAction;
  }

  public SComponent getOriginComponent()
  {
    return _scomp;
  }

  public int getTransferAction()
  {
    return _transferAction;
  }

  /**
   * This can be used to change the transfer action.
   */
  public void setTransferAction(int transferAction)
  {
    _transferAction = transferAction;
  }

  // The following methods are part of the Transferable interface.

  public abstract Object getTransferData(DataFlavor flavor);

  /**
   * getTransferData, redeclared just above without a throws clause, forbids subclasses from
   * throwing UnsupportedFlavorException or IOException from it.
   */
  public abstract DataFlavor[] getTransferDataFlavors();

  public abstract boolean isDataFlavorSupported(DataFlavor flavor);
}
