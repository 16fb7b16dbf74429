/*
 * First data page of the volume wizard, asking through two radio buttons whether the new volume is
 * traditional or flexible, and storing the answer as one of the wizard's type constants. The next
 * page, NamePage, depends on that stored type to decide which rows it shows.
 */
package netapp.sumo.client.filer.volume.create;

import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

public class TypePage extends DataCollectionWizardPage {

    static final String LABEL_VOLUME_TYPE = "Volume Type";
    static final String LABEL_TYPE_TRADITIONAL = "Traditional";
    static final String LABEL_TYPE_FLEXIBLE = "Flexible";

    RadioButtonField _flexibleTypeButton;
    RadioButtonField _traditionalTypeButton;

    public String getTitle() {
        return "Volume Type Selection";
    }

    public void onEntry() {

    }

    public JPanel getPageContent() {
        FormRowPanel p = new FormRowPanel();
        p.addFormRow(getVolumeTypeRow());
        p.finish();

        return p;
    }

    FormRow getVolumeTypeRow() {
        FormRow r = new FormRow();
        r.setDescription("Select whether you want to create a traditional or flexible volume.");
            
        // Sharing one ButtonGroup keeps the two buttons mutually exclusive, so at most one type is
        // selected.
        ButtonGroup bg = new ButtonGroup();
        _flexibleTypeButton = new RadioButtonField(
            LABEL_TYPE_FLEXIBLE, true, bg);
        // F and T give keyboard access to each choice.
        _flexibleTypeButton.setMnemonic(KeyEvent.VK_F);
        // Flexible starts selected, so a user who only clicks Next gets a flexible volume.
        _flexibleTypeButton.setSelected(true);
        _traditionalTypeButton = new RadioButtonField(
            LABEL_TYPE_TRADITIONAL, false, bg);
        _traditionalTypeButton.setMnemonic(KeyEvent.VK_T);
        r.addComponent(_flexibleTypeButton);
        r.addComponent(_traditionalTypeButton);
        return r;
    }
    
    public WizardPage onNext() throws ValidationException {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        // Traditional is checked first; the exception branch is reached only if neither button is
        // selected.
        if(_traditionalTypeButton.isSelected()) {
            wiz._volumeType = VolumeCreateWizard.TYPE_TRADITIONAL;
        } else if(_flexibleTypeButton.isSelected()) { 
            wiz._volumeType = VolumeCreateWizard.TYPE_FLEXIBLE;
        } else {
            throw new ValidationException("You must select a value for '" +
                LABEL_VOLUME_TYPE + "'");
        }
        return new NamePage();
    }
}
