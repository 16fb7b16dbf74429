package netapp.sumo.client.migration.task.wizard;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Enables user to select one of the two schedule options : having a schedule or running
 * the task just once immediately.
 */
class ScheduleTypePage extends BasePage
{
    /* Constants for labels etc */
    private static final String PAGE_TITLE = "Migration task schedule options";
    private static final String SCHEDULE_DESC = "Select how to schedule the task";

    private static final String NOW_DESC = "Run the task just once, immediately after creation.";                
    private static final String SCHEDULED_DESC = "Run the task according to a specified schedule.";
    
    /* Fields */        
    RadioButtonField _runOnceField;        
    RadioButtonField _scheduledField;

    /**
     * Returns the wizard page title
     * @return  wizard page title
     */
    public String getTitle()
    {
        return PAGE_TITLE;
    }

    /**
     * Returns the wizard page content
     * @return  wizard page panel
     */
    public JPanel getPageContent()
    {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getScheduleTypeRow());
        panel.finish();
        return panel;
    }

    /**
     * Wizard onEntry method 
     */
    public void onEntry()
    {
        // not needed to do anything with this
    }

    /**
     * Wizard onNext method 
     */
    public WizardPage onNext() throws ValidationException
    {
        // Run-once stores a null schedule and skips SchedulePage. TaskCommitPage reads a null
        // schedule as a task that starts at once.
        if(_runOnceField.isSelected() == true)
        {                
            getTask().setSchedule(null);
            return new TaskCommitPage();
        }
        // Otherwise SchedulePage collects the schedule before commit.
        return new SchedulePage();
    }
    
    /**
     * Gets the formrow that contains the radiobutton fields
     * @return formrow that contains radionbutton fields
     */
    private FormRow getScheduleTypeRow()
    {
        FormRow row = new FormRow();
        row.setDescription(SCHEDULE_DESC);
        
        // A shared ButtonGroup makes the two options mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        
        // Run-once starts unselected and the scheduled option is preselected.
        _runOnceField = new RadioButtonField(NOW_DESC, false, group);        
        row.addComponent(_runOnceField);        
        
        _scheduledField = new RadioButtonField(SCHEDULED_DESC, true, group);        
        row.addComponent(_scheduledField);
        return row;
    }

}
