/*
 * Holds the operations behind the policy actions, each a SumoTreeOperation bound to a tree
 * component: execute does the work, isEnabled decides whether the action is available and, for
 * some, updateComponent brings the tree up to date afterwards. Most operations act on the first
 * focused selection node, cast to PolicyNode, and reach the current DFM through the Policy object.
 * Server failures arrive as NaException and are shown in error dialogs. After a clone or delete,
 * MigrationModel.refresh reloads the tree, while refresh and properties update the selected node
 * in place.
 */
package netapp.sumo.client.migration.policy;

import javax.swing.JOptionPane;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.MigrationModel;
import netapp.sumo.client.migration.policy.wizard.PolicyCreateWizard;
import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.client.migration.task.wizard.TaskCreateWizard;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

public class PolicyOperations {

	private static final String POLICY_DELETE_TITLE = "Migration Policy Delete";
	private static final String POLICY_DELETE_STR = "Do you want to delete this migration Policy";
	private static final String POLICY_COPY_TITLE = "Clone Migration Policy";
	private static final String POLICY_COPY_MESSAGE = "Enter the name of the migration clone policy.";

	private PolicyOperations() {
	}

	public static void addNewPolicy(Policy policy) {

		// The new node is appended as the last child of the tree root: with three existing
		// children it goes in at index 3.
		PolicyNode newPolicyNode = new PolicyNode(policy);
		PresentationNode rootNode = MigrationModel.getTreeModel()
				.getRootNode();
		int childCount = rootNode.getChildCount();
		MigrationModel.getTreeModel().addNode(rootNode,
				newPolicyNode, childCount);
	}

	private static PolicyNode getPolicyNode(SumoTreeOperation stOP) {

		// Only the first focused node is taken and cast, so a selection of another type throws
		// ClassCastException; the isEnabled methods pass the PolicyNode class to
		// isSingleSelection.
		PresentationNode[] nodes = stOP.getFocusedSelectionNodes();
		PolicyNode pNode = (PolicyNode) nodes[0];

		return pNode;
	}

	private static Policy getPolicyObject(SumoTreeOperation stOP) {
		return getPolicyNode(stOP).getObject();
	}

	 // looks up a class by name, failing with NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an Error so isEnabled can call this
            // without a throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	public static class PolicyCopyOp extends SumoTreeOperation {

		public PolicyCopyOp(STreeComponent component) {
			super(component);
		}

		@Override
		public void execute() {

			 String gainedPolicyName = Dialog.showInputDialog
             (null, POLICY_COPY_TITLE, POLICY_COPY_MESSAGE);

             //this code makes sure that user does not enter "" in the dialog box.
	          if(gainedPolicyName != null && gainedPolicyName.trim().equals("")) {
	          // Whitespace-only names such as "   " trim to empty and are rejected before any
	          // server call.
	          Dialog.showErrorDialog
                (null, "Policy  Clone Error", "Blank is not a valid " +
					"Policy Name");
	          return;
	          }

	                  // A null name skips the clone. Otherwise a new Policy is built with the
	                  // current DFM, the entered name and the selected policy's id as its
	                  // template, and is then created on the server.
	                  if(gainedPolicyName != null){
	              	    String tid = getPolicyObject(this).getId();
	              	    Policy policy = new Policy();
	              	    policy.setParentServer(Sumo.getCurrentDFM());
	              	 	policy.setName(gainedPolicyName);
	              	 	policy.setTemplatePolicyId(tid);

	                try {
	              	policy.createCopy();
	                // The whole tree is reloaded so the clone shows up as a new policy node.
	                MigrationModel.refresh();
	                }
	            catch(NaException e) {
	                 Dialog.showErrorDialog(null, "Policy  Clone Error", e.getMessage());
	                    }
	                  }
	    }

