/*
 * Builds a table report of data-protection event history for the namespace tree, with rows
 * narrowed by choices the user makes in a filter dialog. Each time the report is requested, the
 * report node asks for severity, time range and acknowledgement status. It then builds a fresh
 * report that hands those choices to a DPEventsHistoryNodeFilter, which fetches the events and
 * turns each one into a row node. The table shows six event columns and takes its popup and
 * dynamic actions from EventActions.
 */
package netapp.sumo.client.namespace.event.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.toolkit.gui.event.dfm.EventActions;
import netapp.sumo.toolkit.gui.event.dfm.column.AcknowledgedColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.EventIdColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.EventNameColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.EventSourceColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.SeverityColumn;
import netapp.sumo.toolkit.gui.event.dfm.column.TriggeredColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;
import netapp.sumo.toolkit.gui.util.EventsFilterDialog;

public class DPEventsHistory extends NamespacesTableReport {

	private static final String NAME = "Data Protection Events History";

	public static ReportNode createReportNode() {
		return new ReportNode(NAME) {
			private DPEventsHistory _comp;

			// Nothing is cached here, unlike the details reports: every call opens the dialog
			// again and replaces _comp with a new report built from the latest choices.
			public JComponent getReport() {
				EventsFilterDialog dialog = new EventsFilterDialog(null, "");
				dialog.setVisible(true);
				Vector severity = dialog.getSeverity();
				String fromTime = dialog.getFromTime();
				String toTime   = dialog.getToTime();
				String ackStatus = dialog.getAckStatus();
				dialog.finish();
				_comp = new DPEventsHistory(this,severity,fromTime,toTime,ackStatus);
				return _comp;
			}
		};
	}

	public DPEventsHistory(ReportNode node,Vector severity, String fromTime, String toTime, String ackStatus) {
		super(node);
		setNodeFilter(new DPEventsHistoryNodeFilter(severity,fromTime,toTime,ackStatus));
		ArrayList list = new ArrayList();
		list.add(new EventIdColumn());
		list.add(new EventNameColumn());
		list.add(new EventSourceColumn());
		list.add(new SeverityColumn());
		list.add(new TriggeredColumn());
		list.add(new AcknowledgedColumn());
		setColumns(list);
	}		

	public List getTaskActions() {
		// no task actions
		return new ArrayList();
	}
	
	public List getPopupActions() {
		return EventActions.getPopupActions();
	}
	
	public List getDynamicActions() {
		return EventActions.getDynamicActions(this);
	}
}
