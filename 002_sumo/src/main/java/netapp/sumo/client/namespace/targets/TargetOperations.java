/*
 * Tree operations on targets: opening the properties dialog, starting the share-add wizard and
 * running a health check. Each nested operation is built around an STreeComponent and is enabled
 * only when exactly one TargetNode is selected, using the TargetNode class loaded once by name
 * into a static field shared by all three. Execution reads the Target from the first focused
 * selection node and passes it to the properties dialog or to Target.checkHealth.
 */
package netapp.sumo.client.namespace.targets;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.targets.wizard.ShareAddWizard;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * Class to contain the static methods for
 * the operations on the Targets for both Active and Async operations.
 */
public class TargetOperations
{
    /**
     * Private constructor: only the static members and nested classes are used.
     */
    private TargetOperations()
    {}

    /**
     * Obtain the target object from the selection.
     * @return the target from the selected node.
     */
    private static Target getTargetObject(SumoTreeOperation op)
    {
        // Takes the first focused node and casts it to TargetNode, relying on isEnabled having
        // allowed the action only for a single TargetNode selection; any other node type makes the
        // cast fail.
        return ((TargetNode)op.getFocusedSelectionNodes()[0]).getObject();
    }

    /**
     * Invoke target property dialog.
     * @param op the SumoTreeOperation which invokes this method.
     */
    public static void targetProperty(SumoTreeOperation op, STreeComponent stree)
    {
        Target selected = getTargetObject(op);
        // The second argument is null, and the stree parameter of this method is not used.
        TargetProperties propPage = new TargetProperties(selected, null);
        propPage.display();
    }

    /**
     * TargetPropertiesOp class which displays the the Target property dialog
     */
    public static class TargetPropertiesOp extends SumoTreeOperation
    {
        public TargetPropertiesOp(STreeComponent stree)
        {
            super(stree);
        }

        public void execute()
        {
            targetProperty(this, stree);
        }

        public boolean isEnabled()
        {
            // Loaded on the first call and reused afterwards by all three operations, since they
            // share the static field.
            if (targetNodeClass == null)
            {
                targetNodeClass = loadClass("netapp.sumo.client.namespace.targets.TargetNode");
            }
            return (isSingleSelection(targetNodeClass));
        }
    }

    /**
     * Cached TargetNode class, null until one of the isEnabled methods first runs.
     */
    static Class targetNodeClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so isEnabled needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * TargetWizardOp class for calling the targets Wizard.
     */
    public static class TargetWizardOp extends SumoTreeOperation
    {
        public TargetWizardOp(STreeComponent stree)
        {
            super(stree);
        }
        public void execute()
        {
            // Opens the wizard without reading the selection, although isEnabled still requires
            // one TargetNode to be selected.
            ShareAddWizard wiz = new ShareAddWizard(null, true);
            wiz.setVisible(true);
        }
        public boolean isEnabled()
        {
            if (targetNodeClass == null)
            {
                targetNodeClass = loadClass("netapp.sumo.client.namespace.targets.TargetNode");
            }
            return (isSingleSelection(targetNodeClass));
        }
    }

    /**
     * TargetCheckHealthOp class for checking the health of target
     */
    public static class TargetCheckHealthOp extends SumoTreeOperation
    {
        public TargetCheckHealthOp(STreeComponent stree)
        {
            super(stree);
        }

        public void execute()
        {
            Target target = getTargetObject(this);
            // A TargetNode that wraps no Target makes this do nothing and show no dialog.
            if (target != null)
            {
                try
                {
                    // Success shows a confirmation naming the target; an NaException is reported
                    // in an error dialog instead of propagating.
                    target.checkHealth(true);
                    Dialog.showMessageDialog(null,"Target Health Check",
                                             "Target '" + target.getName() +
                                             "' health check completed.");
                }
                catch (NaException e)
                {
                    Dialog.showErrorDialog(null,"Link Check Error",e.getMessage());
                }
            }
        }

        public boolean isEnabled()
        {
            if (targetNodeClass == null)
            {
                targetNodeClass = loadClass("netapp.sumo.client.namespace.targets.TargetNode");
            }
            return (isSingleSelection(targetNodeClass));
        }
    }
}
