/*
 * Tree node that wraps one Policy, shows its name with the policy icon, and holds one TaskNode
 * child per task of that policy. refresh reloads the policy from a DFM, then clears the children
 * and rebuilds them from Task.getTasks for the policy's id.
 */
package netapp.sumo.client.namespace.policy;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.task.TaskNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Represents a policy node in the SUMO UI
 */
public class PolicyNode extends PresentationNode {
    private Policy _policy;


    /**
     * setObject must run before setName because _policy stays null until it is set; a null policy
     * fails at getName.
     */
    public PolicyNode(Policy policy) {
        super();

        setObject(policy);
        setName(_policy.getName());
        setSmallIcon(IconFactory.getIcon(IconFactory.POLICY));
    }

    public Policy getObject() {
        // return a reference to the underlying policy represented by this node
        return _policy;
    }

    public void setObject(Policy policy) {
        _policy = policy;
    }

    /**
     * Appends without clearing existing children; every element must be a Task or the cast throws
     * ClassCastException.
     */
    public void addTaskNodes(Vector tasks) {
        Iterator itr = tasks.iterator();
        while (itr.hasNext()) {
            add(new TaskNode((Task) itr.next()));
        }
    }

    /**
     * Clears first so repeated refreshes replace the task children instead of duplicating them.
     */
    private void refreshTaskNodes(DFM dfm) throws NaException {
        removeAllChildren();
        addTaskNodes(Task.getTasks(dfm, _policy.getId()));
    }

    public void refresh() throws NaException {
        refresh(Sumo.getCurrentDFM());
    }

    /**
     * Refreshes the policy itself before rebuilding its task children, both against the same DFM.
     */
    public void refresh(DFM dfm) throws NaException {
        _policy.refresh(dfm);
        refreshTaskNodes(dfm);
    }


}
