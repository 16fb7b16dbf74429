package netapp.sumo.toolkit.gui.splitpane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.Controller;
import netapp.sumo.toolkit.gui.SSplitPane;

public class PaneImportController extends Controller
{
    SSplitPane _splitPane;

    public PaneImportController(SSplitPane pane)
    {
        _splitPane = pane;
    }

    /**
     * Only pane transfers are accepted, and they keep the drop action the drag already carries.
     */
    public boolean onDragOver(JComponent component, DropTargetDragEvent evt)
    {
        if (evt.isDataFlavorSupported(
                    PaneInfoTransferable.PANE_INFO_DATA_FLAVOR))
        {
            evt.acceptDrag(evt.getDropAction());
            return true;
        }
        return false;
    }

    /**
     * Returns false only for other flavors. Once the flavor matches, every path completes the drop
     * and returns true, even when the drop fails.
     */
    public boolean onDrop(JComponent component, DropTargetDropEvent evt)
    {
        if (!evt.isDataFlavorSupported(
                    PaneInfoTransferable.PANE_INFO_DATA_FLAVOR))
        {
            return false ;
        }

        PaneInfo movedPane = null;
        try
        {
            // The JVM-local flavor hands over the same PaneInfo object the source holds, so the
            // identity comparisons below can match panes of this split pane.
            movedPane = (PaneInfo) 
                evt.getTransferable().getTransferData(
                        PaneInfoTransferable.PANE_INFO_DATA_FLAVOR);
        }
        catch (UnsupportedFlavorException ufe)
        {
            SumoLog.logError(ufe);
            // A failed read rejects the drop and completes it with false, so the drag source
            // learns that nothing moved.
            evt.rejectDrop();
            evt.dropComplete(false);
            return true;
        }
        catch (IOException ioe)
        {
            SumoLog.logError(ioe);
            evt.rejectDrop();
            evt.dropComplete(false);
            return true;
        }
        
        // evt.getLocation is relative to the drop target's component, so convert it before hit
        // testing.
        Point dropPoint = 
            SwingUtilities.convertPoint(
                    ((DropTarget)evt.getSource()).getComponent(), 
                    evt.getLocation(), _splitPane);
                    
        PaneInfo droppedOnPane = _splitPane.getPaneAt(dropPoint);
        // This is an identity comparison. Dropping a pane on itself changes nothing.
        if (droppedOnPane == movedPane)
        {
            // Can't drop on ourself
            evt.rejectDrop();
            evt.dropComplete(false);
            return true ;
        }

        // Figure out which pane we'll use to insert the dragged pane before
        PaneInfo insertBeforePane = getDropTargetPane(movedPane, dropPoint);
        // If the target is the pane right after the moved one, inserting there leaves the order
        // unchanged, so shift it past the dropped-on pane. For example, with A, B, C, dropping A
        // on the first half of B gives B; this moves the target to C, which yields B, A, C.
        if ((_splitPane.getNextVisiblePane(movedPane) == insertBeforePane))
        {
            PaneInfo paneDroppedOn = _splitPane.getPaneAt(dropPoint);

            if (_splitPane.getNextVisiblePane(movedPane) == paneDroppedOn)
                insertBeforePane = _splitPane.getNextVisiblePane(paneDroppedOn);
            else 
            if (_splitPane.getPreviousVisiblePane(movedPane) == paneDroppedOn)
                insertBeforePane = paneDroppedOn;
        }

        // Grab the source pane before the pane is moved because the move
        // will set the split pane in pane id to no longer point to the source
        // pane.
        SSplitPane source = movedPane.getSplitPane();
        
        // Then make a fresh pane info for the moved contents...
        PaneInfo moved = new PaneInfo(
                            movedPane.getId(),
                            movedPane.getName(),
                            movedPane.getContents(),
                            movedPane.getPercentSize());

        // A vertical split pane takes the moved pane directly. A horizontal one gets it wrapped in
        // a new vertical split pane.
        if (_splitPane.isVertical())
        {
            if (_splitPane == source)
                // Pane comes from this pane so insert it; the old one is removed below
                _splitPane.insertPane(moved, insertBeforePane);
            else
                // Pane comes from other pane.  
                _splitPane.insertPaneAndRedistributeSpace(moved, insertBeforePane);
        }
        else
        {
            // When inserting a pane into a horizontal splitpane, wrap it 
            // in a vertical splitpane
            SSplitPane vertSplitPane = new SSplitPane();
            // The wrapper holds the moved pane as its only pane, at index 0.
            vertSplitPane.addPane(moved, 0);
            
            // When inserting a pane into a horizontal splitpane we 
            // use the -1 percent size indicating we want to fill the pane
            // with the moved contents (meaning we revert back to a 
            // Preferred size after add.  But that simply will not do 
            // for vertical panes inserted in horizontal splits, as the vert 
            // split pane height falls to 0.  So, in this case we add just
            // one pixel enough so that the vertical pane sizes to its min
            if (moved.isMinimumSize())
                moved.setPaneSize(moved.getMinimumSize() + 1);

            // Wrap it all in a pane info
            PaneInfo newPane = new PaneInfo(
                                    vertSplitPane, null, vertSplitPane, -1.0);

            // The wrapper is both id and contents, has no name, and uses a negative percent size,
            // so it fills the space left by the other panes.
            _splitPane.insertPane(newPane, insertBeforePane);
        }

        // Finally, remove the pane from the source panel
        source.removePane(movedPane);

        // Listeners are told only after both the insert and the removal, so they see the final
        // arrangement.
        _splitPane.fireActionChanged();
        // Accepting before dropComplete(true) reports a successful move to the drag source.
        evt.acceptDrop(evt.getDropAction());
        evt.dropComplete(true);
        return true;
   }

