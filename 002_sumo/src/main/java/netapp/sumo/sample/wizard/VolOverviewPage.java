/*
 * Welcome page of the sample volume wizard. Its title is built from the owning wizard's title, its
 * body is a fixed description, and Next leads to VolTypePage.
 */
package netapp.sumo.sample.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

public class VolOverviewPage extends WelcomeWizardPage {

	public String getTitle() {
		// The page must already belong to a wizard when the title is read, because the wizard's
		// title is part of it.
		return "Welcome to the " + getWizard().getTitle();
	}

	public JPanel getPageContent() {
		return new WizardTextPanel("This wizard leads you through the creation of a volume.<p><p>" +
					"You choose its name, language, mirroring and parity, then confirm your choices.");
	}

	public WizardPage onNext() throws ValidationException {
		return new VolTypePage();
	}

}
