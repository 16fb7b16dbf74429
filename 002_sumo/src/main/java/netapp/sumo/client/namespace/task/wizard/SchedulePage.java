/*
 * Wizard page reached when the user picks a scheduled run. On Next it copies the schedule from the
 * TaskSchedulePanel onto the shared task and moves to the commit page.
 */
package netapp.sumo.client.namespace.task.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.util.TaskSchedulePanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Collects the schedule for the namespace population task.
 */
class SchedulePage extends BasePage {

    private static final String PAGE_TITLE = "Enter the namespace population task schedule details";

    private TaskSchedulePanel _schedulePanel;

    public String getTitle() {
       return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        // The panel is kept in a field because onNext reads the schedule from it, so
        // getPageContent must run before onNext.
        _schedulePanel = new TaskSchedulePanel();
        return _schedulePanel;
    }

    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        getTask().setSchedule(_schedulePanel.getSchedule());
        return new TaskCommitPage();
    }
}
