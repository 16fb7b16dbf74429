/*
 * Starts the standalone Disks tool: main installs a DialogApiManager as the default Zephyr API
 * manager, then builds a browser frame holding one DisksViewer.
 */
package netapp.sumo.client.disk;

import netapp.manage.NaException;
import netapp.sumo.client.actions.ClientActionModel;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
 * Disk tool launch class.
 */
public class DisksBrowser extends SBrowser {
    private final static String DFM_DISK_ERROR_TITLE = "Retrieving Disks From DataFabric Manager Server";

    public DisksBrowser() {
        super(new ClientActionModel());
        // Building the viewer loads the disk groups; on NaException the error is shown and the
        // constructor returns before pack and setVisible, so no frame is shown.
        try {
            addComponent(new DisksViewer());
        }
        catch (NaException e) {
            Dialog.showErrorDialog(null, DFM_DISK_ERROR_TITLE, e.getMessage());
            return;
        }
        pack();
        setVisible(true);
    }

    protected String getFrameTitle() {
        return "Disks";
    }

    public static void main(String[] args) {
        ZephyrServer.setDefaultApiManager(new DialogApiManager());
        new DisksBrowser();
    }
}
