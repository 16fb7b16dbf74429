/*
 * Opening page of the SRM path wizard. It shows a short fixed text and builds its title from the
 * wizard's own title. Next always leads to TargetPage, which starts the data entry.
 */
package netapp.sumo.client.namespace.srm.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * The class <code>WelcomePage</code> begins the <code>SRMPathCreateWizard</code>.
 */
class WelcomePage extends WelcomeWizardPage
{
	//--------------------------------------------------------------------
	// constants
	//--------------------------------------------------------------------

	private static final String PAGE_TITLE = "Welcome to the ";
	/**
	 * Shown as the body text of the page by getPageContent.
	 */
	private static final String PAGE_SUMMARY =
		"This wizard leads you through the process of creating an Storage " +
        "Resource Management(SRM) Path ";

	//--------------------------------------------------------------------
	// package
	//--------------------------------------------------------------------

	/**
	 * Constructs a <tt>WelcomePage</tt> object.
	 */
	WelcomePage()
	{
	}

	//--------------------------------------------------------------------
	// WizardPage
	//--------------------------------------------------------------------

	public String getTitle()
	{
		// Joins the fixed prefix with the wizard's title; for SRMPathCreateWizard this gives
		// "Welcome to the SRM Path Wizard".
		return PAGE_TITLE + getWizard().getTitle();
	}

	public JPanel getPageContent()
	{
		WizardTextPanel panel = new WizardTextPanel(PAGE_SUMMARY);
		return panel;
	}

	/**
	 * Nothing is validated here; Next goes straight to a new TargetPage.
	 */
	public WizardPage onNext() throws ValidationException
	{
		return new TargetPage();
	}
}
