/*
 * Static factories for the action nodes shown on link views: the right-click popup, the "Link"
 * menu and the set of actions whose state follows a component. Each factory makes an ActionNode,
 * applies the location flags, creates the matching LinkOperations operation from the given
 * component, copies that operation's enabled state once, and registers the operation as the node's
 * action listener. The link delete and properties actions reuse the generic edit actions and only
 * swap in a link-specific ActionId. The popup and menu builders pass no component;
 * getDynamicActions passes its own.
 */
package netapp.sumo.client.namespace.link;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Holds no state; every call builds new ActionNode and operation objects.
 */
public class LinkActions
{

	/**
	 * Ids that tell the link actions apart from the generic edit actions built on the same
	 * operations.
	 */
	private static final ActionId LINK_PROPERTIES_ACTION_ID = new ActionId(
			"LinkActions.LINK_PROPERTIES_ACTION_ID");

	private static final ActionId LINK_DELETE_ACTION_ID = new ActionId(
			"LinkActions.LINK_DELETE_ACTION_ID");

	private static final ActionId LINK_CHECK_HEALTH_ACTION_ID = new ActionId(
			"LinkActions.LINK_CHECK_HEALTH_ACTION_ID");

	private static final ActionId LINK_REFRESH_ACTION_ID = new ActionId(
			"LinkActions.LINK_REFRESH_ACTION_ID");

	private static final ActionId LINK_MIGRATE_ACTION_ID = new ActionId(
			"LinkActions.LINK_MIGRATE_ACTION_ID");

	private static final String LINK_CHECK_HEALTH_LABEL = "Check Health";

	private static final String LINK_REFRESH_LABEL = "Refresh";

	private static final String LINK_MIGRATE_LABEL = "Migrate...";

	private static final String LINK_MENU_LABEL = "Link";


	/**
	 * Only the static factories are meant to be used, so no instance can be created.
	 */
	private LinkActions()
	{
	}

	/**
	 * Every item is built with a null component and location 2. The order fixes the popup layout:
	 * cut and copy, a separator, delete, check health and refresh, a separator, migrate, a
	 * separator, then properties.
	 */
	public static List getPopupActions(STreeComponent parentComponent)
	{
		List actions = new ArrayList();

		// EDIT ACTIONS
		actions.add(createEditCutAction(2, null));
		actions.add(createEditCopyAction(2, null));
		actions.add(ActionNode.createSeparator());

		actions.add(createLinkDeleteAction(2, null));
		actions.add(createLinkCheckHealthAction(2, null));
		actions.add(createLinkRefreshAction(2, null));

		actions.add(ActionNode.createSeparator());

		actions.add(createLinkMigrateAction(2, null));
		
		actions.add(ActionNode.createSeparator());

		actions.add(createLinkPropertiesAction(2, null));

		return actions;
	}

	/**
	 * Builds nine actions tied to parentComponent, so each one's enabled state comes from an
	 * operation that knows the component. Delete and properties appear twice: once with the link
	 * ids and once with the generic edit ids, both backed by the same operation classes.
	 */
	public static List getDynamicActions(STreeComponent parentComponent)
	{
		List actions = new ArrayList();

		actions.add(createLinkDeleteAction(2, parentComponent));
		actions.add(createLinkCheckHealthAction(2, parentComponent));
		actions.add(createLinkRefreshAction(2, parentComponent));
		actions.add(createLinkPropertiesAction(2, parentComponent));
		actions.add(createLinkMigrateAction(2, parentComponent));

		actions.add(createEditCutAction(2, parentComponent));
		actions.add(createEditCopyAction(2, parentComponent));
		actions.add(createEditDeleteAction(2, parentComponent));
		actions.add(createEditPropertiesAction(2, parentComponent));

		return actions;
	}

	/**
	 * Five entries in one "Link" submenu with no separators. Migrate comes before refresh here,
	 * unlike the popup.
	 */
	public static ActionNode getLinkMenuActions()
	{

		ActionNode linkMenu = new ActionNode(LINK_MENU_LABEL);
		linkMenu.add(createLinkDeleteAction(2, null));
		linkMenu.add(createLinkCheckHealthAction(2, null));
		linkMenu.add(createLinkMigrateAction(2, null));
		linkMenu.add(createLinkRefreshAction(2, null));
		linkMenu.add(createLinkPropertiesAction(2, null));

		return linkMenu;
	}

