/*
 * Turns a selected task node into rows of job nodes: for a TaskNode it asks the current DFM for
 * that task's jobs, wraps each one in a JobNode and returns them under a new PresentationNode,
 * while any other node yields an empty one.
 */
package netapp.sumo.client.migration.job.report;

import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

public class JobNodeFilter implements NodeFilter {

	@Override
	public PresentationNode getFilteredNodes(PresentationNode node) {

		PresentationNode nodeList = new PresentationNode();

	    if (node instanceof TaskNode) {

            Task t = ((TaskNode)node).getObject();

            try {

            	Vector jobs = Job.getJobs(Sumo.getCurrentDFM(), t.getId());

                for (int i = 0; i < jobs.size(); i++) {

            		Job job = (Job)jobs.elementAt(i);
                    // Each job takes its task's name, which NameColumn then shows.
                    job.setName(t.getName());
                    nodeList.add(new JobNode(job));
                }

            } catch(NaException ne) {
                // The error goes to a dialog and the nodes collected so far are still returned.
                Dialog.showErrorDialog(null, "Job List Error", ne.getMessage());
            }
        }
		return nodeList;
	}

}
