/*
 * Factories for the migration browser's own actions; each one attaches an AsyncOperation as the
 * node's listener.
 */
package netapp.sumo.client.migration;

import java.awt.event.KeyEvent;

import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

public class MigrationActions {
	private static final ActionId MIGRATION_REFRESH_ACTION_ID = new ActionId("MigrationActions.MIGRATION_REFRESH_ACTION_ID");
	private static final String MIGRATION_REFRESH_ACTION_LABEL = "Refresh";
	
	public static ActionNode createFileNewWindowAction() {
		ActionNode node = FileActions.createNewWindowAction();
		AsyncOperation op = new MigrationOperations.WindowNewOp();
		// The enabled state is copied from the operation once, when the node is built, and this
		// code does not read it again later.
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}
	
	public static ActionNode createMigrationRefreshAction() {
		ActionNode node = new ActionNode(4);
		node.setId(MIGRATION_REFRESH_ACTION_ID);
		node.setName(MIGRATION_REFRESH_ACTION_LABEL);
		// F5 triggers the same refresh as the menu item.
		node.setAcceleratorKeystroke(KeyEvent.VK_F5);
		AsyncOperation op = new MigrationOperations.RefreshMigrationOp();
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}
	
}
