/*
 * Opening page of the wizard: it shows a fixed summary, and Next always leads to the server page.
 */
package netapp.sumo.client.namespace.targets.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * The welcome page of the wizard
 */
class WelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY = "This wizard leads you through the process of adding a " +
                                            "share to a Windows server or filer.";

    /**
     * Joins the fixed prefix with the owning wizard's title. For ShareAddWizard this gives
     * "Welcome to the Windows Share Creation Wizard".
     */
    public String getTitle() { return PAGE_TITLE + getWizard().getTitle(); }

    public JPanel getPageContent() {
        JPanel panel = new WizardTextPanel(PAGE_SUMMARY);
        return panel;
    }

    public WizardPage onNext() throws ValidationException {
        return new ServerPage();
    }

}
