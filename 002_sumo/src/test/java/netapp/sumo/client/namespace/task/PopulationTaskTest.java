/*
 * Exercises policy, task and job objects directly against the current DFM, and the task and job
 * operations through a selection. selected() wraps one node in an STree whose focused selection is
 * that node, which is what the operations read. run() starts an operation and waits for it to
 * finish. The test creates and modifies a policy, adds a task and disables it, runs it, and
 * cancels the resulting job. It then deletes the policy, leaving only the policy that was on the
 * server before.
 */
package netapp.sumo.client.namespace.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.Callable;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.client.namespace.job.JobOperations;
import netapp.sumo.client.namespace.job.report.JobNodeFilter;
import netapp.sumo.toolkit.gui.STree;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Job;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

import org.junit.jupiter.api.Test;

/**
 * The Namespaces tool's population policies, tasks and jobs, from behind its licence check: the
 * objects and the operations on a selection, against the stand-in.
 */
public class PopulationTaskTest {

    /**
     * Starts op and polls isDone, so the caller sees the operation's effects when this returns.
     */
    static void run(final SumoTreeOperation op) throws Exception {
        op.start();
        Gui.waitFor("the operation", new Callable() {
            public Object call() {
                return Boolean.valueOf(op.isDone());
            }
        });
    }

    /**
     * An STree that overrides only getFocusedSelectionNodes, always answering with the one given
     * node. It is public and static because PopulationBrowserTest imports it.
     */
    public static STree selected(final PresentationNode node) {
        return new STree() {
            public PresentationNode[] getFocusedSelectionNodes() {
                return new PresentationNode[] { node };
            }
        };
    }

    /**
     * Walks the filtered job rows to the end and returns the job of the last row. With no rows,
     * last stays null and getObject throws a NullPointerException.
     */
    static Job lastJob(TaskNode task) {
        Enumeration jobs = new JobNodeFilter().getFilteredNodes(task).children();
        JobNode last = null;
        while (jobs.hasMoreElements()) {
            last = (JobNode) jobs.nextElement();
        }
        return last.getObject();
    }

    @Test
    void policiesAreCreatedModifiedAndDeletedAndTasksRunJobsThatCancel() throws Exception {
        DFM dfm = StandIn.dfm("admin", "admin-pw");
        Sumo.setCurrentDFM(dfm);
        Policy policy = new Policy("Sales shares");
        policy.setParentServer(dfm);
        policy.setDescription("Links for sales");
        policy.addSearchPattern("sales*");
        policy.create();
        // The host is added after create and stored with saveSettings, so the read-back below
        // checks that the update keeps both the pattern and the host.
        policy.addSearchHost("filer2.example");
        policy.saveSettings(dfm);
        Policy listed = new Policy();
        listed.setId(policy.getId());
        listed.refresh(dfm);
        assertEquals(Arrays.asList(new String[] { "sales*" }), listed.getSearchPatterns());
        assertEquals(Arrays.asList(new String[] { "filer2.example" }), listed.getSearchHosts());
        assertEquals(0, listed.getSearchDomains().size());

        // a scheduled task, disabled by a modify, run by its operation; its job cancels
        Task task = new Task("Populate sales");
        task.setParentServer(dfm);
        task.setPolicyId(policy.getId());
        task.setSchedule("(0 5 1)");
        task.setDestinationRoot("\\\\filer1.example\\sales");
        task.create();
        // Disabling goes through saveSettings. A fresh read of the policy's first task then shows
        // the flag false and the schedule unchanged.
        task.setIsEnabled(false);
        task.saveSettings(dfm);
        Task stored = (Task) Task.getTasks(dfm, policy.getId()).get(0);
        assertFalse(stored.getIsEnabled());
        assertEquals("(0 5 1)", stored.getSchedule());
        TaskNode node = new TaskNode(stored);
        // The disabled task is still run by its operation, and its newest job reports running.
        run(new TaskOperations.TaskRunOp(selected(node)));
        JobNode job = new JobNode(lastJob(node));
        assertEquals("running", job.getObject().getStatus());
        run(new JobOperations.JobCancelOp(selected(job)));
        // A refresh operation reloads the job after the cancel, so the status checked is the one
        // the server reports.
        run(new JobOperations.JobRefreshOp(selected(job)));
        assertEquals("cancelled", job.getObject().getStatus());

        policy.delete(dfm);
        // After the delete, only the policy that was there before the test remains.
        assertEquals(Arrays.asList(new String[] { "Engineering shares" }), names(Policy.getPolicies(dfm)));
    }

    /**
     * Maps the policies to their names, in the same order.
     */
    static Vector names(Vector policies) {
        Vector names = new Vector();
        for (int i = 0; i < policies.size(); i++) {
            names.add(((Policy) policies.get(i)).getName());
        }
        return names;
    }
}
