/*
 * Tests the migration browser's tree operations against the policies, tasks, jobs and events of a
 * server from StandIn. One browser is built before all tests on a DFM logged in as admin and
 * disposed after them. The tests find nodes through MigrationModel's all-policies and all-tasks
 * nodes, so all three share that server's state. Each operation is started on an STree whose
 * focused selection is fixed to the nodes under test. run answers the modal dialogs it opens by
 * their text and a button, then waits until the operation reports done. The assertions read new
 * children or filter rows after each operation.
 */
package netapp.sumo.client.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.event.report.MigrationEventsHistoryNodeFilter;
import netapp.sumo.client.migration.event.report.MigrationEventsNodeFilter;
import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.client.migration.job.JobOperations;
import netapp.sumo.client.migration.job.column.StatusColumn;
import netapp.sumo.client.migration.job.report.JobNodeFilter;
import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.client.migration.policy.PolicyOperations;
import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.client.migration.task.TaskOperations;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;
import netapp.sumo.toolkit.gui.event.dfm.EventOperations;
import netapp.sumo.toolkit.gui.STree;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Migration tool from behind its licence check: the browser opened on the current DFM, and its
 * operations run on a selection, against the stand-in's policies, tasks, jobs and events.
 */
class MigrationBrowserTest {

    /**
     * Kept only so that close() can dispose the browser after all tests.
     */
    static MigrationBrowser _browser;

    @BeforeAll
    static void open() throws Exception {
        // The current DFM is set first, because the browser opens on it.
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        _browser = new MigrationBrowser();
    }

    @AfterAll
    static void close() {
        _browser.dispose();
    }

    /** Runs the operation as its action would, answering the dialogs it opens with that button. */
    static void done(final SumoTreeOperation op) throws Exception {
        // Gui.waitFor polls every 50 ms for up to ten seconds and accepts any answer that is
        // neither null nor FALSE, so a false isDone() keeps it waiting.
        Gui.waitFor("the operation", new Callable() {
            public Object call() {
                return Boolean.valueOf(op.isDone());
            }
        });
    }

    static void run(final SumoTreeOperation op, String[] answers) throws Exception {
        // answers holds pairs of dialog text and button, answered in order. For example
        // {"Migration Task Destroy", "Yes"} presses Yes in that one dialog. answers must have an
        // even length.
        op.start();
        for (int i = 0; i < answers.length; i += 2) {
            answer(answers[i], answers[i + 1]);
        }
        done(op);
    }

    /** Presses that button in the dialog that says so. */
    static void answer(String text, String button) throws Exception {
        Gui.press(Gui.window(JDialog.class, text), button);
    }

    /** Types the text into the input dialog that asks so. */
    static void type(String question, String text) throws Exception {
        Gui.type(Gui.window(JDialog.class, question), 0, text);
    }

    /** A tree whose focused selection is those nodes, for the operations to act on. */
    static STree selected(final PresentationNode[] nodes) {
        // Only getFocusedSelectionNodes is overridden, so the operations see exactly these nodes
        // without any real tree selection.
        return new STree() {
            public PresentationNode[] getFocusedSelectionNodes() {
                return nodes;
            }
        };
    }

    static STree selected(PresentationNode node) {
        return selected(new PresentationNode[] { node });
    }

    /** The child of the node named so, or null. */
    static PresentationNode child(PresentationNode node, String name) {
        // Only direct children are searched, and the first name that matches wins.
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            PresentationNode child = (PresentationNode) e.nextElement();
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    static List names(PresentationNode node) {
        List names = new ArrayList();
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            names.add(((PresentationNode) e.nextElement()).getName());
        }
        return names;
    }

    static PolicyNode policy(String name) {
        // The lookup is by name in the all-policies node, so a renamed or deleted policy gives
        // null.
        return (PolicyNode) child(MigrationModel.getAllPoliciesNode(), name);
    }

    static TaskNode task(String name) {
        return (TaskNode) child(MigrationModel.getAllTasksNode(), name);
    }

    /** The report rows that the filter makes of the node. */
    static List rows(NodeFilter filter, PresentationNode node) {
        List rows = new ArrayList();
        // The filter builds a new node whose children are the rows; the source node's own children
        // are not what this returns.
        for (Enumeration e = filter.getFilteredNodes(node).children(); e.hasMoreElements();) {
            rows.add(e.nextElement());
        }
        return rows;
    }

    /**
     * Answers for operations that open no dialog.
     */
    static String[] NO_DIALOG = {};

