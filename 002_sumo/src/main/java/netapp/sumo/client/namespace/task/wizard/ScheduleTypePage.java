/*
 * Lets the user choose between running the new task once right away and running it on a schedule,
 * using two radio buttons in one button group. The choice decides the next page. Run-once clears
 * the task's schedule and goes straight to the commit page, while a scheduled run goes to the page
 * that collects the schedule.
 */
package netapp.sumo.client.namespace.task.wizard;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Enter the type of schedule for the namespace population task.
 */
class ScheduleTypePage extends BasePage {

    private static final String PAGE_TITLE = "Namespace population task schedule options";

    private static final String SCHEDULE_DESC = "Select how to schedule the task";

    private static final String NOW_DESC = "Run the task just once, immediately after creation.";
    
    private static final String SCHEDULED_DESC = "Run the task according to a specified schedule.";

    RadioButtonField _runOnceField;

    RadioButtonField _scheduledField;

    public String getTitle() {
       return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();

        panel.addFormRow(getScheduleTypeRow());

        panel.finish();

        return panel;
    }

    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        if (_runOnceField.isSelected()) {
            // TaskCommitPage reads a null schedule as run-now: it leaves out the schedule line and
            // reports the id of the job that has started.
            getTask().setSchedule(null);
            return new TaskCommitPage();
        }
        else {
            return new SchedulePage();
        }
    }

    private FormRow getScheduleTypeRow() {
        FormRow row = new FormRow();

        row.setDescription(SCHEDULE_DESC);

        // Sharing one ButtonGroup makes the two buttons mutually exclusive, and the scheduled
        // option starts selected.
        ButtonGroup buttonGroup = new ButtonGroup();

        _runOnceField = new RadioButtonField(NOW_DESC, false, buttonGroup);
        row.addComponent(_runOnceField);

        _scheduledField = new RadioButtonField(SCHEDULED_DESC, true, buttonGroup);
        row.addComponent(_scheduledField);

        return row;
    }
}
