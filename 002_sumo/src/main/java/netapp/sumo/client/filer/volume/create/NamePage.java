/*
 * Second data page of the volume wizard, collecting the volume name, the language and, for
 * traditional volumes only, the double parity choice. getPageContent reads the volume type that
 * TypePage stored in the wizard, so it relies on TypePage.onNext having run first. onNext checks
 * the name and copies all choices into the wizard before moving on to RaidSizePage.
 */
package netapp.sumo.client.filer.volume.create;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;

public class NamePage extends DataCollectionWizardPage {

    static final String LABEL_VOLUME_NAME = "Volume Name";
    static final String LABEL_LANGUAGE = "Language";
    static final String LABEL_DOUBLE_PARITY = "Double Parity";

    TextField _name;
    ComboBoxField _language;
    /**
     * Stays null when the volume is flexible, because its row is only built for traditional
     * volumes.
     */
    CheckBoxField _doubleParity;

    public String getTitle() {
        return "Volume Parameters";
    }

    public void onEntry() {

    }

    public JPanel getPageContent() {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        FormRowPanel p = new FormRowPanel();
        p.addFormRow(getVolumeNameRow());
        p.addFormRow(getLanguageRow());
        if(wiz._volumeType == VolumeCreateWizard.TYPE_TRADITIONAL) {
            p.addFormRow(getDoubleParityRow());
        }
        p.finish();
        return p;
    }

    FormRow getVolumeNameRow() {
        FormRow r = new FormRow();
        r.setDescription("Enter a name for the new volume.");
        _name = new TextField(LABEL_VOLUME_NAME, "vol8", 16);
        r.addComponent(_name);
        return r;
    }

    FormRow getLanguageRow() {
        FormRow r = new FormRow();
        r.setDescription("Select the language to use on this volume.");
        String[] choices = { 
            "POSIX", 
            "Arabic",
            "Czech",
            "Danish",
            "German",
            "English",
            "Spanish",
            "Finnish",
            "French",
            "Hebrew",
            "Croatian",
            "Hungarian"
        };
        // The selected item is read back as a String in onNext, so the choices must stay strings.
        _language = new ComboBoxField(LABEL_LANGUAGE, choices, "");
        r.addComponent(_language);
        return r;
    }
    
    FormRow getDoubleParityRow() {
        FormRow r = new FormRow();
        r.setDescription("Select to enable double parity on this volume. " +
		"Enabling this option requires an extra disk for each RAID group.");
        _doubleParity = new CheckBoxField(LABEL_DOUBLE_PARITY, false);
        r.addComponent(_doubleParity);
        return r;
    }

    public WizardPage onNext()
    throws ValidationException {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        // A missing or blank name throws before any field of the wizard is written, so a rejected
        // page leaves the wizard's earlier values untouched.
        if(Validate.isNullOrBlank(_name.getText())) {
            throw new ValidationException("You must enter a value for '" +
                LABEL_VOLUME_NAME + "'");
        }
        wiz._volumeName = _name.getText();
        wiz._language = (String)_language.getSelectedItem();
        // A flexible volume has no check box here, so the null test records false instead of
        // failing.
        wiz._doubleParity = _doubleParity != null && _doubleParity.isSelected();
        return new RaidSizePage();
    }
}
