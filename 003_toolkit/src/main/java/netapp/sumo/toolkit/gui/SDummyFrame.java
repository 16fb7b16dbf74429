package netapp.sumo.toolkit.gui;

/**
 * An owner frame for wizards and dialogs that run without an application window. It is never
 * shown, and it does not join the frame manager, so closing the real frames never counts or
 * closes it.
 */
public class SDummyFrame extends SFrame {

    public SDummyFrame() {
        super();
    }

    /**
     * The dummy frame is not an application frame, so it registers no closing listener.
     */
    public void addAppClosingListener() {
    }

    /**
     * Dialogs that borrow their owner's title, such as the login dialog, show this.
     */
    protected String getFrameTitle() {
        return "Login";
    }
}
