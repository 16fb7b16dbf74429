/*
 * Builds the action nodes for namespace policies in the tree UI: the "Policy" submenu, the popup
 * list and the dynamic list. Each factory makes an ActionNode, either new with its own id and
 * label or taken from the shared edit actions. It pairs the node with a PolicyOperations operation
 * built on the given tree, copies that operation's enabled state onto the node once, and registers
 * the operation as the node's listener. The menu and popup builders pass a null tree, while
 * getDynamicActions passes the live tree.
 */
package netapp.sumo.client.namespace.policy;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Contains a fully configured set of actions for the SUMO UI at the policy
 * node level
 */
public class PolicyActions {
    //	IDs
    private final static ActionId NAMESPACE_POLICY_ADD_ACTION_ID = new
            ActionId("PolicyActions.NAMESPACE_POLICY_ADD_ACTION");
    private final static ActionId NAMESPACE_POLICY_PROPERTIES_ACTION_ID = new
            ActionId("PolicyActions.NAMESPACE_POLICY_PROPERTIES_ACTION");
    private final static ActionId NAMESPACE_POLICY_DELETE_ACTION_ID = new
            ActionId("PolicyActions.NAMESPACE_POLICY_DELETE_ACTION");
    private final static ActionId NAMESPACE_POLICY_REFRESH_ACTION_ID = new
            ActionId("PolicyActions.NAMESPACE_POLICY_REFRESH_ACTION");

    private final static ActionId NAMESPACE_POLICY_CREATE_TASK_ACTION_ID = new
            ActionId("PolicyActions.NAMESPACE_POLICY_CREATE_TASK_ACTION_ID");
    // Labels

    private final static String NAMESPACE_POLICY_ADD_ACTION_LABEL = "Add a Namespace Policy...";

    private final static String NAMESPACE_POLICY_PROPERTIES_ACTION_LABEL = "Properties";

    private final static String NAMESPACE_POLICY_DELETE_ACTION_LABEL = "Delete";
    private final static String NAMESPACE_POLICY_CREATE_TASK_LABEL = "Add a Namespace Task...";
    private final static String NAMESPACE_POLICY_MENU_ACTION_LABEL = "Policy";

    /**
     * Starts from the stock Properties edit action and swaps in the flags and a policy listener;
     * enabled is computed once here, so the node reflects the selection only as it was when the
     * node was built.
     */
    public static ActionNode createEditPropertiesAction(int type, STreeComponent tree) {


        ActionNode node = EditActions.createPropertiesAction();
        node.setFlags(type);
        AsyncOperation op = new PolicyOperations.PolicyPropertiesOp(tree);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * Same pattern as the properties factory, using the stock Delete action and PolicyDeleteOp,
     * which is enabled only for a single selected PolicyNode.
     */
    public static ActionNode createEditDeleteAction(int type, STreeComponent tree) {

        ActionNode node = EditActions.createDeleteAction();
        node.setFlags(type);
        AsyncOperation op = new PolicyOperations.PolicyDeleteOp(tree);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * Unlike the edit-based factories, this builds a fresh node with its own id, label, 'E'
     * mnemonic and Alt+E accelerator before wiring AddTaskOp.
     */
    public static ActionNode createAddTaskAction(int type, STreeComponent tree) {

        ActionNode node = new ActionNode(type);
        node.setId(NAMESPACE_POLICY_CREATE_TASK_ACTION_ID);
        node.setName(NAMESPACE_POLICY_CREATE_TASK_LABEL);
        node.setMnemonic('E');
        node.setAcceleratorKeystroke(KeyEvent.VK_E, InputEvent.ALT_MASK);

        AsyncOperation op = new PolicyOperations.AddTaskOp(tree);
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}

	/**
	 * Convenience overload that passes 4 as the type and no tree; PolicyAddOp reports enabled
	 * regardless of selection, so the explicit setEnabled(true) only restates that.
	 */
	public static ActionNode createPolicyAddAction() {
		ActionNode apply = createPolicyAddAction(4, null);
        apply.setEnabled(true);
        return apply;
    }

    public static ActionNode createPolicyAddAction(int type, STreeComponent tree) {
        ActionNode node = new ActionNode(type);
        node.setId(NAMESPACE_POLICY_ADD_ACTION_ID);
        node.setName(NAMESPACE_POLICY_ADD_ACTION_LABEL);
        AsyncOperation op = new PolicyOperations.PolicyAddOp(tree);
        node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}

	/**
	 * Wraps the generic properties action and replaces its id with the policy-specific one, so it
	 * can be told apart from the plain edit action that getDynamicActions also adds.
	 */
	public static ActionNode createPolicyPropertiesAction(int type, STreeComponent tree) {
		ActionNode node = createEditPropertiesAction(type, tree);
		node.setId(NAMESPACE_POLICY_PROPERTIES_ACTION_ID);
		return node;
	}

	/**
	 * Same id swap as the properties variant, applied to the delete action.
	 */
	public static ActionNode createPolicyDeleteAction(int type, STreeComponent tree) {
		ActionNode node = createEditDeleteAction(type, tree);
		node.setId(NAMESPACE_POLICY_DELETE_ACTION_ID);
		return node;
	}

	/**
	 * Submenu with four entries in order: add policy, add task, delete, properties; the entries
	 * that need a selection are built with a null tree.
	 */
	public static ActionNode getPolicyMenuActions() {

		ActionNode submenu = new ActionNode(NAMESPACE_POLICY_MENU_ACTION_LABEL);
        submenu.add(PolicyActions.createPolicyAddAction());
        submenu.add(PolicyActions.createAddTaskAction(2, null));
        submenu.add(PolicyActions.createPolicyDeleteAction(2, null));
        submenu.add(PolicyActions.createPolicyPropertiesAction(2, null));
		return submenu;
	}

	/**
	 * Same entries as the submenu minus "Add a Namespace Policy...", in the same order.
	 */
	public static List getPopupActions() {
		List popup = new ArrayList();
        popup.add(PolicyActions.createAddTaskAction(2, null));
        popup.add(PolicyActions.createPolicyDeleteAction(2, null));
        popup.add(PolicyActions.createPolicyPropertiesAction(2, null));
		return popup;
	}

	/**
	 * Returns five nodes bound to the given tree: the three policy-specific actions followed by
	 * the generic properties and delete actions, so two nodes run PolicyPropertiesOp and two run
	 * PolicyDeleteOp.
	 */
	public static List getDynamicActions(STreeComponent tree) {
		List list = new ArrayList();

        list.add(PolicyActions.createAddTaskAction(2, tree));
        list.add(PolicyActions.createPolicyDeleteAction(2, tree));
        list.add(PolicyActions.createPolicyPropertiesAction(2, tree));
		list.add(PolicyActions.createEditPropertiesAction(2, tree));
		list.add(PolicyActions.createEditDeleteAction(2, tree));
		return list;
	}

}
