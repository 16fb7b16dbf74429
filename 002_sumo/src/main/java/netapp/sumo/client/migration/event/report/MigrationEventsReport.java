package netapp.sumo.client.migration.event.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.migration.MigrationTableReport;
import netapp.sumo.toolkit.gui.event.dfm.EventActions;
import netapp.sumo.toolkit.gui.event.dfm.column.AcknowledgedColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.EventIdColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.EventNameColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.EventSourceColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.SeverityColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.TriggeredColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * This class displays the Migration Events of a task.
 */
public class MigrationEventsReport extends MigrationTableReport
{
    private static final String NAME = "Migration Events Details";

    public static ReportNode createReportNode()
    {
        return new ReportNode(NAME)
        {
            private MigrationEventsReport _comp;

            public JComponent getReport()
            {
                // The component is built once per report node and reused on later calls, so the
                // columns and filter are set up only once. MigrationEventsHistory instead rebuilds
                // on every call.
                if(_comp == null)
                    _comp = new MigrationEventsReport(this);
                return _comp;
            }
        };
    }

    public MigrationEventsReport(ReportNode reportNode)
    {
        super(reportNode);
        // Shows all migration events of the selected task, with no criteria.
        // MigrationEventsHistory applies dialog criteria instead.
        setNodeFilter(new MigrationEventsNodeFilter());

        // The column order is kept identical to MigrationEventsHistory so both event views line
        // up.
        List list = new ArrayList();
        list.add(new EventIdColumn());
        list.add(new EventNameColumn());
        list.add(new EventSourceColumn());
        list.add(new SeverityColumn());
        list.add(new TriggeredColumn());
        list.add(new AcknowledgedColumn());
        setColumns(list);

    }

    /**
     * Returns an empty list because this report has no task actions.
     */
    public List getTaskActions()
    {
        return new ArrayList();
    }

    /**
     * Returns a List containing the actions that make up the presented popup
     * menu.
     */
    public List getPopupActions()
    {
        return EventActions.getPopupActions();
    }

    /**
     * Returns a List containing the dynamic event actions for this report.
     */
    public List getDynamicActions()
    {
        return EventActions.getDynamicActions(this);
    }

}
