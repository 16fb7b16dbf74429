/*
 * Builds the menu, popup and dynamic action nodes for data protection policies, each create method
 * wiring a new operation from ProtectionPolicyOperations as the node's listener. The menu, popup
 * and dynamic builders each first check that data protection is both licensed and privileged, and
 * return an empty menu or list otherwise. Policy-specific properties and delete nodes are made by
 * taking a generic edit action node and replacing its id.
 */
package netapp.sumo.client.namespace.protection;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

public class ProtectionPolicyActions {
	/**
	 * These ids let the policy nodes be told apart from the generic edit nodes they are built
	 * from.
	 */
	private static final ActionId DP_POLICY_ADD_ACTION_ID
		= new ActionId("ProtectionPolicyActions.DP_POLICY_ADD_ACTION_ID");
	private static final ActionId DP_POLICY_PROPERTIES_ACTION_ID
		= new ActionId("ProtectionPolicyActions.DP_POLICY_PROPERTIES_ACTION_ID");
	private static final ActionId DP_POLICY_DELETE_ACTION_ID
		= new ActionId("ProtectionPolicyActions.DP_POLICY_DELETE_ACTION_ID");


	private static final String POLICY_ADD_ACTION_LABEL = "Add a Data Protection Policy...";
	private static final String POLICY_MENU_LABEL = "Data Protection Policy";

	// --------------------------------------------------

	public static ActionNode createEditPropertiesAction(int flags,STreeComponent stree) {
		ActionNode node = EditActions.createPropertiesAction();
		node.setFlags(flags);
		AsyncOperation action = new ProtectionPolicyOperations.PolicyPropertiesOp(stree);
		// The enabled state is sampled once, from the current selection, when the node is created.
		node.setEnabled(action.isEnabled());
		node.addActionListener(action);
		return node;
	}

	public static ActionNode createEditDeleteAction(int flags, STreeComponent stree) {
		ActionNode node = EditActions.createDeleteAction();
		node.setFlags(flags);
		AsyncOperation action = new ProtectionPolicyOperations.PolicyDeleteOp(stree);
		node.setEnabled(action.isEnabled());
		node.addActionListener(action);
		return node;
	}

    // Creates the add action, enabled only when data protection is licensed and privileged
    public static ActionNode createPolicyAddAction() {

	// PolicyAddOp always reports itself enabled, so the license and privilege check below sets the
	// add node's final state.
	ActionNode node = createPolicyAddAction(4, null);


	if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged())
		node.setEnabled(true);
	else
	    node.setEnabled(false);
	return node;
    }

	/* StreeComponent can be null. */
	public static ActionNode createPolicyAddAction(int flags, STreeComponent stree) {
        ActionNode node =  new ActionNode(flags);
        node.setId(DP_POLICY_ADD_ACTION_ID);
        node.setName(POLICY_ADD_ACTION_LABEL);
		AsyncOperation action = new ProtectionPolicyOperations.PolicyAddOp(stree);
		node.setEnabled(action.isEnabled());
		node.addActionListener(action);

        return node;
	}

	/* StreeComponent can be null. */
	public static ActionNode createPolicyPropertiesAction(int flags, STreeComponent stree) {
		// The node keeps the generic properties node's look and listener; only its id is replaced.
		ActionNode node = createEditPropertiesAction(flags,stree);
        node.setId(DP_POLICY_PROPERTIES_ACTION_ID);
		return node;

	}

	/* StreeComponent can be null. */
	public static ActionNode createPolicyDeleteAction(int flags, STreeComponent stree) {
		ActionNode node =createEditDeleteAction(flags,stree);
        node.setId(DP_POLICY_DELETE_ACTION_ID);
        return node;
	}



	public static ActionNode getPolicyMenuActions() {
		ActionNode policyMenu = new ActionNode(POLICY_MENU_LABEL);
		// Without license and privilege the menu node is returned with no children; otherwise it
		// gets the add, delete and properties entries in that order, all with flags 4 and no tree
		// component.
		if (!(Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()))
			return policyMenu;
		else
			policyMenu.add(createPolicyAddAction());
			policyMenu.add(createPolicyDeleteAction(4,null));
			policyMenu.add(createPolicyPropertiesAction(4,null));
		return policyMenu;
	}

	public static List getPopupActions() {
		List actions = new ArrayList();

		if (!(Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()))
			return actions;

		else {
			// Popup entries use flags 2 and a null tree component, so their operations are built
			// with no tree.
			int flags  = 2;
			actions.add(createPolicyDeleteAction(flags,null));
			actions.add(createPolicyPropertiesAction(flags,null));
		}
		return actions;
	}

	/**
	 * Get the dynamic actions to be added to the action web for each
	 * node when it is selected.
	 */
	public static List getDynamicActions(STreeComponent stree) {
		List actions = new ArrayList();

		if (!(Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()))
			return actions;

		else {
			int flags  = 2;
			// Four nodes result: the policy delete and properties nodes plus generic properties
			// and delete nodes, each with its own operation bound to the given tree.
			actions.add(createPolicyDeleteAction(flags,stree));
			actions.add(createPolicyPropertiesAction(flags,stree));
			actions.add(createEditPropertiesAction(flags,stree));
			actions.add(createEditDeleteAction(flags,stree));
		}
		return actions;
	}


}
