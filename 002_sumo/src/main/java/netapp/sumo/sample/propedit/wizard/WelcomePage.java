/*
 * Opening page: shows a fixed HTML welcome text and a title built from the wizard's own title, and
 * always leads to the first-name page.
 */
package netapp.sumo.sample.propedit.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

public class WelcomePage extends WelcomeWizardPage
{
     public String getTitle()
     {
        // With PersonWizard this gives "Welcome to the Person Wizard".
        return new StringBuffer().append("Welcome to the ").append(getWizard().getTitle()).toString();
     }
     
     
    public JPanel getPageContent()
    {
        return new WizardTextPanel("Welcome to the Person Wizard<p><p>This wizard leads you through the process of creating a person entry.");
    }
    
    
     public WizardPage onNext() throws ValidationException
     {
        return new FirstNamePage();
     }
}
