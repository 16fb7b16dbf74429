/*
 * First page of the DFS root creation wizard. It shows a fixed summary, builds its title by
 * appending the owning wizard's title to a fixed prefix, and always advances to SharePage.
 */
package netapp.sumo.client.namespace.root.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

class WelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY =
        "This wizard leads you through the process of creating the root " +
        "node for a Distributed File System (DFS) server.";
    
    public String getTitle() {
        return PAGE_TITLE+getWizard().getTitle();
    }
    
    public JPanel getPageContent() {
        return new WizardTextPanel(PAGE_SUMMARY);
    }
    
    public WizardPage onNext() throws ValidationException {
        return new SharePage();
    }
        
}
