package netapp.sumo.client.namespace.job.report;

import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.client.namespace.task.TaskNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Job;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Filter that lists the jobs of a selected task. 
 */
public class JobNodeFilter implements NodeFilter
{
	 public JobNodeFilter()
	{
		
	}

	// Builds a node whose children are the jobs of the selected task node;
	// any other node yields an empty result.
	public PresentationNode getFilteredNodes(PresentationNode selectedNode)  
	{
		
		// topNode is returned in every case, so a non-task selection yields a node with no
		// children.
		Vector jobs = null;
		PresentationNode topNode = new PresentationNode();
		PresentationNode filteredParentNode = null;
		
		if (selectedNode instanceof TaskNode)
		{
		
			Task task = ((TaskNode)(selectedNode)).getObject();
			
			try
			{
				
			   jobs = Job.getJobs(Sumo.getCurrentDFM(), task.getId());
				
			   for(int i = 0; i<jobs.size(); i++)
			   {
			   	 Job job = (Job)jobs.elementAt(i);
				 
				 // Each job takes its task's name, which NameColumn then displays.
				 job.setName(task.getName());
				 
				 filteredParentNode = new JobNode(job);
				 topNode.add(filteredParentNode);
				 
			   }
			   
			 }
			catch (NaException exception)
			{
				// On failure a dialog is shown and topNode is returned with any jobs already
				// added.
				Dialog.showErrorDialog(null, "Job List Error",exception.getMessage());			
			}
			
		}
	  return topNode;
	}
}
