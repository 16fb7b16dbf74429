/*
 * Standalone volumes window: main installs a DialogApiManager as the default API manager, then the
 * constructor builds a frame around a VolumesViewer and shows it.
 */
package netapp.sumo.client.volume;

import netapp.manage.NaException;
import netapp.sumo.client.actions.ClientActionModel;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

public class VolumesBrowser extends SBrowser
{
	private static final String DFM_VOLUME_ERROR_TITLE =
		"Retrieving Volumes From DataFabric Manager Server";

	public VolumesBrowser()
	{
		super(new ClientActionModel());

		try
		{
			addComponent(new VolumesViewer());
		}
		catch (NaException e)
		{
			// Returning here skips pack and setVisible, so when the viewer cannot be built the
			// user sees only this error and no frame.
			Dialog.showErrorDialog(null, DFM_VOLUME_ERROR_TITLE, e.getMessage());
			return;
		}

		this.pack();
		this.setVisible(true);
	}

	protected String getFrameTitle()
	{
		return "Volumes";
	}

	public static void main(String[] args)
	{
		ZephyrServer.setDefaultApiManager(new DialogApiManager());
		new VolumesBrowser();
	}
}
