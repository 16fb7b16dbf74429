package netapp.sumo.client.aggregate;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 * Model class that represents the set of actions used by an SViewer
 * Aggregate Browser
 */
public class AggregateActionModel extends ActionModel {
    private static final String AGGREGATE_MENU_LABEL = "Aggregate";

    /**
     * Constructs the new Aggregate Action Model object.
     */
    public AggregateActionModel() {
        // Only the menu and toolbar lists are set here; popup and task actions stay as ActionModel
        // provides them.
        setMenuBarActions(createMenuBarActions());
        setToolBarActions(createToolBarActions());
    }

    private List createMenuBarActions() {
        /* Just realize the Aggregate menu with proper labels here; the
         * actions are built without a component and stay hidden
         */

        /* Aggregate menu set of actions */
        ActionNode aggregateMenu = new ActionNode(AGGREGATE_MENU_LABEL);
        // Passing null makes each factory return a hidden node that holds only its label and id,
        // with no listener.
        aggregateMenu.add(AggregateActions.createOnlineAction(null));
        aggregateMenu.add(AggregateActions.createOfflineAction(null));
        aggregateMenu.add(AggregateActions.createRestrictAction(null));
        aggregateMenu.add(AggregateActions.createDestroyAction(null));
        aggregateMenu.add(AggregateActions.createPropertiesAction(null));

        /* Add the Aggregate menu to the main MenuBar */
        List menuBarActions = new ArrayList();
        menuBarActions.add(aggregateMenu);
        return menuBarActions;
    }

    /**
     * Returns null, not an empty list, so this model's toolbar list is null.
     */
    private List createToolBarActions() {
        return null;
    }
}