	/**
	 * The enabled state is copied from the operation when the node is built. The same operation
	 * object then handles the click.
	 */
	public static ActionNode createEditCutAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode cutAction = EditActions.createCutAction();
		cutAction.setFlags(location);
		AsyncOperation zop = new LinkOperations.LinkCutOp(parentComponent);
		cutAction.setEnabled(zop.isEnabled());
		cutAction.addActionListener(zop);
		return cutAction;
	}

	public static ActionNode createEditCopyAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode copyAction = EditActions.createCopyAction();
		copyAction.setFlags(location);
		AsyncOperation zop = new LinkOperations.LinkCopyOp(parentComponent);
		copyAction.setEnabled(zop.isEnabled());
		copyAction.addActionListener(zop);

		return copyAction;
	}

	public static ActionNode createEditDeleteAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode deleteAction = EditActions.createDeleteAction();
		deleteAction.setFlags(location);
		AsyncOperation zop = new LinkOperations.LinkDeleteOp(parentComponent);
		deleteAction.setEnabled(zop.isEnabled());
		deleteAction.addActionListener(zop);

		return deleteAction;

	}

	public static ActionNode createEditPropertiesAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode propertiesAction = EditActions.createPropertiesAction();
		propertiesAction.setFlags(location);
		AsyncOperation zop = new LinkOperations.LinkPropertiesOp(parentComponent);
		propertiesAction.setEnabled(zop.isEnabled());
		propertiesAction.addActionListener(zop);

		return propertiesAction;
	}

	/**
	 * Same node, label and LinkDeleteOp as createEditDeleteAction; only the id changes, to
	 * LINK_DELETE_ACTION_ID.
	 */
	public static ActionNode createLinkDeleteAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode deleteAction = createEditDeleteAction(location, parentComponent);
		deleteAction.setId(LINK_DELETE_ACTION_ID);
		return deleteAction;

	}

	public static ActionNode createLinkMigrateAction(int location,
			STreeComponent parentComponent)
	{
		// Here the location goes to the ActionNode constructor rather than to setFlags as in the
		// edit-based factories.
		ActionNode migrateAction = new ActionNode(location);
		migrateAction.setId(LINK_MIGRATE_ACTION_ID);
		migrateAction.setName(LINK_MIGRATE_LABEL);

		AsyncOperation zop = new LinkOperations.LinkMigrateOp(parentComponent);

		migrateAction.setEnabled(zop.isEnabled());
		migrateAction.addActionListener(zop);

		return migrateAction;
	}

	/**
	 * Built the same way as the migrate action, with a fixed label and a LinkCheckHealthOp as
	 * enable source and listener.
	 */
	public static ActionNode createLinkCheckHealthAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode linkHealthAction = new ActionNode(location);
		linkHealthAction.setId(LINK_CHECK_HEALTH_ACTION_ID);
		linkHealthAction.setName(LINK_CHECK_HEALTH_LABEL);
		AsyncOperation zop = new LinkOperations.LinkCheckHealthOp(parentComponent);
		linkHealthAction.setEnabled(zop.isEnabled());
		linkHealthAction.addActionListener(zop);

		return linkHealthAction;

	}

	public static ActionNode createLinkRefreshAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode linkRefreshAction = new ActionNode(location);
		linkRefreshAction.setId(LINK_REFRESH_ACTION_ID);
		linkRefreshAction.setName(LINK_REFRESH_LABEL);

		AsyncOperation zop = new LinkOperations.LinkRefreshOp(parentComponent);

		linkRefreshAction.setEnabled(zop.isEnabled());
		linkRefreshAction.addActionListener(zop);

		return linkRefreshAction;
	}

	/**
	 * The generic properties action with its id replaced by LINK_PROPERTIES_ACTION_ID.
	 */
	public static ActionNode createLinkPropertiesAction(int location,
			STreeComponent parentComponent)
	{
		ActionNode propertiesAction = createEditPropertiesAction(location,
				parentComponent);
		propertiesAction.setId(LINK_PROPERTIES_ACTION_ID);
		return propertiesAction;
	}

}
