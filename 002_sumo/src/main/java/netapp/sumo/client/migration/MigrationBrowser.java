/*
 * The migration browser window: it installs its action model and status bar, adds the migration
 * viewer, and shows itself.
 */
package netapp.sumo.client.migration;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.SStatusBar;
import netapp.sumo.toolkit.gui.util.Dialog;

public class MigrationBrowser extends SBrowser {

	public MigrationBrowser() {
		setActionModel(new MigrationActionModel(this));		
		setStatusBar(new SStatusBar());
		try {
			addComponent(new MigrationViewer());
		} catch (NaException ne) {
			Dialog.showErrorDialog(
					null,
					"Migration Policy List Error",
					ne.getMessage());
			// Returning here skips pack and setVisible, so a viewer failure leaves the window
			// unshown after the error dialog.
			return;
		}
		pack();
		setVisible(true);
	}
	
	protected String getFrameTitle() {
		return "Data Migration";
	}
	
	public static void main(String[] args) {
		// the current DFM is the stored one, whose password is asked for
		Sumo.useStoredDFM();
		new MigrationBrowser();
	}
}
