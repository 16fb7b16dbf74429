package netapp.sumo.client.tools;

import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Tools Menu-related actions.  See also {@link ToolsOperations}.
 */
public class ToolsActions {

    /**
     * Static factory methods only, so it is not instantiable.
     */
    private ToolsActions() {
    }

    /**
     * The Viewer's toolbar action passes in its SExplorerPage instance,
     * whereas the other callers pass in null.
     *
     * @param flags context on which this action should appear (menu||toolbar||context-menu(popup))
     * @param view  may be null, in which case the action is disabled
     * @return a new ActionNode instance
     */
    public static ActionNode createFileOpenAction(int flags, STreeComponent view) {
        ActionNode node = FileActions.createOpenAction();
        node.setFlags(flags);
        // The enabled state is read once, at creation, and this method never updates it. With a
        // null view it is always false.
        AsyncOperation operation = new ToolsOperations.FileOpenOp(view);
        node.setEnabled(operation.isEnabled());
        node.addActionListener(operation);
        return node;
    }

}
