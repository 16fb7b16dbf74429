package netapp.sumo.client.perf;

import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import netapp.sumo.toolkit.event.SumoLog;

/**
 * Arranges the windows of a desktop that are not iconified.
 */
class DesktopUtils {
    private static final int CASCADE_OFFSET = 30;

    /**
     * Each window is offset from the previous one down and to the right.
     */
    static void cascadeAll(JDesktopPane desktop) {
        JInternalFrame[] frames = getFrames(desktop);
        Dimension d = desktop.getSize();
        int n = frames.length;
        int width = Math.max(d.width - (n - 1) * CASCADE_OFFSET, d.width / 2);
        int height = Math.max(d.height - (n - 1) * CASCADE_OFFSET, d.height / 2);
        for (int i = 0; i < n; i++) {
            frames[i].setBounds(i * CASCADE_OFFSET, i * CASCADE_OFFSET, width, height);
        }
    }

    /**
     * The windows are stacked one above the other, each the full width.
     */
    static void tileHorizontal(JDesktopPane desktop) {
        JInternalFrame[] frames = getFrames(desktop);
        Dimension d = desktop.getSize();
        for (int i = 0; i < frames.length; i++) {
            int y = d.height * i / frames.length;
            frames[i].setBounds(0, y, d.width, d.height * (i + 1) / frames.length - y);
        }
    }

    /**
     * The windows stand side by side, each the full height.
     */
    static void tileVertical(JDesktopPane desktop) {
        JInternalFrame[] frames = getFrames(desktop);
        Dimension d = desktop.getSize();
        for (int i = 0; i < frames.length; i++) {
            int x = d.width * i / frames.length;
            frames[i].setBounds(x, 0, d.width * (i + 1) / frames.length - x, d.height);
        }
    }

    /**
     * The windows that are not iconified, restored from maximized size.
     */
    private static JInternalFrame[] getFrames(JDesktopPane desktop) {
        JInternalFrame[] all = desktop.getAllFrames();
        Vector frames = new Vector();
        for (int i = all.length - 1; i >= 0; i--) {
            if (all[i].isIcon()) {
                continue;
            }
            try {
                all[i].setMaximum(false);
            } catch (PropertyVetoException e) {
                SumoLog.logError("Unable to restore the frame: " + e);
            }
            frames.add(all[i]);
        }
        return (JInternalFrame[])frames.toArray(new JInternalFrame[frames.size()]);
    }
}
