/*
 * A middle wizard page whose Next button always reads "Next >".
 */
package netapp.sumo.toolkit.gui.wizard;

public abstract class DataCollectionWizardPage extends MiddleWizardPage
{    
    final String getNextButtonLabel()
    {
        return "Next >";
    }
}
