/*
 * Opening page of the policy wizard. It shows a fixed explanation text and leads to the name page
 * when Next is pressed.
 */
package netapp.sumo.client.namespace.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Contains the information about what can be done using this wizard.</p>
 */
class WelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY =
        "This wizard leads you through the process of creating a Namespace Population Policy.";

    public String getTitle() {
        // The wizard's own title is appended, giving "Welcome to the Namespace Policy Wizard"
        // under PolicyCreateWizard.
        return PAGE_TITLE + getWizard().getTitle();
    }

    public JPanel getPageContent() {
        return new WizardTextPanel(PAGE_SUMMARY);
    }

    public WizardPage onNext() throws ValidationException {
        return new NamePage();
    }
}
