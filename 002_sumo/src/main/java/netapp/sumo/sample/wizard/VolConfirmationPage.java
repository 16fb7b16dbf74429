/*
 * Commit step of the sample volume wizard: it shows a fixed text asking the user to commit or go
 * back, and its Next step leads to VolEndPage.
 */
package netapp.sumo.sample.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

public class VolConfirmationPage extends CommitWizardPage {

	/**
	 * Nothing to prepare on entry, since the page shows only fixed text.
	 */
	public void onEntry() {}

	public JPanel getPageContent() {
		return new WizardTextPanel("The volume parameters are complete.<p><p>" +
					"Click Commit to confirm them, or Back to change them.");
	}

	public WizardPage onNext() throws ValidationException {
		return new VolEndPage();
	}

}
