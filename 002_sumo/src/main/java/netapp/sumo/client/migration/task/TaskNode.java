/*
 * Tree node that wraps one migration Task, shows its name with the scheduled-task icon, and
 * refreshes the Task from a DFM server.
 */
package netapp.sumo.client.migration.task;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

/**
 * Presentation node representing an task.
 * @see netapp.sumo.client.migration.task.TaskProperties
 */
public class TaskNode extends PresentationNode {

    private Task _task;

    public TaskNode(Task task) {

        super();
        _task = task;
        // The name is copied once here; setObject swaps the Task without renaming the node.
        setName(_task.getName());
        setSmallIcon(IconFactory.getIcon(IconFactory.SCHEDULED_TASK));
    }

    public Task getObject() {
        return this._task;
    }

    public void setObject(Task task) {
        _task = task;
    }

    public void refresh() throws NaException {
        // Uses whichever DFM is current at call time.
        refresh(Sumo.getCurrentDFM());
    }

    public void refresh(DFM dfm) throws NaException {
        _task.refresh(dfm);
    }

}
