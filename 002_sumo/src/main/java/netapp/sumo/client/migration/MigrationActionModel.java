/*
 * Builds the action layout for the migration browser window: a menu bar with File, View,
 * Migration, Tools and Help menus, a toolbar, and the default task actions. The constructor fills
 * all three lists once and hands each one to the ActionModel setters. Menus are ActionNode trees
 * whose children are actions, submenus or separators.
 */
package netapp.sumo.client.migration;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.actions.ClientActions;
import netapp.sumo.client.migration.job.JobActions;
import netapp.sumo.client.migration.policy.PolicyActions;
import netapp.sumo.client.migration.task.TaskActions;
import netapp.sumo.client.namespace.NamespacesActions;
import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.actions.HelpActions;
import netapp.sumo.toolkit.actions.ToolsActions;
import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.node.ActionNode;

public class MigrationActionModel extends ActionModel {
	private static final String MIGRATION_MENU_LABEL = "Migration";
    
	/**
	 * The frame is needed only by the menu bar, whose Close and Exit actions act on it.
	 */
	public MigrationActionModel(SFrame frame) {
		setMenuBarActions(createMenuBarActions(frame));
		setToolBarActions(createToolBarActions());
		setDefaultTaskActions(createDefaultTaskActions());
	}

	private List createMenuBarActions(SFrame frame) {
		List menuBarActions = new ArrayList();
		
		ActionNode fileMenu =
			new ActionNode(FileActions.FILE_MENU_LABEL);
		// New Window here is the shared File action wired to open another migration browser.
		fileMenu.add(MigrationActions.createFileNewWindowAction());
		fileMenu.add(NamespacesActions.createFilePrintAction(4, null));
		fileMenu.add(FileActions.createCloseAction(frame));
		fileMenu.add(FileActions.createExitAction(frame, null, 4));
		menuBarActions.add(fileMenu);		
		
		// View
		ActionNode viewMenu =
			new ActionNode(ViewActions.VIEW_MENU_LABEL);
		viewMenu.add(ViewActions.createObjectsAction());
		viewMenu.add(ViewActions.createReportsAction());
		viewMenu.add(ViewActions.createTasksAction());
		viewMenu.add(ActionNode.createSeparator());
		
		// Go To submenu
		ActionNode goTo = new ActionNode("Go To");
		goTo.add(ViewActions.createBackAction());
		goTo.add(ViewActions.createForwardAction());
		// Go To is nested as a submenu node inside View, between two separators.
		viewMenu.add(goTo);
		
		viewMenu.add(ActionNode.createSeparator());
		// Refresh rebuilds the policy and task trees from the current DFM server and carries the
		// F5 accelerator.
		viewMenu.add(MigrationActions.createMigrationRefreshAction());

		menuBarActions.add(viewMenu);
		
		// Migration specific menu
		ActionNode groupMenu = new ActionNode(MIGRATION_MENU_LABEL);
		// The Migration menu holds the policy, task and job menus, each built by its own actions
		// class.
		groupMenu.add(PolicyActions.getPolicyMenuActions());
		groupMenu.add(TaskActions.getTaskMenuActions());
		groupMenu.add(JobActions.getJobMenuActions());
		menuBarActions.add(groupMenu);
		
		ActionNode toolsMenu = new ActionNode(ToolsActions.TOOLS_MENU_LABEL);
		toolsMenu.add(ClientActions.createToolsOptionsAction());
		menuBarActions.add(toolsMenu);
		
		ActionNode helpMenu =
			new ActionNode(HelpActions.HELP_MENU_LABEL);
		helpMenu.add(ClientActions.createHelpAboutAction());
		menuBarActions.add(helpMenu);

		return menuBarActions;
	}

	private List createToolBarActions() {
		List toolBarActions = new ArrayList();
		// The toolbar gets its Back and Forward nodes from separate create calls rather than
		// sharing the nodes added to the Go To submenu.
		toolBarActions.add(ViewActions.createBackAction());
		toolBarActions.add(ViewActions.createForwardAction());
		return toolBarActions;
	}

	private List createDefaultTaskActions() {
		List taskActions = new ArrayList();
		taskActions.add(PolicyActions.createPolicyAddAction());
		taskActions.add(PolicyActions.createPolicyCreateTaskAction());
		return taskActions;
	}
}
