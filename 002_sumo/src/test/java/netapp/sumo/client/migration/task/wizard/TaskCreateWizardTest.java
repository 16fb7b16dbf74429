/*
 * Drives the migration task wizard as opened for the key "100", the same key later used to list
 * tasks. It checks that the policy choice is fixed to "Home directories" and that the agent page
 * rejects a bad destination share. After commit, a warning dialog must be answered Yes before the
 * finish page appears. The test then reads the task and its first job back from the DFM and
 * matches the job with the one that the wizard reports.
 */
package netapp.sumo.client.migration.task.wizard;

import static netapp.sumo.sample.Swing.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

import org.junit.jupiter.api.Test;

/** The migration task wizard, as a policy's Add Task opens it (no browser open), on the current DFM. */
class TaskCreateWizardTest {

    @Test
    void createsATaskThatRunsOnceAfterTheAgentWarningIsAccepted() throws Exception {
        LookAndFeel.setLookAndFeel();
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        TaskCreateWizard wizard = new TaskCreateWizard(new SDummyFrame(), false, "100");
        wizard.setVisible(true);
        WizardPage page = click(wizard, "Next >", NamePage.class);
        JComboBox policies = (JComboBox) Gui.get(page, JComboBox.class, 0);
        assertEquals("Home directories", policies.getSelectedItem());
        // When opened for one policy, the combo box already shows that policy and cannot be
        // changed.
        assertFalse(policies.isEnabled());
        Gui.type(page, 0, "Projects once");
        final WizardPage shares = click(wizard, "Next >", AgentPage.class);
        // Field 1 is the destination share, going by the error below, and field 2 becomes the
        // task's agent; in Java source each backslash of the UNC path is doubled.
        Gui.type(shares, 0, "\\\\filer1.example\\projects");
        Gui.type(shares, 1, "not a share");
        Gui.type(shares, 2, "filer2.example");
        assertEquals("Invalid UNC path for the destination share.",
            assertThrows(ValidationException.class, shares::onNext).getMessage());
        Gui.type(shares, 1, "\\\\filer2.example\\projects");
        page = click(wizard, "Next >", ScheduleTypePage.class);
        ((JRadioButton) Gui.get(page, JRadioButton.class, 0)).doClick();
        click(wizard, "Next >", TaskCommitPage.class);
        // Commit is pressed with Gui.press because a modal warning comes first; only after Yes
        // does the wizard reach the finish page, which click is then given no button name to look
        // for.
        Gui.press(wizard, "Commit");
        Gui.press(Gui.window(JDialog.class, "Task Creation Warning"), "Yes");
        click(wizard, null, FinishPage.class);

        // run once: the wizard reports the job that it started
        String jobId = wizard.getTask().getId();
        Vector tasks = Task.getTasks(Sumo.getCurrentDFM(), "100");
        // The new task is taken as the last one listed for "100", so this relies on tasks coming
        // back in creation order.
        Task task = (Task) tasks.get(tasks.size() - 1);
        assertEquals("Projects once", task.getName());
        assertEquals("filer2.example", task.getAgent());
        // The task's first job must carry the id that the wizard reported and still be running.
        Job job = (Job) Job.getJobs(Sumo.getCurrentDFM(), task.getId()).get(0);
        assertEquals(jobId, job.getId());
        assertEquals("job-status-running", job.getStatus());
        wizard.dispose();
    }
}
