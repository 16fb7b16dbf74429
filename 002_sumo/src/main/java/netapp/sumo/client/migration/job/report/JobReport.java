/*
 * Table report listing the jobs of the selected migration task: JobNodeFilter supplies the rows,
 * and five column objects render each JobNode's id, task name, status, start time and finish time
 * in that order. Its toolbar actions are fixed here, while popup and dynamic actions come from
 * JobActions.
 */
package netapp.sumo.client.migration.job.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.migration.MigrationTableReport;
import netapp.sumo.client.migration.job.JobActions;
import netapp.sumo.client.migration.job.column.FinishTimeColumn;
import netapp.sumo.client.migration.job.column.IdColumn;
import netapp.sumo.client.migration.job.column.NameColumn;
import netapp.sumo.client.migration.job.column.StartTimeColumn;
import netapp.sumo.client.migration.job.column.StatusColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class JobReport extends MigrationTableReport {

	private final static String NAME = "Migration Job Details";

	public static ReportNode createReportNode() {
		return new ReportNode(NAME) {

			private JobReport _comp;

			@Override
			public JComponent getReport() {
				// The report is built on the first getReport call, and the same component is
				// returned after that, one per ReportNode.
				if (_comp == null) {
					_comp = new JobReport(this);
				}
				return _comp;
			}
		};
	}

	public JobReport(ReportNode commReport) {
		super(commReport);

		setNodeFilter(new JobNodeFilter());

		List columns = new ArrayList();

		columns.add(new IdColumn());
		columns.add(new NameColumn());
		columns.add(new StatusColumn());
		columns.add(new StartTimeColumn());
		columns.add(new FinishTimeColumn());

		setColumns(columns);
	}

	@Override
	public List getTaskActions() {

		List actions = new ArrayList();

		// All three toolbar actions are built with flags 4 and no tree component.
		actions.add(JobActions.createJobCancelAction(4,
				null));

		actions.add(JobActions.createJobDeleteAction(4,
				null));

		actions.add(JobActions.createJobRefreshAction(4,
				null));

		return actions;
	}
	@Override
	public List getPopupActions(){
		return JobActions.getPopupActions();
	}
	@Override
	public List getDynamicActions() {
		return JobActions.getDynamicActions(this);
	}
}
