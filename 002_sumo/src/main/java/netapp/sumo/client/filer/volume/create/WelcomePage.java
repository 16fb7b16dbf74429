/*
 * Opening page of the volume wizard: it shows a short welcome text naming the running
 * application's product, and Next always leads to TypePage.
 */
package netapp.sumo.client.filer.volume.create;

import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

public class WelcomePage extends WelcomeWizardPage {

    public String getTitle() {
        return "Welcome to the Volume Creation Wizard";
    }
    
    public JPanel getPageContent() {
        String name = Sumo.getCurrentApp().getProductName();
        StringBuffer sb = new StringBuffer();
        sb.append("Welcome to the " + name + " setup wizard.");
        // The two paragraph tags put space between the greeting and the description in the text
        // panel.
        sb.append("<p>");
        sb.append("<p>");
        sb.append("This wizard will help you set up the " + name +
            " for your environment.");
        WizardTextPanel pan = new WizardTextPanel(sb.toString());
        return pan;
    }
    
    public WizardPage onNext() 
    throws ValidationException {
        return new TypePage();
    }
}
