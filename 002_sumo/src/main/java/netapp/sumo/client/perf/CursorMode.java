package netapp.sumo.client.perf;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.RootPaneContainer;

/**
 * Shows the wait cursor over one window (a frame, an internal frame or a dialog) while work
 * started from it runs. Work may overlap: the cursor comes back when the last one ends.
 */
public class CursorMode {
    private RootPaneContainer _container;
    private int _busyCount = 0;

    /**
     * @param container A JFrame, JInternalFrame or JDialog.
     */
    public CursorMode(Component container) {
        _container = (RootPaneContainer)container;
    }

    /**
     * Begin (true) or end (false) one piece of work.
     */
    public synchronized void setBusy(boolean busy) {
        _busyCount += busy ? 1 : -1;
        Component glassPane = _container.getGlassPane();
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        glassPane.setVisible(_busyCount > 0);
    }
}