    @Test
    void browsesClonesRefreshesModifiesAndDeletesPolicies() throws Exception {
        // the tree: each policy with its tasks, and every task once more in the tasks folder
        assertEquals("Home to filer2", names(policy("Home directories")).get(0));
        assertNotNull(task("Home to filer2"));

        // clone: a new policy with the template's parameters; a blank name is refused
        String question = "Enter the name of the migration clone policy.";
        SumoTreeOperation clone = new PolicyOperations.PolicyCopyOp(selected(policy("Home directories")));
        // start() opens the name dialog; the name is typed and OK pressed there before waiting for
        // the operation.
        clone.start();
        type(question, "Home clone");
        answer(question, "OK");
        done(clone);
        Policy copy = policy("Home clone").getObject();
        // The clone carries the template's move method and excluded directories.
        assertEquals(1, copy.getMoveMethod());
        assertEquals(Arrays.asList(new String[] { "~snapshot" }), copy.getExcludeDirs());

        // modify: the name and the parameters of the properties reach the server
        SumoTreeOperation modify = new PolicyOperations.PolicyPropertiesOp(selected(policy("Home clone")));
        modify.start();
        JDialog properties = (JDialog) Gui.window(JDialog.class, "Migration Policy Properties");
        // The properties dialog's first text field is the policy name.
        Gui.type(properties, 0, "Clone of home");
        Gui.press(properties, "OK");
        done(modify);
        assertNotNull(policy("Clone of home"));
        // Reading the policy back by id shows that the rename reached the server, not only the
        // tree.
        assertEquals("Clone of home", ((Policy) Policy.getPolicies(Sumo.getCurrentDFM(), copy.getId()).get(0)).getName());

        // refresh: a task made meanwhile shows under the policy
        Task task = new Task();
        task.setParentServer(Sumo.getCurrentDFM());
        task.setName("Clone task");
        task.setPolicyId(copy.getId());
        task.setSchedule("(0 4 *)");
        task.setAgent("agent1.example");
        task.setSourceShare("\\\\filer1.example\\home");
        task.setDestinationShare("\\\\filer2.example\\home");
        // The task is created on the server directly, outside the tree, so only the refresh makes
        // it appear under the policy.
        task.create(false);
        run(new PolicyOperations.PolicyRefreshOp(selected(policy("Clone of home"))), NO_DIALOG);
        assertEquals(Collections.singletonList("Clone task"), names(policy("Clone of home")));

        // delete: asks first
        run(new PolicyOperations.PolicyDestroyOp(selected(policy("Clone of home"))),
            new String[] { "Do you want to delete this migration Policy", "No" });
        // Answering No leaves the policy in place.
        assertNotNull(policy("Clone of home"));
        run(new PolicyOperations.PolicyDestroyOp(selected(policy("Clone of home"))),
            new String[] { "Do you want to delete this migration Policy", "Yes" });
        // Answering Yes removes it from the tree, and the server no longer returns it by id.
        assertEquals(null, policy("Clone of home"));
        assertTrue(Policy.getPolicies(Sumo.getCurrentDFM(), copy.getId()).isEmpty());
    }

    /** The jobs of the task, newest last. */
    static List jobs(String task) {
        return rows(new JobNodeFilter(), task(task));
    }

    static Job last(List jobs) {
        // Expects at least one job; new jobs are the last rows.
        return ((JobNode) jobs.get(jobs.size() - 1)).getObject();
    }

    @Test
    void runsDisablesEnablesModifiesAndDeletesTasksAndCancelsAndDeletesTheirJobs() throws Exception {
        List jobs = jobs("Home to filer2");
        // The first row is job 120 from the server's data, with status success and named after its
        // task.
        assertEquals("120", ((JobNode) jobs.get(0)).getObject().getId());
        assertEquals("success", new StatusColumn().getValue(jobs.get(0)));
        assertEquals("Home to filer2", ((JobNode) jobs.get(0)).getObject().getName());

        // run: a running job; cancel it
        run(new TaskOperations.TaskRunOp(selected(task("Home to filer2"))), NO_DIALOG);
        jobs = jobs("Home to filer2");
        // TaskRunOp adds a job, which shows as the last row.
        JobNode running = (JobNode) jobs.get(jobs.size() - 1);
        assertEquals("running", new StatusColumn().getValue(running));
        // Cancel is enabled while the job runs. After cancelling, the same node reports cancelled
        // and the operation is disabled.
        assertTrue(new JobOperations.JobCancelOp(selected(running)).isEnabled());
        run(new JobOperations.JobCancelOp(selected(running)), NO_DIALOG);
        assertEquals("cancelled", new StatusColumn().getValue(running));
        assertFalse(new JobOperations.JobCancelOp(selected(running)).isEnabled());

        // delete a running job: refused, then forced
        run(new TaskOperations.TaskRunOp(selected(task("Home to filer2"))), NO_DIALOG);
        jobs = jobs("Home to filer2");
        String id = last(jobs).getId();
        // Deleting a running job asks twice, to confirm and then to force; each question gets Yes.
        run(new JobOperations.JobDestroyOp(selected((JobNode) jobs.get(jobs.size() - 1))), new String[] {
            "Do you want to delete this migration job", "Yes", "Do you want to force deletion?", "Yes" });
        jobs = jobs("Home to filer2");
        // The last job's id has changed, which shows that the forced delete removed the job.
        assertFalse(id.equals(last(jobs).getId()));

        // properties of a job with errors: its task's shares, the reason and the statistics
        SumoTreeOperation properties = new JobOperations.JobPropertiesOp(selected((JobNode) jobs.get(1)));
        // jobs.get(1) is the second row, the job with errors; its dialog shows the reason and a
        // share on filer2.example in text fields.
        properties.start();
        JDialog dialog = (JDialog) Gui.window(JDialog.class, "Migration Job Properties");
        assertNotNull(Gui.find(dialog, JTextField.class, "3 files were in use"));
        assertNotNull(Gui.find(dialog, JTextField.class, "filer2.example"));
        Gui.press(dialog, "OK");
        done(properties);

        // disable, enable
        run(new TaskOperations.TaskDisableOp(selected(task("Home to filer2"))), NO_DIALOG);
        assertFalse(task("Home to filer2").getObject().getIsEnabled());
        // Enable becomes available once the task is disabled.
        assertTrue(new TaskOperations.TaskEnableOp(selected(task("Home to filer2"))).isEnabled());
        run(new TaskOperations.TaskEnableOp(selected(task("Home to filer2"))), NO_DIALOG);
        assertTrue(task("Home to filer2").getObject().getIsEnabled());

        // modify: an agent that DFM does not know is saved once the warning is accepted
        SumoTreeOperation modify = new TaskOperations.TaskPropertiesOp(selected(task("Home copy (paused)")));
        modify.start();
        dialog = (JDialog) Gui.window(JDialog.class, "Migration Task Properties");
        Gui.type(dialog, 0, "Home copy (weekly)");
        // The agent field is found by its current value, not by its position.
        Gui.setText((JTextField) Gui.find(dialog, JTextField.class, "agent1.example"), "filer1.example");
        Gui.press(dialog, "OK");
        // Yes to the warning lets the save go on, and the task is then found under its new name.
        answer("Do you want to ignore the problem(s) and continue ?", "Yes");
        done(modify);
        assertEquals("filer1.example", task("Home copy (weekly)").getObject().getAgent());

        // delete: asks first
        run(new TaskOperations.TaskDestroyOp(selected(task("Home copy (weekly)"))),
            new String[] { "Migration Task Destroy", "Yes" });
        assertEquals(null, task("Home copy (weekly)"));
    }

