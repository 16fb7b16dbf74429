/*
 * Builds the namespace events details table, filling rows through NameSpaceEventsNodeFilter with
 * no user-chosen filter and showing the six shared event columns. It adds an acknowledge task
 * action, takes popup actions from EventActions, and appends a print action to the dynamic actions
 * from EventActions.
 */
package netapp.sumo.client.namespace.event.report;

import java.util.ArrayList;
import java.util.List;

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

public class NameSpaceEventsReport extends NamespacesTableReport {

	private static final String NAME = "Namespace Events Details";

	public static ReportNode createReportNode() {
		return new ReportNode(NAME) {
			private NameSpaceEventsReport _comp;

			public JComponent getReport() {
				// Built lazily once per report node; later requests reuse the same report and its
				// filter.
				if (_comp == null) {
					_comp = new NameSpaceEventsReport(this);
				}
				return _comp;
			}
		};
	}

	public NameSpaceEventsReport(ReportNode node) {
		super(node);
		setNodeFilter(new NameSpaceEventsNodeFilter());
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
	 * Each call returns a new list holding one acknowledge action.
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
		// The print action is added to the list returned by EventActions, which therefore has to
		// be modifiable.
		List list = EventActions.getDynamicActions(this);
		list.add(NamespacesActions.createFilePrintAction(4, this));
		return list;
	}
}
