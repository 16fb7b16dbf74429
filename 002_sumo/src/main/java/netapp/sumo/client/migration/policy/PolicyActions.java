/*
 * Builds the menu, popup and context actions that work on migration policies in the tree. Each
 * factory method creates an ActionNode, gives it an id, label and keys, and attaches an operation
 * from PolicyOperations as its listener; the action's enabled state is copied from that
 * operation's isEnabled when the action is built. The copy, properties and delete actions reuse
 * the generic edit actions and then swap in a policy-specific id. getPolicyMenuActions,
 * getPopupActions and getDynamicActions bundle these actions into the lists the GUI shows.
 */
package netapp.sumo.client.migration.policy;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

public class PolicyActions {

	/**
	 * These ids tell the policy actions apart from each other and from the generic edit actions
	 * they are derived from.
	 */
	private static final ActionId MIGRATION_POLICY_ADD_ACTION_ID = new ActionId(
			"PolicyActions.MIGRATION_POLICY_ADD_ACTION_ID");
	private static final ActionId MIGRATION_POLICY_CREATE_TASK_ACTION_ID = new ActionId(
			"PolicyActions.MIGRATION_POLICY_CREATE_TASK_ACTION_ID");
    private static final ActionId MIGRATION_POLICY_PROPERTIES_ACTION_ID = new ActionId(
            "PolicyActions.MIGRATION_POLICY_PROPERTIES_ACTION_ID");
    private static final ActionId MIGRATION_POLICY_DELETE_ACTION_ID = new ActionId(
            "PolicyActions.MIGRATION_POLICY_DELETE_ACTION_ID");
    private static final ActionId MIGRATION_POLICY_REFRESH_ACTION_ID = new ActionId(
            "PolicyActions.MIGRATION_POLICY_REFRESH_ACTION_ID");
    private static final ActionId MIGRATION_POLICY_COPY_ACTION_ID = new ActionId(
            "PolicyActions.MIGRATION_POLICY_COPY_ACTION_ID");

	private static final String MIGRATION_POLICY_ADD_ACTION_LABEL = "Add a Migration Policy...";
	private static final String MIGRATION_POLICY_CREATE_TASK_ACTION_LABEL = "Add a Migration Task...";
	private static final String MIGRATION_POLICY_REFRESH_ACTION_LABEL = "Refresh";
	private static final String MIGRATION_POLICY_COPY_ACTION_LABEL = "Clone...";
	private static final String MIGRATION_POLICY_MENU_ACTION_LABEL = "Policy";

	private PolicyActions() {
	}

	public static ActionNode createEditCopyAction(int flags,
			STreeComponent treeComponent) {
		// Only the flags are changed here, so whatever name and keys the edit copy action carries
		// are kept, and the policy clone operation is added as its listener.
		ActionNode action = EditActions.createCopyAction();
		action.setFlags(flags);
		AsyncOperation operation = new
        PolicyOperations.PolicyCopyOp(treeComponent);
		// The enabled state is sampled once from the operation when the action is built; this code
		// does not read it again later.
		action.setEnabled(operation.isEnabled());
		action.addActionListener(operation);
		return action;
	}

	public static ActionNode createEditPropertiesAction(int flags,
			STreeComponent treeComponent) {
		ActionNode action = EditActions.createPropertiesAction();
		action.setFlags(flags);
		AsyncOperation operation = new
        PolicyOperations.PolicyPropertiesOp(treeComponent);
		action.setEnabled(operation.isEnabled());
		action.addActionListener(operation);
		return action;
	}

	public static ActionNode createEditDeleteAction(int flags,
			STreeComponent treeComponent) {
		ActionNode action = EditActions.createDeleteAction();
		action.setFlags(flags);
		AsyncOperation operation = new
        PolicyOperations.PolicyDestroyOp(treeComponent);
		action.setEnabled(operation.isEnabled());
		action.addActionListener(operation);
		return action;
	}

	public static ActionNode createPolicyAddAction() {
		// Forces the action on after building it with flags 4 and no component;
		// PolicyAddOp.isEnabled returns true in any case.
		ActionNode action = createPolicyAddAction(4, null);
		action.setEnabled(true);
		return action;
	}

	public static ActionNode createPolicyAddAction(int flags,
			STreeComponent treeComponent) {

		ActionNode action = new ActionNode(flags);
		action.setId(MIGRATION_POLICY_ADD_ACTION_ID);
		action.setName(MIGRATION_POLICY_ADD_ACTION_LABEL);
		// Alt+A is the accelerator and A the mnemonic; create task uses E the same way, and
		// refresh uses R with F5 as its accelerator.
		action.setMnemonic(KeyEvent.VK_A);
		action.setAcceleratorKeystroke(KeyEvent.VK_A, InputEvent.ALT_MASK);
		AsyncOperation operation = new
        PolicyOperations.PolicyAddOp(treeComponent);
		action.setEnabled(operation.isEnabled());
		action.addActionListener(operation);

		return action;
	}

