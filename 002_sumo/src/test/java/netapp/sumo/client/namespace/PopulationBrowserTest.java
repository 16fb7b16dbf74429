/*
 * Drives one NamespacesBrowser through the population operations its actions would start. The
 * browser is shared by the whole class: it is built once through NamespacesBrowserTest.run and
 * disposed at the end. Each operation gets a selection of a single node and is started. Any
 * confirmation dialogs are answered by title and button, and the test then waits until the
 * operation is done. One test creates a policy and task directly on the current DFM and refreshes
 * the model so both appear as nodes. It then edits and deletes them through the operations,
 * checking both the tree and the server. The other test works on the existing Engineering shares
 * policy, showing, cancelling and destroying its jobs.
 */
package netapp.sumo.client.namespace;

import static netapp.sumo.client.namespace.task.PopulationTaskTest.selected;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import netapp.sumo.Gui;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.client.namespace.job.JobOperations;
import netapp.sumo.client.namespace.job.report.JobNodeFilter;
import netapp.sumo.client.namespace.policy.PolicyNode;
import netapp.sumo.client.namespace.policy.PolicyOperations;
import netapp.sumo.client.namespace.task.TaskNode;
import netapp.sumo.client.namespace.task.TaskOperations;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Namespaces browser's population policies, tasks and jobs (behind the licence check of the
 * Tools hub, so opened directly): their operations run on a selection, against the stand-in.
 */
class PopulationBrowserTest {

    /**
     * Both tests see this browser and the model behind it, so changes one test makes are still
     * there for the other.
     */
    static NamespacesBrowser _browser;

    @BeforeAll
    static void open() throws Exception {
        // The shared setup of NamespacesBrowserTest runs first, so the browser is built only after
        // it has finished.
        NamespacesBrowserTest.setUp();
        NamespacesBrowserTest.run(new Runnable() {
            public void run() {
                _browser = new NamespacesBrowser();
            }
        });
    }

    @AfterAll
    static void close() {
        _browser.dispose();
    }

    /** Runs the operation as its action would, pressing the buttons named in the dialogs that say so. */
    static void run(final SumoTreeOperation op, String[] answers) throws Exception {
        // answers is read in pairs: each even index is the title of a dialog to wait for, and the
        // odd index after it is the button to press there. An empty array presses nothing and only
        // waits. For example, { question, "No" } waits for one dialog titled question and presses
        // No. An odd-length array would fail with an index error when it reads the last button.
        op.start();
        for (int i = 0; i < answers.length; i += 2) {
            Gui.press(Gui.window(JDialog.class, answers[i]), answers[i + 1]);
        }
        done(op);
    }

    static void done(final SumoTreeOperation op) throws Exception {
        // Blocks until the operation reports done, so the assertions that follow see its effects
        // on the tree and the server.
        Gui.waitFor("the operation", () -> Boolean.valueOf(op.isDone()));
    }

    static PresentationNode child(PresentationNode node, String name) {
        // Finds the child by its display name, taking the position in the names list as the child
        // index. It returns null when no child has that name, and the check after the policy
        // delete relies on that.
        int i = NamespacesBrowserTest.names(node).indexOf(name);
        return i < 0 ? null : (PresentationNode) node.getChildAt(i);
    }

    static PolicyNode policy(String name) {
        // The policy root is looked up on every call, so the result reflects the current children
        // after refreshes and deletes.
        return (PolicyNode) child(NamespacesModel.getPolicyRootNode(), name);
    }

    static List rows(NodeFilter filter, PresentationNode node) {
        // Collects, in child order, the children of the node the filter builds for node, that is,
        // the rows of its report.
        return Collections.list(filter.getFilteredNodes(node).children());
    }

