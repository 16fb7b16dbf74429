package netapp.sumo.client.tools;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.SBrowser;

/**
 * Browser frame hosting a single {@link ToolsViewer} component.
 */
@SuppressWarnings("serial")
public class ToolsBrowser extends SBrowser {

    public ToolsBrowser() {
        // The model keeps this browser so that Close and Exit act on this frame.
        setActionModel(new ToolsActionModel(this));
        addComponent(new ToolsViewer());
        // Packs after the viewer is added so that the viewer's preferred size sets the frame size.
        this.pack();
    }

    /**
     * Called by the Exit menu item; closes all frames.
     */
    public void exit() {
        getFrameManager().closeAll(this);
    }

    protected String getFrameTitle() {
        return "Tools";
    }

    public static void main(String[] args) {
        // Installs the dialog-based API manager before any browser or tool window is built.
        // The tools work with the current DFM: the stored one, whose password is asked for.
        Sumo.useStoredDFM();
        new ToolsBrowser().setVisible(true);
    }

}