	public static ActionNode createPolicyCreateTaskAction() {
		ActionNode action = createPolicyCreateTaskAction(
				4, null);
				// Overrides the enabled state from PolicyCreateTaskOp.isEnabled, which depends on
				// the tree selection, so this menu form starts enabled; its execute opens a wizard
				// with no policy id when no single policy is selected.
				action.setEnabled(true);
		return action;
	}

	public static ActionNode createPolicyCreateTaskAction(int flags,
			STreeComponent treeComponent) {

		ActionNode action = new ActionNode(flags);
		action.setId(MIGRATION_POLICY_CREATE_TASK_ACTION_ID);
		action.setName(MIGRATION_POLICY_CREATE_TASK_ACTION_LABEL);
		action.setMnemonic(KeyEvent.VK_E);
		action.setAcceleratorKeystroke(KeyEvent.VK_E, InputEvent.ALT_MASK);
		AsyncOperation operation = new
        PolicyOperations.PolicyCreateTaskOp(treeComponent);
		action.setEnabled(operation.isEnabled());
		action.addActionListener(operation);
		return action;
	}

	public static ActionNode createPolicyCopyAction(int flags,
			STreeComponent treeComponent) {
		ActionNode action = createEditCopyAction(flags, treeComponent);
		// Replaces the id inherited from the edit copy action so the same clone operation is found
		// under a policy-specific id; the properties and delete factories below do the same.
		action.setId(MIGRATION_POLICY_COPY_ACTION_ID);
		return action;
	}

	public static ActionNode createPolicyPropertiesAction(int flags,
			STreeComponent treeComponent) {
		ActionNode action = createEditPropertiesAction(flags,
				treeComponent);
		action.setId(MIGRATION_POLICY_PROPERTIES_ACTION_ID);
		return action;
	}

	public static ActionNode createPolicyDeleteAction(int flags,
			STreeComponent treeComponent) {
		ActionNode action = createEditDeleteAction(flags, treeComponent);
	    action.setId(MIGRATION_POLICY_DELETE_ACTION_ID);
		return action;
	}

	public static ActionNode createPolicyRefreshAction(int flags,
			STreeComponent treeComponent) {
		ActionNode action = new ActionNode(flags);
		action.setId(MIGRATION_POLICY_REFRESH_ACTION_ID);
		action.setName(MIGRATION_POLICY_REFRESH_ACTION_LABEL);
		action.setMnemonic(KeyEvent.VK_R);
		action.setAcceleratorKeystroke(KeyEvent.VK_F5);
		AsyncOperation operation = new
        PolicyOperations.PolicyRefreshOp(treeComponent);
		action.setEnabled(operation.isEnabled());
		action.addActionListener(operation);

		return action;
	}
	public static ActionNode getPolicyMenuActions() {
		// Builds the "Policy" menu with six entries in display order: add, create task, delete,
		// clone, refresh and properties. All of them use flags 4 and no tree component, and only
		// the add entry is forced on.
		ActionNode policyAction = new	ActionNode(MIGRATION_POLICY_MENU_ACTION_LABEL);
		policyAction.add(createPolicyAddAction());
		policyAction.add(createPolicyCreateTaskAction(4,
				null));
		policyAction.add(createPolicyDeleteAction(4, null));
		policyAction.add(createPolicyCopyAction(4, null));
		policyAction.add(createPolicyRefreshAction(4, null));
		policyAction
				.add(createPolicyPropertiesAction(4, null));
		return policyAction;
	}

	/**
     * Returns a list of the static policy actions that we implement.
     */
    public static List getPopupActions() {
    	// Five actions built with flags 2 and no tree component, in the order the popup lists
    	// them.
    	List actions = new ArrayList();
        actions.add(createPolicyCreateTaskAction(2, null));
        actions.add(createPolicyRefreshAction(2, null));
        actions.add(createPolicyDeleteAction(2, null));
        actions.add(createPolicyCopyAction(2, null));
        actions.add(createPolicyPropertiesAction(2, null));
        return actions;
    }

    public static List getDynamicActions(STreeComponent treeComponent) {
		// Eight actions bound to the given tree component: the five policy actions, then the
		// generic copy, delete and properties edit actions, which run the same operations under
		// the edit ids.
		List actions = new ArrayList();
    	actions.add(createPolicyCreateTaskAction(2, treeComponent));
		actions.add(createPolicyRefreshAction(2,
				treeComponent));
		actions.add(createPolicyCopyAction(2, treeComponent));
		actions.add(createPolicyDeleteAction(2, treeComponent));
		actions.add(createPolicyPropertiesAction(2,
				treeComponent));

	       actions.add(createEditCopyAction(2, treeComponent));
	        actions.add(createEditDeleteAction(2, treeComponent));
	        actions.add(createEditPropertiesAction(2, treeComponent));

		return actions;
	}

}
