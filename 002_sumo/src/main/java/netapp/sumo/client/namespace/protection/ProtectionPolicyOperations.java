/*
 * Holds the add, properties and delete operations for data protection policies plus the static
 * helpers they share. The helpers read the policy node from the first focused selection node,
 * which the properties and delete operations guard by requiring a single ProtectionPolicyNode
 * selection. Deletion is split in two: execute asks for confirmation and stores the server result,
 * and updateComponent then uses that result to remove the node or show the error.
 */
package netapp.sumo.client.namespace.protection;

import javax.swing.JOptionPane;

import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

public class ProtectionPolicyOperations {

	private static final String POLICY_DELETE_TITLE = "Data Protection Policy Delete";
    private static final String POLICY_DELETE_STR =
	"Do you want to delete this data protection Policy";




    private ProtectionPolicyOperations() {
	}


    public static void addNewPolicy(ProtectionPolicy policy) {
        ProtectionPolicyNode node = new ProtectionPolicyNode(policy);
        PresentationNode parentNode = NamespacesModel.getProtectionPolicyRootNode();
		// Appending at the current child count puts the node last: with three children it goes in
		// at index 3 and becomes the fourth.
		int index = parentNode.getChildCount();
        NamespacesModel.getTreeModel().addNode(parentNode,node,index);
    }

	/** Show the properties dialog of the selected policy. Callers
	 * are responsible for updating any displays/icons/nodes.
	 */
	public static void showProperties(SumoTreeOperation action) {
		ProtectionPolicyNode  policynode = getPolicyNode(action);

		ProtectionPolicyProperties policyPage = new ProtectionPolicyProperties(policynode,null);
		policyPage.display();
	}


	//------------------------------------------------------------------

	public static ResultSet deletePolicy(SumoTreeOperation action)
	{
		// Returns null, meaning nothing was attempted, when the user does not confirm or the node
		// holds no policy.
		int selection = Dialog.showConfirmDialog(null,POLICY_DELETE_TITLE,POLICY_DELETE_STR);
		if (selection != JOptionPane.OK_OPTION)
			return null;

		ProtectionPolicy policy =  getPolicyObject(action);
		return policy != null ? policy.delete() : null;
	}


	/** Fetch the existing policy object */
	private static ProtectionPolicy getPolicyObject(SumoTreeOperation action) {
		ProtectionPolicyNode policyNode = getPolicyNode(action);
		return policyNode.getObject();
	}

	/** Fetch the existing policy node */
	private static ProtectionPolicyNode getPolicyNode(SumoTreeOperation action) {
		return (ProtectionPolicyNode)action.getFocusedSelectionNodes()[0];
	}

	//----------------------------------------------------------------------
	public static class PolicyAddOp extends SumoTreeOperation {

		public PolicyAddOp(STreeComponent stree) {
			super(stree);
		}

		public void execute() {
			ProtectionPolicyAddPage policyPage = new ProtectionPolicyAddPage(null);
			policyPage.display();
		}

		public boolean isEnabled() {
			// Always enabled here; the license and privilege gate is applied where the add node is
			// built.
			return true;
		}

	}//END CLASS

	//----------------------------------------------------------------------
	public static class PolicyPropertiesOp extends SumoTreeOperation {

		public PolicyPropertiesOp(STreeComponent stree) {
			super(stree);
		}

		public void execute() {
			showProperties(this);
		}

		public void updateComponent() {
			ProtectionPolicyNode node = getPolicyNode(this);
			// Copies the policy's current name back to the tree node so a rename made in the
			// properties dialog is shown.
			node.setName(node.getObject().getName());
		}

		public boolean isEnabled() {
			return isSingleSelection(ProtectionPolicyNode.class);
		}

	}//END CLASS

	//----------------------------------------------------------------------

	public static class PolicyDeleteOp extends SumoTreeOperation {

		/**
		 * Result of the last delete, or null when it was cancelled; updateComponent reads it and
		 * does nothing on null.
		 */
		ResultSet result;
		public PolicyDeleteOp(STreeComponent treeComponent) {
			super(treeComponent);
		}

		public void execute() {
			result =deletePolicy(this);
		}

		public void updateComponent() {
			if (result != null)
			      if (result.isCompletelySuccessful()) {
					// Removes every focused selection node, which isEnabled limits to the single
					// policy just deleted.
					NamespacesModel.getTreeModel().removeNodes(getFocusedSelectionNodes());
			      }
			      else
					Dialog.showErrorDialog(stree, POLICY_DELETE_TITLE,result);
		}

		public boolean isEnabled() {
			return isSingleSelection(ProtectionPolicyNode.class);
		}

	}//END CLASS


}
