package netapp.sumo.client.namespace.targets;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Static class that serves as central place where all Target
 * related actions creator methods are put.
 *
 *
 */
public class TargetActions
{
    /**
     * Each action has its own id, which tells the actions apart. The properties node gets its id
     * only after EditActions builds it.
     */
    private static final ActionId TARGETS_WIZARD_ACTION = new ActionId(
        "TargetActions.TARGETS_WIZARD_ACTION");
    private static final ActionId TARGET_PROPERTIES_ACTION = new ActionId(
        "TargetActions.TARGET_PROPERTIES_ACTION");
    private static final ActionId TARGET_CHECK_HEALTH_ACTION = new ActionId(
        "TargetActions.TARGET_CHECK_HEALTH_ACTION");

    private static final String TARGETS_WIZARD_LABEL =
        "Add a Windows Share...";

    private static final String TARGET_CHECK_HEALTH_LABEL =
        "Check Health";

    private static final String TARGETS_MENU_LABEL = "Share";


    /**
     * Creates the properties action for targets.
     * @param stree the STree component to be associated with the action.
     * @return  the Properties action.
     */
    public static ActionNode createEditPropertiesAction(int flags,
                                                        STreeComponent stree)
    {
        ActionNode node = EditActions.createPropertiesAction();
        node.setFlags(flags);
        // The enabled state is read once, when the node is created. Nothing in this class
        // re-evaluates it when the tree selection changes.
        AsyncOperation op = new TargetOperations.TargetPropertiesOp(stree);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * Creates the Target Add action with an AsyncOperation
     */
    public static ActionNode createTargetAddAction()
    {
        // This is the menu form of the add action, with flags 4 and no tree. Whatever enabled
        // state the operation reports is overwritten on the next line.
        ActionNode node = createTargetAddAction(4, null);
        //always enable at menu so that user can enable.
        node.setEnabled(true);
        return node;
    }

    /**
     * Creates the Target Add action with an AsyncOperation
     * @param stree the STree component to be associated with the action.
     */
    public static ActionNode createTargetAddAction(int flags,
                                                    STreeComponent stree)
    {
        ActionNode node = new ActionNode(flags);
        node.setId(TARGETS_WIZARD_ACTION);
        node.setName(TARGETS_WIZARD_LABEL);
        AsyncOperation op = new TargetOperations.TargetWizardOp(stree);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * Creates the Target Properties action with an AsyncOperation
     * @param stree the STree component to be associated with the action.
     */
    public static ActionNode createTargetPropertiesAction(int flags,
                                                          STreeComponent stree)
    {
        // This reuses the generic edit-properties node, so it keeps the name EditActions gives it.
        // Only the id is replaced with the target-specific one.
        ActionNode node = createEditPropertiesAction(flags, stree);
        node.setId(TARGET_PROPERTIES_ACTION);
        return node;
    }

    /**
     * Creates the Target Health Check action with an AsyncOperation
     * @param stree the STree component to be associated with the action.
     */
    public static ActionNode createTargetCheckHealthAction(int flags,
                                                            STreeComponent stree)
    {
        ActionNode node = new ActionNode(flags);
        node.setId(TARGET_CHECK_HEALTH_ACTION);
        node.setName(TARGET_CHECK_HEALTH_LABEL);
        AsyncOperation op = new TargetOperations.TargetCheckHealthOp(stree);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

     /**
      * Creates the popup action list of Target ActionNodes
      * @return  the List of actions.
      */
    public static List getPopupActions()
    {
        // These nodes are built without a tree. getDynamicActions builds the same actions bound to
        // the given tree.
        List  actions = new ArrayList();
        actions.add(TargetActions.createTargetPropertiesAction(2,
                                                               null));
        actions.add(TargetActions.createTargetCheckHealthAction(2,
                                                               null));
       return actions;
    }

    /**
     * Creates the Dynamic popups for current selection
     * @param stree the STree component to be associated with the action.
     * @return List of actions
     */
    public static List getDynamicActions(STreeComponent stree)
    {
        List actions = new ArrayList();
        actions.add(TargetActions.createTargetPropertiesAction(2,
                                                               stree));
        actions.add(TargetActions.createTargetCheckHealthAction(2,
                                                               stree));
        // This adds a second properties node backed by the same kind of operation. It keeps the
        // generic id rather than TARGET_PROPERTIES_ACTION.
        actions.add(TargetActions.createEditPropertiesAction(2,
                                                             stree));
        return actions;
    }

    /**
     * Creates the Menu action list in ActionNode
     * @return ActionNode the menu ActionNode.
     */
    public static ActionNode getTargetMenuActions()
    {
        // The menu root is labelled "Share". The add entry comes first and is always enabled. The
        // other two take their state from operations built with no tree.
        ActionNode rootNode = new ActionNode(TARGETS_MENU_LABEL);
        rootNode.add(createTargetAddAction());
        rootNode.add(createTargetPropertiesAction(2, null));
        rootNode.add(createTargetCheckHealthAction(2, null));
        return rootNode;
    }

}