   /**
    * Returns the pane to insert before, or null when the drop hits no pane and is not within the
    * leading 3 pixels.
    */
   private PaneInfo getDropTargetPane(PaneInfo sourcePane, Point dropAt)
   {
        // Now we have the target point and the source point

        PaneInfo paneDroppedOn = _splitPane.getPaneAt(dropAt);

        // Drop onto top/left gap ?
        if (paneDroppedOn == null)
        {
            if (_splitPane.isVertical())
            {
                // A drop in the first 3 pixels, before any pane, goes in front of the first
                // visible pane. This needs at least one visible pane.
                if (dropAt.y < 3)
                    return (PaneInfo) _splitPane.getVisiblePanes().get(0);
            }
            else
            {
                if (dropAt.x < 3)
                    return (PaneInfo) _splitPane.getVisiblePanes().get(0);
            }

            return null;
        }

        // Dropped on pane.  1st check if it goes before
        if (isDropBeforePane(paneDroppedOn, dropAt))
            return paneDroppedOn ;

        // Then there is only one other possibility (insert after)
        PaneInfo lastPane = _splitPane.getNextVisiblePane(paneDroppedOn);
        // The source pane is removed after the insert, so inserting before it is replaced by
        // inserting before the pane that follows it.
        if (lastPane == sourcePane)    // omit ourselves
            return _splitPane.getNextVisiblePane(lastPane);
        return lastPane;
   }
                    
   /**
    * A pane is split at its midpoint along the split axis. A pane at y=100 with height 51 counts
    * as "before" for drops above y=125 (51/2 truncates to 25).
    */
   private boolean isDropBeforePane(PaneInfo pane, Point dropPoint)
   {
        // The drop goes before this pane when the drop point lies
        // in the first half of the pane
        
        Component paneComponent = pane.getPane() ;
        Dimension paneDim = paneComponent.getSize() ;
        Point panePos = paneComponent.getLocation() ;
        if (_splitPane.isVertical())
        {
            // Add half the height to the top of the pane to get 
            // its middle
            int yPos = panePos.y + (paneDim.height / 2);
            if (dropPoint.y < yPos)
                return true ;
        }
        else
        {
            // The same midpoint test, along x for horizontal split panes.
            int xPos = panePos.x + (paneDim.width / 2);
            if (dropPoint.x < xPos)
                return true ;
        }

        return false ;
   }
}