    @Test
    void modifiesAndDeletesPoliciesAndTheirTasks() throws Exception {
        // The policy and its task are made straight on the server, without the wizards, so the
        // test starts from known objects.
        Policy made = new Policy("Docs shares");
        made.setParentServer(Sumo.getCurrentDFM());
        made.addSearchPattern("doc*");
        made.create();
        Task task = new Task("Populate docs");
        task.setParentServer(Sumo.getCurrentDFM());
        task.setPolicyId(made.getId());
        task.setSchedule("(0 4 *)");
        task.setDestinationRoot("\\\\EXAMPLE\\eng");
        task.create();
        // The model is refreshed so the new policy and task become tree nodes that policy() can
        // find.
        NamespacesBrowserTest.run(new Runnable() {
            public void run() {
                NamespacesModel.refresh();
            }
        });

        // policy properties: the description reaches the server
        SumoTreeOperation op = new PolicyOperations.PolicyPropertiesOp(selected(policy("Docs shares")));
        op.start();
        JDialog dialog = (JDialog) Gui.window(JDialog.class, "Docs shares Properties");
        Gui.setText((JTextArea) Gui.get(dialog, JTextArea.class, 0), "Links for the doc shares");
        Gui.press(dialog, "OK");
        done(op);
        // A fresh Policy holding only the id is refreshed from the server, so the description
        // checked is the one the server stored, not the local one.
        Policy stored = new Policy();
        stored.setId(made.getId());
        stored.refresh(Sumo.getCurrentDFM());
        assertEquals("Links for the doc shares", stored.getDescription());
        // a policy refreshed again (F5) lists its search pattern once
        stored.refresh(Sumo.getCurrentDFM());
        assertEquals("[doc*]", stored.getSearchPatterns().toString());

        // task properties: disabled on the server
        TaskNode taskNode = (TaskNode) policy("Docs shares").getChildAt(0);
        op = new TaskOperations.TaskPropertiesOp(selected(taskNode));
        op.start();
        dialog = (JDialog) Gui.window(JDialog.class, "Populate docs Properties");
        ((JCheckBox) Gui.get(dialog, JCheckBox.class, 0)).doClick();
        Gui.press(dialog, "OK");
        done(op);
        // Reads the policy's first task back from the server to see the cleared enabled flag.
        assertFalse(((Task) Task.getTasks(Sumo.getCurrentDFM(), made.getId()).get(0)).getIsEnabled());

        // task delete asks first, then the node leaves the tree
        String question = "Do you want to delete this namespace population task";
        // Answering No must leave the node in place. The same node is then deleted with Yes, after
        // which the policy has no children and the server lists no tasks for it.
        run(new TaskOperations.TaskDeleteOp(selected(taskNode)), new String[] { question, "No" });
        assertEquals(1, policy("Docs shares").getChildCount());
        run(new TaskOperations.TaskDeleteOp(selected(taskNode)), new String[] { question, "Yes" });
        assertEquals(0, policy("Docs shares").getChildCount());
        assertEquals(0, Task.getTasks(Sumo.getCurrentDFM(), made.getId()).size());

        // policy delete likewise
        run(new PolicyOperations.PolicyDeleteOp(selected(policy("Docs shares"))),
            new String[] { "Do you want to delete this namespace Policy", "Yes" });
        // After the delete the node is gone from the policy root by both lookups, and no server
        // policy carries the created id.
        assertNull(policy("Docs shares"));
        assertEquals(-1, NamespacesBrowserTest.names(NamespacesModel.getPolicyRootNode()).indexOf("Docs shares"));
        assertEquals(0, Policy.getPolicies(Sumo.getCurrentDFM()).stream().filter(p -> made.getId().equals(((Policy) p).getId())).count());
    }

    @Test
    void listsShowsAndDeletesJobs() throws Exception {
        // Relies on the Engineering shares policy and its Populate eng task already being on the
        // server.
        TaskNode eng = (TaskNode) child(policy("Engineering shares"), "Populate eng");
        List jobs = rows(new JobNodeFilter(), eng);
        JobNode first = (JobNode) jobs.get(0);
        assertEquals("Populate eng", first.getObject().getName());

        SumoTreeOperation op = new JobOperations.JobPropertiesOp(selected(first));
        op.start();
        JDialog dialog = (JDialog) Gui.window(JDialog.class, "Namespace Population Job Properties");
        // The properties dialog must show a component whose text is the job's name followed by its
        // id in parentheses.
        assertNotNull(Gui.find(dialog, java.awt.Component.class, "Populate eng(122)"));
        Gui.press(dialog, "OK");
        done(op);

        // a finished job is deleted, and leaves the report
        eng.getObject().run(Sumo.getCurrentDFM());
        jobs = rows(new JobNodeFilter(), eng);
        JobNode last = (JobNode) jobs.get(jobs.size() - 1);
        run(new JobOperations.JobCancelOp(selected(last)), new String[0]);
        // The parent is kept before the destroy, because the node is removed from it and getIndex
        // then returns -1.
        PresentationNode report = (PresentationNode) last.getParent();
        run(new JobOperations.JobDestroyOp(selected(last)),
            new String[] { "Do you want to delete this namespace population job", "Yes" });
        assertEquals(-1, report.getIndex(last));
        // The report must have exactly one row fewer than before the destroy.
        assertEquals(jobs.size() - 1, rows(new JobNodeFilter(), eng).size());
    }
}
