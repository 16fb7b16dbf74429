/*
 * Wizard page that collects volume settings: getPageContent stacks four form rows (name, language,
 * mirroring, double parity) into a FormRowPanel, each row built by its own helper with a title, a
 * description and one input component. The page keeps no reference to those components, so their
 * values are not read here, and onNext simply moves on to a confirmation page.
 */
package netapp.sumo.sample.wizard;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

public class VolTypePage extends DataCollectionWizardPage {

	public void onEntry() {}
	
	public JPanel getPageContent() {
		
		FormRowPanel mainPanel = new FormRowPanel();

		mainPanel.addFormRow(getVolumeNameRow());
		mainPanel.addFormRow(getVolumeLanguageRow());
		mainPanel.addFormRow(getVolumeMirrorRow());
		mainPanel.addFormRow(getVolumeDoubleParityRow());
		// Rows appear in the order they were added; finish is called only once all four are in
		// place.
		mainPanel.finish();
		
		return mainPanel;
	}
	
	FormRow getVolumeNameRow() {
		FormRow row = new FormRow();
		
		row.setTitle("Volume Name");
		row.setDescription("Enter a name for the new volume.");
		
		// Prefilled with vol3 and sized to 20 columns, so the field starts with a usable default
		// name.
		JTextField nameField = new JTextField("vol3");
		nameField.setColumns(20);
		row.addComponent(nameField);
		
		return row;
	}

	FormRow getVolumeLanguageRow() {
		FormRow row = new FormRow();
		
		row.setTitle("Language");
		row.setDescription("Select the language to use on this volume.");
		
		String [] languageChoices = {
			"Danish",
			"English",
			"POSIX"
			};
		
		// A combo built from an array selects its first entry, so Danish is the initial choice.
		JComboBox<?> languageCombo = new JComboBox<>(languageChoices);
		row.addComponent(languageCombo);
		
		return row;
	}

	FormRow getVolumeMirrorRow() {
		FormRow row = new FormRow();
		
		row.setTitle("Synchronous mirroring");
		row.setDescription("Select to enable local synchronous mirroring on this volume. Enabling this option " + 
					"requires twice as many disks.");
		
		JCheckBox mirrorCheckBox = new JCheckBox("Mirror");
		row.addComponent(mirrorCheckBox);
		
		return row;
	}

	FormRow getVolumeDoubleParityRow() {
		FormRow row = new FormRow();
		
		row.setTitle("Double parity");
		row.setDescription("Select to enable double parity on this volume. Enabling this option " + 
					"requires an extra disk per RAID group.");
		
		JCheckBox doubleSParityCheckBox = new JCheckBox("Double Parity");
		row.addComponent(doubleSParityCheckBox);
		
		return row;
	}
	
	public String getTitleDescription() {
		return "Specify the parameters for the volume.";
	}

	public String getTitle() {
		return "Volume Parameters";
	}
	
	/**
	 * Moves on without checking any field, and a new VolConfirmationPage is created on every call.
	 */
	public WizardPage onNext() throws ValidationException {
		return new VolConfirmationPage();
	}
	

}
