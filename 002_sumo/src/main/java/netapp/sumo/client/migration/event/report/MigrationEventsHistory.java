/*
 * Builds a table report of a task's past migration events, limited by filter criteria the user
 * picks. When the report is requested, its report node shows an events filter dialog and reads the
 * severity, time range and acknowledgement status from it. It then passes them to a new report.
 * The report installs a MigrationEventsHistoryNodeFilter holding those criteria, so its rows come
 * from that filter's query on the selected task. Popup and dynamic actions come from EventActions.
 */
package netapp.sumo.client.migration.event.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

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
import netapp.sumo.toolkit.gui.util.EventsFilterDialog;

/**
 * This class displays the Migration Event history of a task, filtered by the
 * criteria chosen in an events filter dialog.
 */
public class MigrationEventsHistory extends MigrationTableReport
{
    private static final String NAME = "Migration Events History";

    /**
     * The viewer adds a node from here to the report list only when the selected node's class is
     * TaskNode.
     */
    public static ReportNode createReportNode()
    {
        return new ReportNode(NAME)
        {
            private MigrationEventsHistory _comp;

            // Unlike MigrationEventsReport, nothing is cached. Every call opens the dialog again
            // and replaces _comp with a new report built from the fresh criteria.
            public JComponent getReport()
            {
                Vector severity;
                String fromTime;
                String toTime;
                String ackStatus;
                EventsFilterDialog eventsHistoryDailog = new EventsFilterDialog(null, "");
                eventsHistoryDailog.setVisible(true);

                // The criteria are read only after setVisible returns, and before finish is called
                // on the dialog.
                severity = eventsHistoryDailog.getSeverity();
                fromTime = eventsHistoryDailog.getFromTime();
                toTime = eventsHistoryDailog.getToTime();
                ackStatus = eventsHistoryDailog.getAckStatus();
                eventsHistoryDailog.finish();

                _comp = new MigrationEventsHistory(this, severity, fromTime, toTime, ackStatus);
                return _comp;
            }
        };
    }

    public MigrationEventsHistory(ReportNode reportNode, Vector severity,
                                  String fromTime, String toTime, String ackStatus)

    {
        super(reportNode);
        // The filter carries the criteria, and the rows shown are the EventNode children it builds
        // for the selected task.
        setNodeFilter(new MigrationEventsHistoryNodeFilter(severity, fromTime, toTime, ackStatus));

        // These are the same six columns, in the same order, that MigrationEventsReport uses.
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
        // Uses the same EventActions source as MigrationEventsReport, so both event reports offer
        // the same popup menu.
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
