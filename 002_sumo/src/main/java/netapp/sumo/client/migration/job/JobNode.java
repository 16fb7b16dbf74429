/*
 * Wraps a migration Job as a tree node named after the job with a scheduled-task icon, and
 * refreshes that job against the current or a given DFM.
 */
package netapp.sumo.client.migration.job;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;

public class JobNode extends PresentationNode
{
    private Job _job;

    public JobNode(Job job)
    {
        // Because the argument is typed Job, setObject resolves to the setObject(Job) overload
        // below, which fills _job before getName reads it. A null job fails with a
        // NullPointerException at getName.
        Job datiedJob = job;
        setObject(datiedJob);
        setName(_job.getName());
        setSmallIcon(IconFactory.getIcon(IconFactory.SCHEDULED_TASK));
    }

    public Job getObject()
    {
        return _job;
    }

    public void setObject(Job object)
    {
        _job = object;
    }

    public void refresh() throws NaException
    {
        refresh(Sumo.getCurrentDFM());
    }

    public void refresh(DFM dfm) throws NaException
    {
        _job.refresh(dfm);
    }

}