		@Override
		public boolean isEnabled() {

        // policyNodeClass is looked up once and shared, through this static field, by each
        // isEnabled below that checks for a PolicyNode selection.
        if(PolicyOperations.policyNodeClass == null) {
                PolicyOperations.policyNodeClass = classForName("netapp.sumo.client.migration.policy.PolicyNode");
            }

			return isSingleSelection(PolicyOperations.policyNodeClass);
		}
	}

	 static Class policyNodeClass;

	public static class PolicyRefreshOp extends SumoTreeOperation {

		public PolicyRefreshOp(STreeComponent component) {
			super(component);
		}

		@Override
		public void execute() {

		    try {

			   // The children are first removed through the tree model so that views see the
			   // removal. policyNode.refresh then rebuilds the children on the node directly, and
			   // each new child is passed to addNode at its own index.
			   PolicyNode policyNode = (PolicyNode) getFocusedSelectionNodes()[0];
			   int childCount = policyNode.getChildCount();
			   PresentationNode[] toDelNodes = new PresentationNode[childCount];

			   // Every child is cast to TaskNode, so a child of another type throws
			   // ClassCastException.
			   for (int i = 0; i < childCount; i++)
				    toDelNodes[i] = (TaskNode) policyNode.getChildAt(i);

			   MigrationModel.getTreeModel().removeNodes(toDelNodes);

			   policyNode.refresh();
			   childCount = policyNode.getChildCount();

			   PresentationNode[] nodes = new PresentationNode[childCount];
			   for (int i = 0; i < childCount; i++) {
				   nodes[i] = (TaskNode) policyNode.getChildAt(i);
				    //the below line adds the node
				   MigrationModel.getTreeModel().addNode(policyNode, nodes[i], i);

			   }

		   } catch(NaException ne) {

			  Dialog.showErrorDialog(null, "Job List Error", ne.getMessage());
		  }

		}

		@Override
		public boolean isEnabled() {

         if(PolicyOperations.policyNodeClass == null) {
                PolicyOperations.policyNodeClass = classForName("netapp.sumo.client.migration.policy.PolicyNode");
            }

			return isSingleSelection(PolicyOperations.policyNodeClass);
		}
	}

	public static class PolicyDestroyOp extends SumoTreeOperation {

        /**
         * Set only when destroy returns normally; updateComponent reads it to decide whether to
         * reload the tree.
         */
        boolean isSucess=false;

		public PolicyDestroyOp(STreeComponent component) {
			super(component);
		}

		@Override
		public void execute() {
			// Reset first so that a failed or cancelled delete does not reuse the result of an
			// earlier run.
			isSucess = false;
			int result = Dialog.showConfirmDialog(null, POLICY_DELETE_TITLE,
					POLICY_DELETE_STR);
			// Any answer other than YES_OPTION ends here without contacting the server.
			if (result != JOptionPane.YES_OPTION)
				return;
			Policy policy = getPolicyObject(this);
   		   if(policy != null){

			try {
				policy.destroy(Sumo.getCurrentDFM());
                isSucess=true;
			} catch (NaException e) {
				Dialog.showErrorDialog(null, "Policy Delete Error", e
						.getMessage());
			}
		   }
		}

        public void updateComponent(){
            if(isSucess == true)
               MigrationModel.refresh();
       }

		@Override
		public boolean isEnabled() {

            if(PolicyOperations.policyNodeClass == null) {
                    PolicyOperations.policyNodeClass = classForName("netapp.sumo.client.migration.policy.PolicyNode");
                }

			return isSingleSelection(PolicyOperations.policyNodeClass);
		}
	}

	public static class PolicyAddOp extends SumoTreeOperation {

		public PolicyAddOp(STreeComponent treeComponent) {
			super(treeComponent);
		}

		@Override
		public void execute() {
            // Opens the policy wizard; this operation needs no selection, so isEnabled returns
            // true.
            new PolicyCreateWizard(null, true).setVisible(true);
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	}

	public static class PolicyCreateTaskOp extends SumoTreeOperation {

		public PolicyCreateTaskOp(STreeComponent treeComponent) {
            super(treeComponent);
        }

		@Override
        public void execute() {
            // A TaskCreateWizard will be launched to add a task.
            // If a policy is selected in the treecomponent,
            // its id is passed to the wizard

            PresentationNode[] nodes = getFocusedSelectionNodes();
            // A single selected PolicyNode fills in the wizard with that policy's id; any other
            // selection opens the wizard without one.
            if (nodes != null && nodes.length == 1
                    && nodes[0] instanceof PolicyNode) {
                PolicyNode node = (PolicyNode) nodes[0];
                String pid = getPolicyObject(this).getId();
                new TaskCreateWizard(null, true, pid).setVisible(true);
            } else {
                new TaskCreateWizard(null, true).setVisible(true);
            }
		}

		@Override
		public boolean isEnabled() {

            if(PolicyOperations.policyNodeClass == null) {
                PolicyOperations.policyNodeClass = classForName("netapp.sumo.client.migration.policy.PolicyNode");
            }

			return isSingleSelection(PolicyOperations.policyNodeClass);
		}
	}

	public static class PolicyPropertiesOp extends SumoTreeOperation {

		public PolicyPropertiesOp(STreeComponent treeComponent) {
			super(treeComponent);
		}

		@Override
		public void execute() {
			PolicyNode policyNode = getPolicyNode(this);
			PolicyProperties tp = new PolicyProperties(policyNode, null);
			tp.display();
		}

		@Override
		public boolean isEnabled() {

            if(PolicyOperations.policyNodeClass == null) {
            	PolicyOperations.policyNodeClass = classForName("netapp.sumo.client.migration.policy.PolicyNode");
            }

			return isSingleSelection(PolicyOperations.policyNodeClass);
		}

		@Override
		public void updateComponent() {
			// Copies the policy name, which may have been edited, back onto the tree node so its
			// label matches.
			PolicyNode policyNode = getPolicyNode(this);
			policyNode.setName(policyNode.getObject().getName());
		}
	}
}
