package netapp.sumo.client.migration.task.wizard;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

/**
 *      Base page of the data migration task wizard page
 */
abstract class BasePage extends DataCollectionWizardPage
{
    //returns the wizard that contains the data migration task wizard page
    TaskCreateWizard getTaskWizard()
    {
        // The cast requires these pages to be hosted in a TaskCreateWizard; any other wizard makes
        // it throw ClassCastException.
        return (TaskCreateWizard)getWizard();
    }
        
    // returns the task 
    Task getTask()
    {
        return getTaskWizard().getTask();
    }  
}
