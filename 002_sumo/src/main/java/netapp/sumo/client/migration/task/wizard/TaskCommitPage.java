/*
 * Last data page of the task creation wizard. On entry it lists the collected task values as HTML.
 * On Next it creates the task on the server, offering one retry that ignores reported problems,
 * then refreshes the migration models and moves to a finish page with a result message. Every
 * failure is turned into a ValidationException, which keeps the wizard on this page.
 */
package netapp.sumo.client.migration.task.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.client.migration.MigrationModel;
import netapp.sumo.client.namespace.util.TaskSchedulePanel;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.validate.ValidationHandledException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

/**
 * Shows a summary of the actions taken by the wizard
 */
class TaskCommitPage extends CommitWizardPage
{
    /*
     * Constants for page details
     */
    private static final String PAGE_TITLE = "Creating Migration Task";
    /**
     * HTML fragment placed ahead of the bullet list of task values.
     */
    private static final String PAGE_SUMMARY = "Below is a summary of your changes<br>" +
            "<br>Creating Migration Task.";
    private static final String PAGE_SUMMARY_END =
        "To close this wizard and apply changes, click Commit.";


    /* Constants for the dialog handling */
    private static final int YES_OPTION=0;
    private static final int NO_OPTION=1;
    /** Error dialog title **/
    private static final String ERROR_TITLE = "Task Creation Warning";

    /**
     * The text panel
     */
    private WizardTextPanel _textPanel;


    /**
     * Returns the wizard page title
     * @return  wizard page title
     */
    public String getTitle()
    {
        // The wizard's page frame uses this as the page title.
        return(PAGE_TITLE);
    }

    /**
     * Returns the wizard page content
     * @return  wizard page panel
     */
    public JPanel getPageContent()
    {
        // The panel starts empty; onEntry fills it, so getPageContent must run before onEntry.
        _textPanel = new WizardTextPanel("");
        return(_textPanel);
    }

    /**
     * Wizard onEntry method 
     */
    public void onEntry()
    {                
        // Rebuilt on every entry, so the summary shows the task values as they are at that moment.
        _textPanel.setText(getTaskCreateSummary());
    }

    /**
     * Returns the formatted string from the tags
     */
    private String getTaskCreateSummary()
    {
        // The task is the one shared by all pages of TaskCreateWizard, already filled by the
        // earlier pages.
        Task task = ((TaskCreateWizard)getWizard()).getTask();
        StringBuffer buf = new StringBuffer();
        
        // a task that runs just once has no schedule
        String schedule = task.getSchedule() == null ? ""
                : TaskSchedulePanel.formatSchedule(task.getSchedule().trim());
            
        buf.append(PAGE_SUMMARY);
        buf.append("<ul>");
        buf.append("<li>Task Name: " + SGML.encode(task.getName()));
        // A run-once task has a null schedule, shown here as an empty value.
        buf.append("<li>Task Schedule: " + SGML.encode(schedule));
        buf.append("<li>Source CIFS Share: " + SGML.encode(task.getSourceShare()));            
        buf.append("<li>Destination CIFS Share: " + SGML.encode(task.getDestinationShare())); 
        buf.append("<li>Agent:" + SGML.encode(task.getAgent()) );            
        buf.append("</ul>");
        buf.append("<br> <br>");
        buf.append(PAGE_SUMMARY_END);
        return(buf.toString());
    }

    /**
     * Wizard onNext method 
     */
    public WizardPage onNext() throws ValidationException
    {
        Task task = ((TaskCreateWizard)getWizard()).getTask();
        // The first create call passes false (!flag). Only after the user agrees to ignore the
        // reported problems is it called again with true.
        boolean flag = true;
        try
        {
            task.create(!flag);
        }
        catch (ValidationHandledException vhe)
        {
            int retVal=Dialog.showConfirmDialog(null,ERROR_TITLE,
                "The following problem(s) were found during task creation.\n" + 
                 vhe.getMessage()+"\n"+"Do you want to ignore the problem(s) and continue ?");
            // 0 is the same value as YES_OPTION; any other answer rethrows the original exception.
            if( retVal == 0)
            {
                try
                {
                    task.create(flag);
                }
                catch (Exception e)
                {
                    // The retry's failure replaces the first problem report with a formatted
                    // message.
                    String message = getExceptionMessage(e);
                    throw new ValidationException(message);
                }
            }
            else
                throw vhe;
        }
        catch (NaException e)
        {
            // A server error on the first attempt is reported without the ignore prompt.
            String message = getExceptionMessage(e);
            throw new ValidationException(message);
        }

        // Refresh all data migration models
        MigrationModel.refresh();

        StringBuffer buf = new StringBuffer();
        buf.append("A new data migration task '" + SGML.encode(task.getName()));
        buf.append("'\nhas been created with the source\n");
        buf.append("'" + SGML.encode(task.getSourceShare().trim()) + "'" );
        buf.append( "and destination\n" );
        buf.append( "'" + SGML.encode(task.getDestinationShare().trim()) +"'.");
        // Only a run-once task reports a job ID, because it starts right after creation.
        if(task.getSchedule() == null)
            buf.append("\nThe task has started running with job ID: " + task.getId());
       return new FinishPage(buf.toString());
    }

    /**
     * Returns the forematted exception message
     * @param e exception
     * @return exception string
     */
    private String getExceptionMessage(Exception e)
    {        
        // Falls back to toString when the exception has no message.
        String exceptionString = e.getMessage() == null ? e.toString() : e.getMessage();
        // Only the first comma is split. For example, "Share not found, agent offline" becomes
        // "Share not found.\n agent offline". A comma at index 0 leaves the text unchanged.
        if(exceptionString.trim().indexOf(",") > 0)
        {
            String str1 = exceptionString.substring(0,exceptionString.indexOf(","));
            String str2 = exceptionString.substring(exceptionString.indexOf(",") + 1,
                            exceptionString.length());   
            exceptionString = str1 + ".\n" + str2;           
        }
        
        // The prefix is always added, whether or not a split happened.
        exceptionString = "The system cannot create a migration task " +
            "because of the following reason(s) :\n" + exceptionString;
        return exceptionString;   
    }
}
