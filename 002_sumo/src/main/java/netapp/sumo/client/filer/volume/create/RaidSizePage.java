/*
 * Third data page of the volume wizard, offering RAID group sizes of 2, 3 or 4 disks and storing
 * the chosen entry in the wizard before moving on to CommitPage.
 */
package netapp.sumo.client.filer.volume.create;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

public class RaidSizePage extends DataCollectionWizardPage {
    static final String LABEL_RAID_GROUP_SIZE = "RAID Group Size";
    
    ComboBoxField _raidGroupSize;
    
    public String getTitle() {
        return "RAID Parameters";
    }
    
    public void onEntry() {
        
    }
    
    public JPanel getPageContent() {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        FormRowPanel p = new FormRowPanel();
        p.addFormRow(getRaidSizeRow());
        p.finish();
        return p;
    }
    
    FormRow getRaidSizeRow() {
        FormRow r = new FormRow();
        r.setDescription("Enter the number of disks per RAID group on " +
            "this volume. Disks will be organized into RAID groups " +
            "of this size.");
        String choices[] = {
            "2", "3", "4"
        };
        _raidGroupSize = new ComboBoxField(LABEL_RAID_GROUP_SIZE, choices, "");
        r.addComponent(_raidGroupSize);
        return r;
    }
    
    public WizardPage onNext()
        throws ValidationException {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        // The size is kept as the selected string, such as "3", and is not converted to a number
        // here.
        wiz._raidSize = (String)_raidGroupSize.getSelectedItem();
        // Unlike the earlier pages, this one leads to CommitPage rather than to another data page.
        return new CommitPage();
    }
    
}
