package netapp.sumo.client.filer.volume.create;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Summary confirmation of the choices; Next leads to the finish page.
 */
public class CommitPage extends CommitWizardPage {
    private static final String PAGE_SUMMARY = "Below is a summary of your changes.<br><br>";

    private WizardTextPanel _textPanel;

    public JPanel getPageContent() {
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }

    /**
     * The volume type is the one choice that the wizard keeps.
     */
    public void onEntry() {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        _textPanel.setText(PAGE_SUMMARY + "<ul><li>Volume type: " + wiz.getVolumeType() + "</ul>");
    }

    public WizardPage onNext()
        throws ValidationException {
        return new FinishPage();
    }
}
