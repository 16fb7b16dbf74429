/*
 * Async operations behind the migration actions; both report themselves as always enabled.
 */
package netapp.sumo.client.migration;

import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;

public class MigrationOperations {
	
	static public class WindowNewOp extends AsyncOperation {
		public void execute() {
			// There is nothing to do here with the current architecture
		}
		/**
		 * The new window is opened in updateComponent, since execute has no work to do.
		 */
		public void updateComponent() {
			new MigrationBrowser();
		}
		public boolean isEnabled() {
			return true;
		}
	}
	
	static public class RefreshMigrationOp extends SumoTreeOperation {

		public RefreshMigrationOp() {
			// No tree, node or component is passed in; refresh works on the static MigrationModel
			// state instead.
			super(null, null, null);
		}
    	public void execute() {
    		MigrationModel.refresh();
    	}
		public boolean isEnabled() {
			return true;
		}
    }
}
