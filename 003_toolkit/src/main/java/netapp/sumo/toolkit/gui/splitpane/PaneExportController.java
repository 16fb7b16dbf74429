/*
 * Starts a pane drag for a split pane. The drag origin is mapped from the component that saw the
 * gesture into split pane coordinates, and when that point lies over a pane, the pane's info is
 * wrapped in a transferable and handed to the split pane's startDrag.
 */
package netapp.sumo.toolkit.gui.splitpane;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import netapp.sumo.toolkit.gui.Controller;
import netapp.sumo.toolkit.gui.SSplitPane;

public class PaneExportController extends Controller
{
    SSplitPane _splitPane;

    public PaneExportController(SSplitPane pane)
    {
        _splitPane = pane;
    }

    public boolean onDrag(JComponent component, DragGestureEvent evt)
    {
        Point p = SwingUtilities.convertPoint(
                        evt.getComponent(), evt.getDragOrigin(), _splitPane);

        PaneInfo paneInfo = _splitPane.getPaneAt(p);
        // A null pane means the origin was over no pane, such as a gap, so no drag starts and
        // false is returned.
        if (paneInfo != null)
        {
            _splitPane.startDrag(
                    evt, new PaneInfoTransferable(paneInfo));
            
            return true;
        }
        return false;
    }
}
