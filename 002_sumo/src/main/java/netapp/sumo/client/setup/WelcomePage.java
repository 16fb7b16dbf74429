package netapp.sumo.client.setup;

import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard welcome page.
 */
public class WelcomePage extends WelcomeWizardPage
{
  private static final String PAGE_TITLE = 
                 "Welcome to the ";
  private static final String PAGE_SUMMARY = 
                 "Welcome to the " + Sumo.getCurrentApp().getProductName() + " setup wizard." +
                 "<p>" +
                 "<p>" +
                 "This wizard will help you set up the " + Sumo.getCurrentApp().getProductName() + " for your environment.";


  /**
   * Returns the title for this page.
   */
  public String getTitle() {
    // For example, a wizard title of "X Setup Wizard" gives "Welcome to the X Setup Wizard".
    return PAGE_TITLE + getWizard().getTitle();
  }

  /**
   * Returns the contents for this page (after creating it, if necessary).
   */
  public JPanel getPageContent() {
    return new WizardTextPanel(PAGE_SUMMARY);
  }

  /**
   * Validation successful. Next wizard page can be displayed.
   */
  public WizardPage onNext()
    throws ValidationException
  {
	  ((SetupWizard)getWizard()).getClientSettings().setConnectionMode("dfm");

    // The mode is fixed to "dfm" and ConnectionPage is skipped, so CommitPage will show the DFM
    // summary and commit the DFM settings.
    return new DFMPage();
  }
}
