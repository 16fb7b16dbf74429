/*
 * Builds the aggregates view: a viewer whose object selector shows the aggregate groups as a tree,
 * with one default node controller and a capacity report offered as the report list.
 */
package netapp.sumo.client.aggregate;

import java.util.ArrayList;
import java.util.List;

import netapp.manage.NaException;
import netapp.sumo.client.aggregate.report.AggregateCapacityReportNode;
import netapp.sumo.client.group.Group;
import netapp.sumo.toolkit.gui.DefaultNodeController;
import netapp.sumo.toolkit.gui.SDefaultViewer;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;

public class AggregatesViewer extends SDefaultViewer {

    private static final String TOOL_NAME = "Aggregates";

    public AggregatesViewer() throws NaException {
        setName(TOOL_NAME);

        SObjectSelector objectSelector = new ObjectSelector(this);
        // 4 selects the aggregate group type
        objectSelector.setTreeModel(new SumoTreeModel(Group.getGroups(4)));
        // Selecting the root at the start makes the whole group tree the initial selection instead
        // of leaving nothing selected.
        objectSelector.setSelectionNode(objectSelector.getRootNode());

        setObjectSelector(objectSelector);
    }

    private static class ObjectSelector extends SObjectSelector {
        private final AggregatesViewer viewer;

        public ObjectSelector(final AggregatesViewer viewer) {
            this.viewer = viewer;

            setName("Groups");

            addController(new DefaultNodeController());
        }

        /**
         * The container class is not consulted; each call returns a new list holding one fresh
         * capacity report node.
         */
        public List createReportList(Class containerClass) {
            List reports = new ArrayList();
            reports.add(new AggregateCapacityReportNode());
            return reports;
        }

    }

}
