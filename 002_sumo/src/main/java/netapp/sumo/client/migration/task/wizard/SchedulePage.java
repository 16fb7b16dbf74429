package netapp.sumo.client.migration.task.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.util.TaskSchedulePanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Shows a date selection box
 */
class SchedulePage extends BasePage
{
    /* Page title */
    private static final String PAGE_TITLE = "Enter the migration schedule";
    
    /* Panel that contains the date selection box fields */
    private TaskSchedulePanel _schedulePanel;
    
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
        // A new schedule panel is built on each call, so it does not carry values from an earlier
        // visit.
        _schedulePanel = new TaskSchedulePanel();        
        return(_schedulePanel);
    }

    /**
     * Wizard onPageActivated method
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
        String schedule = _schedulePanel.getSchedule();
        // Only a null schedule is rejected. Any other string is trimmed and stored.
        if(schedule == null)
            throw new ValidationException("Please enter a valid schedule.");

        getTask().setSchedule(schedule.trim());
        // Commit follows directly; this page is reached only when the scheduled option was chosen.
        return (new TaskCommitPage());
    }
}
