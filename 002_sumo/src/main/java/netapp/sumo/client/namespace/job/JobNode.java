/*
 * Tree node that wraps one Job, shows its name with the scheduled-task icon, and refreshes that
 * Job's data through a DFM, by default the current one from Sumo.
 */
package netapp.sumo.client.namespace.job;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Job;

public class JobNode extends PresentationNode {
	private Job _job;

	/**
	 * Constructor
	 * @param job
	 */
	public JobNode(Job job)  {
		super();
		// _job must be stored before the name is read from it on the next line.
		setObject(job);
		setName(_job.getName());
		setSmallIcon(IconFactory.getIcon(IconFactory.SCHEDULED_TASK));
	}

	/**
	 * Get the Job object
	 * @return the job
	 */
	public Job getObject() {
		return _job;
	}

	/**
	 * Set the Job object
	 * @param job
	 */
	public void setObject(Job job) {
		_job = job;
	}

	public void refresh() throws NaException {
	    // Falls back to the current DFM from Sumo.
	    refresh(Sumo.getCurrentDFM());
	}
	
    public void refresh(DFM dfm) throws NaException {
        _job.refresh(dfm);
    }
}
