package netapp.sumo.client.namespace.task;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Wrapper class for Task.
 * All information are from the task.
 */
public class TaskNode extends PresentationNode {

    private Task _task;

    /**
     * Constructor with Task.
     *
     * @param task task for this node
     */
    public TaskNode(Task task) {
        // setObject must run first: setName reads _task, which is null until it is assigned.
        setObject(task);
        setName(_task.getName());
        setSmallIcon(IconFactory.getIcon(IconFactory.SCHEDULED_TASK));
    }

    public Task getObject() {
        return _task;
    }
    public void setObject(Task task) {
        _task = task;
    }
}
