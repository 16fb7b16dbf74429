package netapp.sumo.client.namespace.job.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.job.JobActions;
import netapp.sumo.client.namespace.job.column.FinishTimeColumn;
import netapp.sumo.client.namespace.job.column.NameColumn;
import netapp.sumo.client.namespace.job.column.StartTimeColumn;
import netapp.sumo.client.namespace.job.column.StatusColumn;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class JobReport extends NamespacesTableReport
{
	private static final String NAME = "Namespace Population Job Details";

	/**
	 * The JobReport is built on the first getReport call and the same instance is returned
	 * afterwards.
	 */
	public static ReportNode createReportNode()
	{
		return new ReportNode(NAME) 
		{
			private JobReport _comp;
			public JComponent getReport()
			{
				if(_comp == null)
					_comp = new JobReport(this);
				return _comp;
			}
		};
	}
    
        /**
         * Constructor
         * 
         * @param parentNode node of this report
         */
        public JobReport(ReportNode parentNode)
        {
            super(parentNode);        
    
            // The filter decides the rows: the jobs of the selected task, one JobNode each.
            setNodeFilter(new JobNodeFilter());  
    
            // add the columns
            ArrayList columns = new ArrayList();
    
            // Columns go to setColumns in this list order: name, status, start time, finish time.
            columns.add(new NameColumn());       
            
            columns.add(new StatusColumn());
            
            columns.add(new StartTimeColumn());
            
            columns.add(new FinishTimeColumn());
    
            
            setColumns(columns);
        }

	/*
	Return a List of ActionNode objects corresponding to the actions to be bound to the
	ReportButtonBar implemented by this report.
	*/
	public List getTaskActions()
	{
		ArrayList taskActions = new ArrayList();
	
		STreeComponent instance = null;
	
		// Each call builds new actions with location flag 4 and no component, so these are not
		// bound to this report.
		taskActions.add(JobActions.createJobCancelAction(4, instance));
		taskActions.add(JobActions.createJobDeleteAction(4, instance));
		taskActions.add(JobActions.createJobRefreshAction(4, instance));
   
		return taskActions;
	}
	
	/*
	Return a List of ActionNode objects corresponding to the actions to be bound to the popup
	menu implemented by this report.
	*/
	public List getPopupActions()
	{
		return JobActions.getPopupActions();
	}

	/*
	Return a List of ActionNode objects corresponding to the actions whose state will be changed
	dynamically by this report.
	*/
	public List getDynamicActions()
	{
		// Unlike the button-bar actions, dynamic actions are built with this report as their
		// component.
		return JobActions.getDynamicActions(this);
	}
}
