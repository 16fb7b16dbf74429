/*
 * Tree node for one migration policy that holds the Policy object and shows its name and icon. Its
 * children are TaskNodes for the policy's tasks, and refresh rebuilds them by reloading first the
 * policy and then its task list from a DFM.
 */
package netapp.sumo.client.migration.policy;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

public class PolicyNode extends PresentationNode {

	private Policy _policy;

	public PolicyNode(Policy policy) {

		// This must run before setName, which reads the name from the stored policy; a null policy
		// fails there with NullPointerException.
		setObject(policy);

		setName(_policy.getName());
		setSmallIcon(IconFactory.getIcon(IconFactory.POLICY));
	}

	public Policy getObject() {
		return _policy;
	}

	public void setObject(Policy policy) {
		_policy = policy;
	}

	public void addTaskNodes(Vector tasks) {
		Iterator it = tasks.iterator();
		while (it.hasNext()) {
			Task t = (Task) it.next();
			add(new TaskNode(t));
		}
	}

	private void refreshTaskNodes(DFM dfm) throws NaException {

		// first remove all task children

		removeAllChildren();

		// then add the policy's current tasks

		// the policy keeps the tasks it fetched: drop them to fetch them again
		_policy.setTasks(null);
		Vector tasks = _policy.getTasks(dfm);
		addTaskNodes(tasks);
	}

	public void refresh() throws NaException {
		refresh(Sumo.getCurrentDFM());

	}

	public void refresh(DFM dfm) throws NaException {
		// The policy itself is reloaded before its tasks are rebuilt.
		_policy.refresh(dfm);
		refreshTaskNodes(dfm);
	}
}
