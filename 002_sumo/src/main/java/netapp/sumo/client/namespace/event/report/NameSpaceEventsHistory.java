/*
 * Builds the namespace events history table. Its report node collects severity, time range and
 * acknowledgement filters from a dialog, then creates a report whose NSEventsHistoryNodeFilter
 * fetches the matching events. Besides the six event columns shared with the other event reports,
 * it offers an acknowledge task action and adds a print action to the dynamic actions from
 * EventActions.
 */
package netapp.sumo.client.namespace.event.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesActions;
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

public class NameSpaceEventsHistory extends NamespacesTableReport {

	private static final String NAME = "Namespace Events History";

	public static ReportNode createReportNode() {
		return new ReportNode(NAME) {
			private NameSpaceEventsHistory _comp;

			// A new dialog and a new report are made on every call, so each request reflects the
			// filter choices just entered and drops the previous _comp.
			public JComponent getReport() {
				EventsFilterDialog dialog = new EventsFilterDialog(null, "");
				dialog.setVisible(true);
				Vector severity = dialog.getSeverity();
				String fromTime = dialog.getFromTime();
				String toTime   = dialog.getToTime();
				String ackStatus = dialog.getAckStatus();
				dialog.finish();
				_comp = new NameSpaceEventsHistory(this,severity,fromTime,toTime,ackStatus);
				return _comp;
			}
		};
	}

	public NameSpaceEventsHistory(ReportNode node,Vector severity, String fromTime, String toTime, String ackStatus) {
		super(node);
		setNodeFilter(new NSEventsHistoryNodeFilter(severity,fromTime,toTime,ackStatus));
		ArrayList list = new ArrayList();
		list.add(new EventIdColumn());
		list.add(new EventNameColumn());
		list.add(new EventSourceColumn());
		list.add(new SeverityColumn());
		list.add(new TriggeredColumn());
		list.add(new AcknowledgedColumn());
		setColumns(list);
	}
	
	/**
	 * Unlike the data-protection reports, this report offers acknowledging events as a task
	 * action.
	 */
	public List getTaskActions() {
		List list = new ArrayList();
		list.add(EventActions.createEventAcknowledgeAction(2, null));
		return list;
	}
	
	public List getPopupActions() {
		return EventActions.getPopupActions();
	}
	
	public List getDynamicActions() {
		// The print action is appended to the list EventActions returns, so that list must allow
		// add.
		List list = EventActions.getDynamicActions(this);
		list.add(NamespacesActions.createFilePrintAction(4, this));
		return list;
	}
}
