/*
 * First page of the DFS root import wizard. It shows a fixed summary, builds its title by
 * appending the wizard's title to a fixed prefix, and always advances to ServerPage.
 */
package netapp.sumo.client.namespace.root.wizard.pull;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;

class WelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";
    private static final String PAGE_SUMMARY =
        "This wizard leads you through the process of adding " +
	"an existing (but not yet known to EDM) DFS root to the " +
	"list of namespaces managed by EDM.";
    
    public String getTitle() {
        return PAGE_TITLE+getWizard().getTitle();
    }
    
    public JPanel getPageContent() {
        return new WizardTextPanel(PAGE_SUMMARY);
    }
    
    public WizardPage onNext() {
        return new ServerPage();
    }
}
