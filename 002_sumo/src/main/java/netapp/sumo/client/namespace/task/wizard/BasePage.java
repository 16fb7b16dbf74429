package netapp.sumo.client.namespace.task.wizard;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Base page for the add Namespace Population Task wizard. Defines several helper
 * methods for working with the wizard state.
 */
abstract class BasePage extends DataCollectionWizardPage {

    /**
     * Assumes this page runs inside a TaskCreateWizard; any other wizard throws
     * ClassCastException.
     */
    TaskCreateWizard getTaskWizard() {
        return (TaskCreateWizard) getWizard();
    }

    /**
     * All pages edit the one Task held by the wizard.
     */
    Task getTask() {
        return getTaskWizard().getTask();
    }
}
