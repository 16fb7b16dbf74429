/*
 * Carries out the work behind the policy actions: static helpers that add a policy node, open the
 * properties dialog and delete a policy from the DFM, plus four SumoTreeOperation subclasses that
 * actions register as listeners. Operations on an existing policy read it from the first focused
 * selection node. Those operations are enabled only when isSingleSelection passes for the
 * PolicyNode class, which is loaded on first use and cached in the shared static policyNodeClass.
 * Deletion takes two steps: execute records success in the operation, and updateComponent removes
 * the selected nodes only if it succeeded.
 */
package netapp.sumo.client.namespace.policy;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.policy.wizard.PolicyCreateWizard;
import netapp.sumo.client.namespace.task.wizard.TaskCreateWizard;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;

/**
 * Represents a set of API operations for use on Policy nodes
 */
public class PolicyOperations {
    private static final String POLICY_DELETE_TITLE = "Namespace Policy Delete";
    private static final String POLICY_DELETE_STR =
            "Do you want to delete this namespace Policy";

    private PolicyOperations() {
    }

    // adds policy to the tree
    public static void addNewPolicy(Policy policy) {
        // The new node goes after all existing children: the insert index equals the child count,
        // so a root with 3 children gets it at index 3.
        PolicyNode node = new PolicyNode(policy);
        PresentationNode root = NamespacesModel.getNamespaceRootNode();
        int childCount = root.getChildCount();

        NamespacesModel.getTreeModel().addNode(root, node, childCount);
    }

    // Launches a tabbed dialog with editable policy details
    public static void showProperties(SumoTreeOperation stop) {
        // Opens the dialog with no parent frame; the cast in getPolicyObject requires the first
        // focused selection node to be a PolicyNode.
        Policy policy = PolicyOperations.getPolicyObject(stop);
        PolicyProperties props = new PolicyProperties(policy, null);
        props.display();
    }


    // Deletes the policy object from dfm
    public static boolean deletePolicy(SumoTreeOperation stop) {
        // confirm delete
        if (Dialog.showConfirmDialog(null,
                POLICY_DELETE_TITLE, POLICY_DELETE_STR) == 0) {

            // Reached only when the confirm dialog returns 0. The method returns false when the
            // user declines, when the policy is null, or when the DFM call throws an NaException,
            // which is first reported in an error dialog.
            Policy policy = PolicyOperations.getPolicyObject(stop);
            if (policy != null) {
                try {
                    policy.delete(Sumo.getCurrentDFM());
                    return true;
                } catch (NaException e) {
                    Dialog.showErrorDialog(null, "Policy Delete Error", e.getMessage());
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * isEnabled callers need no try block.
     */
    static Class loadClass(String className) {
        Class c = null;

        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return c;
    }

    // Policy reference
    private static Policy getPolicyObject(SumoTreeOperation stop) {
        // returns a reference to the policy object represented by the node
        return ((PolicyNode) stop.getFocusedSelectionNodes()[0]).getObject();
    }


    // Policy operation classes
    public static class PolicyAddOp extends SumoTreeOperation {
        public PolicyAddOp(STreeComponent tree) {
            super(tree);
        }

        public void execute() {
            PolicyCreateWizard wizard = new PolicyCreateWizard(null, true);
            wizard.setVisible(true);
        }

        /**
         * Enabled regardless of the current selection.
         */
        public boolean isEnabled() {
            // we can always add Policies
            return true;
        }

    }

    /**
     * Shared cache for the PolicyNode class used by all three selection-based isEnabled methods;
     * the first call fills it via loadClass, and later calls reuse it.
     */
    static Class policyNodeClass;


    public static class PolicyPropertiesOp extends SumoTreeOperation {
        public PolicyPropertiesOp(STreeComponent tree) {
            super(tree);
        }

        public void execute() {
            showProperties(this);
        }

        public boolean isEnabled() {
            return isSingleSelection((policyNodeClass == null) ?
                    (policyNodeClass = loadClass("netapp.sumo.client.namespace.policy.PolicyNode")) :
                    policyNodeClass);
        }

    }

    public static class PolicyDeleteOp extends SumoTreeOperation {
        /**
         * Set by execute and read by updateComponent; a failed or cancelled delete leaves it
         * false.
         */
        boolean isSucess = false;

        public PolicyDeleteOp(STreeComponent tree) {
            super(tree);
        }

        public void execute() {
            isSucess = deletePolicy(this);
        }

        /**
         * Removes the focused selection nodes from the tree model only when the last execute
         * succeeded, so a cancelled or failed delete leaves the tree unchanged.
         */
        public void updateComponent() {
            if (isSucess) {
                NamespacesModel.getTreeModel().removeNodes(getFocusedSelectionNodes());
            }
        }

        public boolean isEnabled() {
            return isSingleSelection((policyNodeClass == null) ?
                    (policyNodeClass = loadClass("netapp.sumo.client.namespace.policy.PolicyNode")) :
                    policyNodeClass);
        }

    }

    public static class AddTaskOp extends SumoTreeOperation {
        public AddTaskOp(STreeComponent tree) {
            super(tree);
        }

        /**
         * Passes the selected policy's id to the task wizard, so the new task is created under
         * that policy.
         */
        public void execute() {
            Policy policy = PolicyOperations.getPolicyObject(this);
            String id = policy.getId();
            TaskCreateWizard wizard = new TaskCreateWizard(null, true, id);
            wizard.setVisible(true);
        }

        public boolean isEnabled() {
            return isSingleSelection((policyNodeClass == null) ?
                    (policyNodeClass = loadClass("netapp.sumo.client.namespace.policy.PolicyNode")) :
                    policyNodeClass);
        }

    }

}
