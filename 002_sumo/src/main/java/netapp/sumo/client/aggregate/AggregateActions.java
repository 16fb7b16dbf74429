package netapp.sumo.client.aggregate;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Sumo-specific implementation of action constructors for Aggregate objects
 */
public class AggregateActions {

    /**
     * Every node for an action carries the same id, whether it was built as a hidden placeholder
     * or for a live component.
     */
    public static final ActionId 
            AGGREGATE_ONLINE = new ActionId("aggregateOnline");
    public static final ActionId 
            AGGREGATE_OFFLINE = new ActionId("aggregateOffline");
    public static final ActionId 
            AGGREGATE_RESTRICT = new ActionId("aggregateRestrict");
    public static final ActionId 
            AGGREGATE_DESTROY = new ActionId("aggregateDestroy");
    public static final ActionId
            AGGREGATE_PROPERTIES = new ActionId("aggregateProperties");
    

    private static final String AGGREGATE_ONLINE_LABEL = "Online aggregate";
    private static final String AGGREGATE_OFFLINE_LABEL = "Offline aggregate";
    private static final String AGGREGATE_RESTRICT_LABEL = "Restrict aggregate";
    private static final String AGGREGATE_DESTROY_LABEL = "Destroy aggregate";
    private static final String AGGREGATE_PROPERTIES_LABEL = "Properties";

    /**
     * Static factories only.
     */
    private AggregateActions() {
    }

    /**
     * Returns an ActionNode that will allow the user to online an aggregate
     * @param stree the component that has selected the aggregate 
     * @return the aggregate online <code>ActionNode</code>
     */
    public static ActionNode createOnlineAction(STreeComponent stree) {
        ActionNode result = new ActionNode(AGGREGATE_ONLINE_LABEL);
        result.setId(AGGREGATE_ONLINE);
        result.setVisible(false);
        
        // All five factories follow this pattern. With a null stree the node stays hidden, keeps
        // its default enabled state and gets no listener. With a component it becomes visible and
        // the operation handles its events.
        if (stree != null) {
            AsyncOperation operation = new AggregateOperations.OnlineAggregate(stree);

            result.setVisible(true);
            // The enabled state is read once, when the node is built; nothing here updates it if
            // the selection changes later.
            result.setEnabled(operation.isEnabled());
            result.addActionListener(operation);
        }
        return result;
    }
    
    /**
     * Returns an ActionNode that will allow the user to offline an aggregate
     * @param stree the component that has selected the aggregate 
     * @return the aggregate offline <code>ActionNode</code>
     */
    public static ActionNode createOfflineAction(STreeComponent stree) {
        ActionNode result = new ActionNode(AGGREGATE_OFFLINE_LABEL);
        result.setId(AGGREGATE_OFFLINE);
        result.setVisible(false);

        if (stree != null) {
            AsyncOperation operation = new AggregateOperations.OfflineAggregate(stree);

            result.setVisible(true);
            result.setEnabled(operation.isEnabled());
            result.addActionListener(operation);
        }
        return result;
    }

    /**
     * Returns an ActionNode that will allow the user to restrict an aggregate
     * @param stree the component that has selected the aggregate 
     * @return the aggregate restrict <code>ActionNode</code>
     */
    public static ActionNode createRestrictAction(STreeComponent stree) {
        ActionNode result = new ActionNode(AGGREGATE_RESTRICT_LABEL);
        result.setId(AGGREGATE_RESTRICT);
        result.setVisible(false);

        if (stree != null) {
            AsyncOperation operation = new AggregateOperations.RestrictAggregate(stree);

            result.setVisible(true);
            result.setEnabled(operation.isEnabled());
            result.addActionListener(operation);
        }
        return result;
    }

    /**
     * Returns an ActionNode that will allow the user to destroy an aggregate
     * @param stree the component that has selected the aggregate 
     * @return the aggregate destroy <code>ActionNode</code>
     */
    public static ActionNode createDestroyAction(STreeComponent stree) {
        ActionNode result = new ActionNode(AGGREGATE_DESTROY_LABEL);
        result.setId(AGGREGATE_DESTROY);
        result.setVisible(false);

        if (stree != null) {
            // Same wiring as the others, but this operation enables only for a single selection.
            AsyncOperation operation = new AggregateOperations.DestroyAggregate(stree);

            result.setVisible(true);
            result.setEnabled(operation.isEnabled());
            result.addActionListener(operation);
        }
        return result;
    }

    /**
     * Returns an ActionNode that will allow the user to view an aggregate properties
     * @param stree the component that has selected the aggregate 
     * @return the aggregate properties <code>ActionNode</code>
     */
    public static ActionNode createPropertiesAction(STreeComponent stree) {
        ActionNode result = new ActionNode(AGGREGATE_PROPERTIES_LABEL);
        result.setId(AGGREGATE_PROPERTIES);
        result.setVisible(false);

        if (stree != null) {
            AsyncOperation operation = new AggregateOperations.DisplayAggregateProperties(stree);

            result.setVisible(true);
            result.setEnabled(operation.isEnabled());
            result.addActionListener(operation);
        }
        return result;
    }
    
    /**
     * Returns a List of popup actions.
     * 
     * @return a List of popup actions
     */
    public static List getPopupActions() {
        // All five nodes are built with null, so this list holds only hidden placeholders, in the
        // same order as getDynamicActions.
        List popupActions = new ArrayList();
        
        popupActions.add(createOnlineAction(null));
        popupActions.add(createOfflineAction(null));
        popupActions.add(createRestrictAction(null));
        popupActions.add(createDestroyAction(null));
        popupActions.add(createPropertiesAction(null));
        
        return popupActions;
    }
    
    /**
     * Returns a List of dynamic <code>ActionNode</code>s
     */
    public static List getDynamicActions(STreeComponent stree) {
        // Same order as getPopupActions; with a null stree every node here is a hidden placeholder
        // too.
        List actionList = new ArrayList();
        
        actionList.add(createOnlineAction(stree));
        actionList.add(createOfflineAction(stree));
        actionList.add(createRestrictAction(stree));
        actionList.add(createDestroyAction(stree));
        actionList.add(createPropertiesAction(stree));

        return actionList;
    }

}
