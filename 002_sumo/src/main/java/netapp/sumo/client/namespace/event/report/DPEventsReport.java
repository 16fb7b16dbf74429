/*
 * Builds the unfiltered data-protection events table for the namespace tree. It uses
 * DPEventsNodeFilter to fill its rows and the same six event columns as the history reports. Popup
 * and dynamic actions come from EventActions, and the task list is empty.
 */
package netapp.sumo.client.namespace.event.report;

import java.util.ArrayList;
import java.util.List;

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

public class DPEventsReport extends NamespacesTableReport {

	private static final String NAME = "Data Protection Events Details";

	public static ReportNode createReportNode() {
		return new ReportNode(NAME) {
			private DPEventsReport _comp;

			public JComponent getReport() {
				// The report is built on first request and the same instance is returned
				// afterward, so the node filter and columns are set up once per report node.
				if (_comp == null) {
					_comp = new DPEventsReport(this);
				}
				return _comp;
			}
		};
	}

	public DPEventsReport(ReportNode node) {
		super(node);
		setNodeFilter(new DPEventsNodeFilter());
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
