/*
 * Opens the task wizard for policy id 101, as a policy's Add Task would. It walks the name,
 * schedule type, commit and finish pages and checks that the finish page shows the job id. The new
 * task is taken to be the last one listed for that policy. Its first job must have that id and be
 * running, and the task is deleted at the end.
 */
package netapp.sumo.client.namespace.task.wizard;

import static netapp.sumo.sample.Swing.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Job;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

import org.junit.jupiter.api.Test;

/** The namespace population task wizard, as a policy's Add Task opens it, on the current DFM. */
class TaskCreateWizardTest {

    @Test
    void createsATaskThatRunsOnce() throws Exception {
        LookAndFeel.setLookAndFeel();
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        // The third argument is the id of the policy the task is added to; the lookup below uses
        // the same id.
        TaskCreateWizard wizard = new TaskCreateWizard(new SDummyFrame(), false, "101");
        wizard.setVisible(true);
        WizardPage page = click(wizard, "Next >", NamePage.class);
        // The destination box must already have this root selected before anything is typed.
        assertEquals("\\\\EXAMPLE\\eng", ((JComboBox) Gui.get(page, JComboBox.class, 0)).getSelectedItem());
        Gui.type(page, 0, "Populate eng once");
        page = click(wizard, "Next >", ScheduleTypePage.class);
        ((JRadioButton) Gui.get(page, JRadioButton.class, 0)).doClick();
        // run once: no schedule to sum up
        click(wizard, "Next >", TaskCommitPage.class);
        Gui.press(wizard, "Commit");
        page = click(wizard, null, FinishPage.class);
        // The wizard's task id is what the finish page shows as the Job ID, and the job's id must
        // equal it.
        String jobId = wizard.getTask().getId();
        assertNotNull(Gui.find(page, javax.swing.JEditorPane.class, "(Job ID: " + jobId + ")"));

        Vector tasks = Task.getTasks(Sumo.getCurrentDFM(), "101");
        Task task = (Task) tasks.get(tasks.size() - 1);
        assertEquals("Populate eng once", task.getName());
        assertEquals("\\\\EXAMPLE\\eng", task.getDestinationRoot());
        Job job = (Job) Job.getJobs(Sumo.getCurrentDFM(), task.getId()).get(0);
        assertEquals(jobId, job.getId());
        assertEquals("running", job.getStatus());
        task.delete(Sumo.getCurrentDFM());
        wizard.dispose();
    }
}
