package netapp.sumo.toolkit.gui;

import javax.swing.JInternalFrame;

/**
 * Framework level class for the windows inside a desktop pane: closable, resizable, maximizable
 * and iconifiable, branded like an SFrame.
 */
public abstract class SInternalFrame extends JInternalFrame {

    public SInternalFrame(String title) {
        super(title, true, true, true, true);
        SumoBrand.setupFrame(this);
    }

    /**
     * Called when the window gains or loses the focus. It does nothing by default.
     */
    public void setFocus(boolean focus) {
    }

    /**
     * Hook run when the window is closing. It does nothing by default.
     */
    public void close() {
    }

    /**
     * Gets the title of this window.
     */
    protected abstract String getFrameTitle();
}
