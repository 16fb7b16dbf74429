/*
 * Builds the three action lists of the namespaces browser: the menu bar, the tool bar and the
 * default task actions, all passed to the ActionModel setters from the constructor. Each top-level
 * menu is an ActionNode filled by add calls, so entries keep the order of those calls. The
 * Namespace menu is assembled from the menus of the root, link, target, policy, protection-policy
 * and SRM-path action classes, and the protection link entries are attached through the link
 * submenu. The browser reference is used only by the File menu's close and exit actions.
 */
package netapp.sumo.client.namespace;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.actions.ClientActions;
import netapp.sumo.client.namespace.link.LinkActions;
import netapp.sumo.client.namespace.policy.PolicyActions;
import netapp.sumo.client.namespace.protection.ProtectionLinkActions;
import netapp.sumo.client.namespace.protection.ProtectionPolicyActions;
import netapp.sumo.client.namespace.root.RootActions;
import netapp.sumo.client.namespace.srm.SRMPathActions;
import netapp.sumo.client.namespace.targets.TargetActions;
import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.actions.HelpActions;
import netapp.sumo.toolkit.actions.ToolsActions;
import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.event.dfm.EventActions;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 * NamespacesActionModel configures the menu bar
 */
public class NamespacesActionModel extends ActionModel
{

	private static final String NAMESPACE_MENU_LABEL = "Namespace";

	/**
	 * The browser is needed only by createMenuBarActions; the tool bar and task lists are built
	 * without it.
	 */
	public NamespacesActionModel(SBrowser browser)
	{
		// Configure menu bar
		setMenuBarActions(createMenuBarActions(browser));

		// Configure tool bar
		setToolBarActions(createToolBarActions());
		setDefaultTaskActions(createDefaultTaskActions());
	}

	/**
	 * Returns a raw List of top-level ActionNode menus in display order: File, Edit, View,
	 * Namespace, the event menu, Tools and Help.
	 */
	private List createMenuBarActions(SBrowser browser)
	{
		List menuActions = new ArrayList();

		// Configure File menu
		ActionNode fileNode = new ActionNode(FileActions.FILE_MENU_LABEL);
		// Built by NamespacesActions so that it is wired to WindowNewOp, which opens another
		// NamespacesBrowser.
		fileNode.add(NamespacesActions.createFileNewWindowAction());
		fileNode.add(FileActions.createCloseAction(browser));
		// A null tree component is handed on to WindowPrintOp, and the flag value 4 is set on the
		// node.
		fileNode.add(NamespacesActions.createFilePrintAction(4, null));
		fileNode.add(FileActions.createExitAction(browser, null, 4));
		menuActions.add(fileNode);

		// Configure Edit menu
		ActionNode editNode = new ActionNode(EditActions.EDIT_MENU_LABEL);
		editNode.add(EditActions.createCutAction());
		editNode.add(EditActions.createCopyAction());
		editNode.add(EditActions.createPasteAction());
		editNode.add(EditActions.createDeleteAction());
		editNode.add(EditActions.createSelectAllAction());
		editNode.add(ActionNode.createSeparator());
		editNode.add(EditActions.createPropertiesAction());
		menuActions.add(editNode);

		// Configure View menu
		ActionNode viewNode = new ActionNode(ViewActions.VIEW_MENU_LABEL);
		viewNode.add(ViewActions.createObjectsAction());
		viewNode.add(ViewActions.createReportsAction());
		viewNode.add(ViewActions.createTasksAction());
		viewNode.add(ActionNode.createSeparator());
		// Back and forward sit in a nested "Go To" submenu; the tool bar gets its own separately
		// created back and forward nodes.
		ActionNode backForwards = new ActionNode("Go To");
		backForwards.add(ViewActions.createBackAction());
		backForwards.add(ViewActions.createForwardAction());
		viewNode.add(backForwards);
		viewNode.add(ActionNode.createSeparator());
		viewNode.add(RootActions.createNamespaceRefreshAction());

		menuActions.add(viewNode);

		// Configure Namespace menu
		ActionNode nsNode = new ActionNode(NAMESPACE_MENU_LABEL);
		nsNode.add(RootActions.getRootMenuActions());
		// The link submenu is held in a local so it can be passed to ProtectionLinkActions before
		// it is added to the Namespace menu; any value that call returns is discarded.
		ActionNode linkNode = LinkActions.getLinkMenuActions();
		ProtectionLinkActions.getProtectionMenuActions(linkNode);
		nsNode.add(linkNode);
		nsNode.add(TargetActions.getTargetMenuActions());
		nsNode.add(PolicyActions.getPolicyMenuActions());
		// Comes from ProtectionPolicyActions, not PolicyActions, so the Namespace menu carries two
		// separate policy submenus.
		nsNode.add(ProtectionPolicyActions.getPolicyMenuActions());
		nsNode.add(SRMPathActions.getSRMPathMenuActions());
		menuActions.add(nsNode);
		// The event menu is a top-level menu between Namespace and Tools, not an entry inside the
		// Namespace menu.
		menuActions.add(EventActions.getEventMenuActions());

		// Configure Tools menu
		ActionNode toolsNode = new ActionNode(ToolsActions.TOOLS_MENU_LABEL);
		toolsNode.add(ClientActions.createToolsOptionsAction());
		menuActions.add(toolsNode);

		// Configure Help menu
		ActionNode helpNode = new ActionNode(HelpActions.HELP_MENU_LABEL);
		helpNode.add(NamespacesActions.createHelpContentsAction(4));
		helpNode.add(ClientActions.createHelpAboutAction());
		menuActions.add(helpNode);

		return menuActions;
	}

	/**
	 * Holds only back and forward. These are new instances, distinct from the nodes in the View
	 * menu's "Go To" submenu.
	 */
	private List createToolBarActions()
	{
		List toolActions = new ArrayList();
		toolActions.add(ViewActions.createBackAction());
		toolActions.add(ViewActions.createForwardAction());
		return toolActions;
	}

	/**
	 * Offers one add action per object kind: root, target, namespace policy, protection policy and
	 * SRM path. No link add action is included.
	 */
	private List createDefaultTaskActions()
	{
		List taskActions = new ArrayList();
		taskActions.add(RootActions.createRootAddAction());
		taskActions.add(TargetActions.createTargetAddAction());
		taskActions.add(PolicyActions.createPolicyAddAction());
		taskActions.add(ProtectionPolicyActions.createPolicyAddAction());
		taskActions.add(SRMPathActions.createSRMPathAddAction());
		return taskActions;
	}
}
