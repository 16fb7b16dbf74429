/*
 * Holds the operations behind the aggregate menu and popup entries, each bound to the tree
 * component whose selection it acts on. Its isEnabled is asked when a node is built to set that
 * node's enabled state. When run, execute confirms with the user, reads the aggregates from the
 * tree selection and calls the matching Aggregate operation. It shows an error dialog only when
 * the returned ResultSet is not completely successful. Online, offline and restrict take every
 * selected aggregate; destroy and properties work on a single one.
 */
package netapp.sumo.client.aggregate;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;

public class AggregateOperations {

    /**
     * Each title is used both for its operation's confirmation dialog and for its error dialog.
     */
    private static String
        AGGREGATE_ONLINE_TITLE = "Aggregate Online";
    private static String
        AGGREGATE_ONLINE_QUESTION = "Do you want to online the selected aggregate(s)?";

    private static String
        AGGREGATE_OFFLINE_TITLE = "Aggregate Offline";
    private static String
        AGGREGATE_OFFLINE_QUESTION = "Do you want to offline the selected aggregate(s)?";
    
    private static String
        AGGREGATE_RESTRICT_TITLE = "Aggregate Restrict";
    private static String
        AGGREGATE_RESTRICT_QUESTION = "Do you want to restrict the selected aggregate(s)?";

    private static String
        AGGREGATE_DESTROY_TITLE = "Aggregate Destroy";
    private static String
        AGGREGATE_DESTROY_QUESTION = "Do you want to destroy the selected aggregate?";

    public static class OnlineAggregate extends SumoTreeOperation {
        public OnlineAggregate(STreeComponent caller) {
            super(caller);
        }
        
        public void execute() {
            // Any answer other than OK ends the operation before the selection is read, so nothing
            // is changed.
            if (Dialog.showConfirmDialog(stree, AGGREGATE_ONLINE_TITLE,
                    AGGREGATE_ONLINE_QUESTION) != JOptionPane.OK_OPTION)
                return;

            Set aggregates = getSelectedAggregates(stree);
            // All selected aggregates go in one call, and one ResultSet covers them; if even one
            // aggregate fails, the error dialog lists those results.
            ResultSet results = Aggregate.online(aggregates);
            if (!results.isCompletelySuccessful())
                Dialog.showErrorDialog(stree, AGGREGATE_ONLINE_TITLE, results);
        }
        
        public boolean isEnabled() {
            PresentationNode[] nodes = stree.getFocusedSelectionNodes();
            return nodes.length > 0;
        }
    }
    
    public static class OfflineAggregate extends SumoTreeOperation {
        public OfflineAggregate(STreeComponent caller) {
            super(caller);
        }
        
        public void execute() {
            if (Dialog.showConfirmDialog(stree, AGGREGATE_OFFLINE_TITLE,
                    AGGREGATE_OFFLINE_QUESTION) != JOptionPane.OK_OPTION)
                return;

            Set aggregates = getSelectedAggregates(stree);
            ResultSet results = Aggregate.offline(aggregates);
            if (!results.isCompletelySuccessful())
                Dialog.showErrorDialog(stree, AGGREGATE_OFFLINE_TITLE, results);
        }
        
        public boolean isEnabled() {
            PresentationNode[] nodes = stree.getFocusedSelectionNodes();
            return nodes.length > 0;
        }
    }

    public static class RestrictAggregate extends SumoTreeOperation {
        public RestrictAggregate(STreeComponent caller) {
            super(caller);
        }
        
        public void execute() {
            if (Dialog.showConfirmDialog(stree, AGGREGATE_RESTRICT_TITLE,
                    AGGREGATE_RESTRICT_QUESTION) != JOptionPane.OK_OPTION) {
                return;
            }
            
            Set aggregates = getSelectedAggregates(stree);
            ResultSet results = Aggregate.restrict(aggregates);
            if (!results.isCompletelySuccessful())
                Dialog.showErrorDialog(stree, AGGREGATE_RESTRICT_TITLE, results);
        }
        
        public boolean isEnabled() {
            PresentationNode[] nodes = stree.getFocusedSelectionNodes();
            return nodes.length > 0;
        }
    }


    public static class DestroyAggregate extends SumoTreeOperation {
        public DestroyAggregate(STreeComponent caller) {
            super(caller);
        }
        
        public void execute() {
            if (Dialog.showConfirmDialog(stree, AGGREGATE_DESTROY_TITLE,
                    AGGREGATE_DESTROY_QUESTION) != JOptionPane.OK_OPTION) {
                return;
            }
            
            // Reads the single selection node, in line with isEnabled requiring exactly one
            // focused node. The aggregate's parent server is cast to Filer, and the aggregate is
            // destroyed on it by name.
            Aggregate aggregate = getSelectedAggregate(stree);
            ResultSet results = Aggregate.destroy((Filer) aggregate.getParentServer(), aggregate.getName());
            if (!results.isCompletelySuccessful())
                Dialog.showErrorDialog(stree, AGGREGATE_DESTROY_TITLE, results);
        }
        
        /**
         * Exactly one focused node is required, so with two aggregates selected this operation is
         * disabled.
         */
        public boolean isEnabled() {
            PresentationNode[] nodes = stree.getFocusedSelectionNodes();
            return (nodes.length == 1);
        }
    }

    public static class DisplayAggregateProperties extends SumoTreeOperation {
        public DisplayAggregateProperties(STreeComponent stree) {
            super(stree);
        }

        public void execute() {
            Aggregate aggregate = getSelectedAggregate(stree);
            
            // The properties dialog is created first, then the aggregate's info and options are
            // loaded, and display is called only after both loads return.
            AggregateProperties aggregateProperties =
                    new AggregateProperties(aggregate, null);

            aggregate.loadInfo();
            aggregate.loadOptions();
            aggregateProperties.display();
        }

        public boolean isEnabled() {
            // Unlike the other operations, this counts the whole selection rather than the focused
            // selection.
            PresentationNode[] nodes = stree.getSelectionNodes();
            return (nodes.length == 1);
        }
    }


    private static Aggregate getSelectedAggregate(STreeComponent stree) {
        // The cast requires the selected node to be an AggregateNode; any other node type throws
        // ClassCastException.
        AggregateNode aggregateNode = (AggregateNode)stree.getSelectionNode();
        return aggregateNode.getAggregate();
    }
    

    private static Set getSelectedAggregates(STreeComponent stree) {
        PresentationNode[] nodes = stree.getSelectionNodes();
        
        // A fresh Aggregate serves as the comparator, so the set is ordered by that comparison and
        // two aggregates that compare equal are stored once.
        TreeSet aggregates = new TreeSet(new Aggregate());
        for (int i=0; i<nodes.length; i++) {
            // Every selected node must be an AggregateNode, or this cast throws
            // ClassCastException.
            AggregateNode node = (AggregateNode)nodes[i];
            Aggregate aggregate = node.getAggregate();
            aggregates.add(aggregate);
        }
        
        return aggregates;
    }

    /** This class should not be instantiated */
    private AggregateOperations() {
    }

}
