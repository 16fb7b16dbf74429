/*
 * Final page of the volume wizard: it builds a text panel as its content, then on entry sets the
 * wizard's title and fills that panel with a completion message.
 */
package netapp.sumo.sample.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;

public class VolEndPage extends FinishWizardPage {

	WizardTextPanel _textPanel;
	
	private static final String TITLE_COMPLETED = "Volume Wizard Completed";

	public String getTitle() {
		return TITLE_COMPLETED;
	}

	public JPanel getPageContent() {
		_textPanel = new WizardTextPanel();
		return _textPanel;
	}
	
	/**
	 * Depends on getPageContent having run first, because _textPanel is only assigned there and
	 * would still be null otherwise.
	 */
	public void onEntry() {
		Wizard wizard = getWizard();
		StringBuffer sb = new StringBuffer();
		
		wizard.setTitle(getTitle());
		sb.append("Everything you wanted to do is now complete.");
		
		_textPanel.setText(sb.toString());
	}

}
