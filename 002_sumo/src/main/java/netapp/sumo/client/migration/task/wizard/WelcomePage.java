package netapp.sumo.client.migration.task.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

/**
 * Welcome page.  Moves on to the task details only if there are migration policies in the system.
 */
class WelcomePage extends WelcomeWizardPage
{
    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY =
        "This wizard leads your through the process of creating a Data Migration Task.";

    /**
     * Returns the wizard page title
     * @return  wizard page title
     */
    public String getTitle() 
    {
        // The page title is built from the wizard's title, giving "Welcome to the Migration Task
        // Wizard".
        return(PAGE_TITLE + getWizard().getTitle());
    }

    /**
     * Returns the wizard page content
     * @return  wizard page panel
     */
    public JPanel getPageContent()
    {
        return(new WizardTextPanel(PAGE_SUMMARY));
    }

    /**
     * Wizard onNext method 
     */
    public WizardPage onNext() throws ValidationException
    {                     
        try
        {
            // With no policies on the current DFM, the wizard jumps to the finish page, so
            // NamePage is never shown without policies to choose from.
            if(Policy.getPolicies(Sumo.getCurrentDFM()).size() <= 0)
                return (new FinishPage("There are no migration policies defined in " +
                        "the system. Kindly create migration " +
                        " policies  before creating the migration tasks."));
            else
                return new NamePage();
        }
        catch (NaException e) 
        {
            // A server error ends the wizard on the finish page, showing the exception's details.
            return (new FinishPage("Unable to retrieve the migration policies from " +
                        "the server: " + e.getMessage()));
        }        
    }
}
