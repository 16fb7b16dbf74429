/*
 * Commit page that summarises the task collected by the earlier pages and, on Commit, creates it
 * under the wizard's policy. The summary is HTML built from the shared task, with each
 * user-supplied value passed through SGML.encode. After a successful create the namespace model is
 * refreshed and a finish page carrying a result message is returned.
 */
package netapp.sumo.client.namespace.task.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.util.TaskSchedulePanel;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Commit page for the wizard; this is where the task gets created and the
 * namespace data is refreshed.
 */
class TaskCommitPage extends CommitWizardPage {
    private static final String PAGE_TITLE =
            "Creating Namepace Population Task";

    private static final String PAGE_SUMMARY =
        "Below is a summary of your changes<br><br>" +
        "Creating Namespace Task.";

    private static final String PAGE_SUMMARY_END =
        "To create the task, click Commit.";

    private WizardTextPanel _textPanel;

    public TaskCommitPage() {
    }

    public String getTitle() {
       return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }

    public void onEntry() {
        _textPanel.setText(getNamespaceTaskCreateSummary());
    }

    private String getNamespaceTaskCreateSummary() {
        Task task = ((TaskCreateWizard) getWizard()).getTask();

        StringBuffer buf = new StringBuffer();

        buf.append(PAGE_SUMMARY);

        buf.append("<ul>");

        buf.append("<li>Task Name: " + SGML.encode(task.getName()));
        buf.append("<li>Destination root: " + SGML.encode(task.getDestinationRoot()));
        // The schedule line appears only for scheduled tasks, because run-once tasks carry the
        // null schedule set by ScheduleTypePage.
        if (task.getSchedule() != null) {
            buf.append("<li>Schedule: " + SGML.encode(TaskSchedulePanel.formatSchedule(task.getSchedule())));
        }

        buf.append("</ul>");

        buf.append("<br> <br>");

        buf.append(PAGE_SUMMARY_END);

        return buf.toString();
    }

    public WizardPage onNext() throws ValidationException {
        TaskCreateWizard wizard = (TaskCreateWizard) getWizard();
        Task task = wizard.getTask();
        // The policy id comes from the wizard rather than from any page, so it is copied onto the
        // task just before create.
        task.setPolicyId(wizard.getPolicyId());
        try {
            task.create();
        } catch (NaException e) {
            // A failed create becomes a ValidationException carrying the server's message, so the
            // model is not refreshed and no finish page is returned.
            throw new ValidationException ("Could not create namespace population task.\n" + e.getMessage());
        }

        String message = "";
        if (task.getSchedule() != null) {
            message = "Created new task " + task.getName() + ".";
        } else {
            // Without a schedule the task has already started running, so the message also reports
            // the task id as the job ID.
            message = "Created new task " + task.getName() + " which has started running (Job ID: " + task.getId() + ").";
        }
        
        NamespacesModel.refresh();

        return new FinishPage(message);
    }
}
