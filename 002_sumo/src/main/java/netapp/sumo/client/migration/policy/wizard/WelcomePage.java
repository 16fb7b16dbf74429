/*
 * First page of the policy wizard; it shows a fixed summary text and leads to the name page.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Welcome page displayed when opening Policy Wizard
 *
 */
class WelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY = "This wizard leads your " +
                        "through the process of creating a Data Migration Policy.";

    public String getTitle()
    {
    	// Builds the title from the owning wizard, so under PolicyCreateWizard it reads "Welcome
    	// to the Migration Policy Wizard".
    	return PAGE_TITLE + getWizard().getTitle();
    }

    public JPanel getPageContent()
    {
        return new WizardTextPanel(PAGE_SUMMARY);
    }

	public WizardPage onNext() throws ValidationException
	{
        return new NamePage();
	}
}
