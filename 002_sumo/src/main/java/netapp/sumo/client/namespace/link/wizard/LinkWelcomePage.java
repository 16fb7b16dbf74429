/*
 * First page of the add-links wizard, which shows a short description and always moves on to
 * LinkQuantityPage.
 */
package netapp.sumo.client.namespace.link.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * The first page of the wizard.
 */
public class LinkWelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY = "This wizard leads you through the process of adding one or more links to a namespace. ";

    public LinkWelcomePage() {
    }

    public String getTitle() {
        // The title is built from the wizard's own title, for example Welcome to the Add Links
        // Wizard.
        return PAGE_TITLE + getWizard().getTitle();
    }

    public JPanel getPageContent() {
        return new WizardTextPanel(PAGE_SUMMARY);
    }

    public WizardPage onNext() throws ValidationException {
        return new LinkQuantityPage();
    }
}
