package netapp.sumo.client.provisioning;

import netapp.manage.NaException;
import netapp.sumo.client.actions.ClientActionModel;
import netapp.sumo.client.aggregate.AggregatesViewer;
import netapp.sumo.client.disk.DisksViewer;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.client.volume.VolumesViewer;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
 * Storage viewer and manager for the volume provisioning client.
 *
 */
public class ProvisioningBrowser extends SBrowser {

	private static final String DFM_ERROR_TITLE = "Retrieving Data From DataFabric Manager Server";

	/**
	 * Creates a new ProvisioningBrowser and makes it visible.
	 * If the viewers cannot be created, an error dialog is shown instead.
	 */
	public ProvisioningBrowser() {
		super(new ClientActionModel());
        setupTabs();

        // If any viewer fails, the constructor returns early: the error dialog is shown and the
        // frame is never packed or shown. Viewers added before the failure stay added.
        try {
        	addComponent(new VolumesViewer());
            addComponent(new AggregatesViewer());
            addComponent(new DisksViewer());
		} catch (NaException e) {
            Dialog.showErrorDialog(null, DFM_ERROR_TITLE, e.getMessage());
            return;
		}
		
		// Packed only after all viewers are added, so the frame size takes them all into account.
		pack();
		setVisible(true);
	}

	/**
	 * Returns the title suitable for the content frame.
	 */
	protected String getFrameTitle() {
		return "Storage Provisioning";
	}

	public static void main(String[] args) {
		ZephyrServer.setDefaultApiManager(new DialogApiManager());
		new ProvisioningBrowser();
	}
}
