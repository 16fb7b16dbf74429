package netapp.sumo.toolkit.gui.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * Finds and places windows.
 */
public class WindowUtil {

    /**
     * Returns the component itself if it is a JFrame, else the JFrame that holds or owns it, else
     * the focused frame; null if there is none.
     */
    public static JFrame getParentFrame(Component component) {
        Component c = component;
        while (c != null) {
            if (c instanceof JFrame) {
                return (JFrame) c;
            }
            // A window's parent is its owner, so dialogs lead to the frame that owns them.
            c = c.getParent();
        }
        return getFocusedFrame();
    }

    /**
     * Returns the active JFrame, or null if no JFrame of this application is active.
     */
    public static JFrame getFocusedFrame() {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof JFrame && frames[i].isActive()) {
                return (JFrame) frames[i];
            }
        }
        return null;
    }

    /**
     * Centres the window over relativeTo when that is showing, otherwise on the screen; the top
     * left corner stays on the screen, so a window larger than its owner is not pushed off it.
     */
    public static void centerWindow(Window window, Window relativeTo) {
        Dimension size = window.getSize();
        Point origin = new Point(0, 0);
        Dimension area = Toolkit.getDefaultToolkit().getScreenSize();
        if (relativeTo != null && relativeTo.isShowing()) {
            origin = relativeTo.getLocationOnScreen();
            area = relativeTo.getSize();
        }
        window.setLocation(Math.max(0, origin.x + (area.width - size.width) / 2),
                           Math.max(0, origin.y + (area.height - size.height) / 2));
    }
}