    static List ids(List eventNodes) {
        List ids = new ArrayList();
        for (int i = 0; i < eventNodes.size(); i++) {
            // Every row must be an EventNode; the ids keep the row order.
            ids.add(((EventNode) eventNodes.get(i)).getEvent().getId());
        }
        return ids;
    }

    static Vector severities(String severity) {
        // The history filter takes its severities as a Vector; the tests pass an empty Vector when
        // they do not filter on severity.
        Vector severities = new Vector();
        severities.add(severity);
        return severities;
    }

    @Test
    void listsFiltersAcknowledgesDeletesAndShowsMigrationEvents() throws Exception {
        TaskNode home = task("Home to filer2");
        List current = rows(new MigrationEventsNodeFilter(), home);
        // The current events are 130 and 131. The history's not-acknowledged filter returns 130
        // and 132, so 131 is already acknowledged and 132 is listed only in the history.
        assertEquals(Arrays.asList(new String[] { "130", "131" }), ids(current));
        // the history holds the deleted events too; its filters: acknowledgement, severity, time
        assertEquals(Arrays.asList(new String[] { "130", "132" }),
            ids(rows(new MigrationEventsHistoryNodeFilter(new Vector(), null, null, "is-not-acknowledged"), home)));
        // Of the history's events, only 132 is critical.
        assertEquals(Arrays.asList(new String[] { "132" }),
            ids(rows(new MigrationEventsHistoryNodeFilter(severities("critical"), null, null, "all"), home)));
        // The two string bounds narrow the history to event 130.
        assertEquals(Arrays.asList(new String[] { "130" }),
            ids(rows(new MigrationEventsHistoryNodeFilter(new Vector(), "1199200000", "1199300000", "all"), home)));

        // properties: the details of the event
        SumoTreeOperation properties = new EventOperations.EventPropertiesOp(selected((EventNode) current.get(1)));
        // The second current row, event 131, is the event whose details say that files were in
        // use.
        properties.start();
        JDialog dialog = (JDialog) Gui.window(JDialog.class, "Event Properties");
        assertNotNull(Gui.find(dialog, JTextArea.class, "3 files were in use."));
        Gui.press(dialog, "OK");
        done(properties);

        // acknowledge, delete: the rows show the new state
        EventNode first = (EventNode) current.get(0);
        run(new EventOperations.EventAcknowledgeOp(selected(first)),
            new String[] { "The selected event(s) have been acknowledged.", "OK" });
        // The same node object shows the acknowledgement, with admin, the user of the current DFM,
        // as the one who acknowledged it.
        assertTrue(first.getEvent().getAckStatus());
        assertEquals("admin", first.getEvent().getAckUser());
        // Each operation ends with a notice that is answered with OK.
        run(new EventOperations.EventDeleteOp(selected(first)), new String[] { "The selected event(s) have been deleted.", "OK" });
        assertTrue(first.getEvent().getDeletionStatus());
        // After the deletion, event 130 leaves the current rows and only 131 remains.
        assertEquals(Arrays.asList(new String[] { "131" }), ids(rows(new MigrationEventsNodeFilter(), home)));
    }
}
