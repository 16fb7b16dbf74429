/*
 * Last step of the volume-creation wizard before the finish page. getPageContent builds the text
 * panel. onEntry rewrites the panel from the wizard's current fields each time the page is
 * entered. onNext sends the same fields to the wizard's filer. getPageContent must run before
 * onEntry, since the panel is null until then.
 */
package netapp.sumo.client.filer.volume.create;

import javax.swing.JPanel;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Summary confirmation of the choices; Next creates the volume on the wizard's filer with a
 * volume-create request, then leads to the finish page. A refused request keeps this page.
 */
public class CommitPage extends CommitWizardPage {
    private static final String PAGE_SUMMARY = "Below is a summary of your changes.<br><br>";

    private WizardTextPanel _textPanel;

    public JPanel getPageContent() {
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }

    public void onEntry() {
        // Reading the fields on every entry keeps the summary current after the user goes back and
        // changes a choice.
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        _textPanel.setText(PAGE_SUMMARY + "<ul><li>Volume type: " + wiz.getVolumeType() +
            "<li>Volume name: " + wiz._volumeName + "<li>Language: " + wiz._language +
            "<li>Double parity: " + (wiz._doubleParity ? "Yes" : "No") +
            "<li>RAID group size: " + wiz._raidSize + "</ul>");
    }

    public WizardPage onNext()
        throws ValidationException {
        VolumeCreateWizard wiz = (VolumeCreateWizard)getWizard();
        NaElement create = new NaElement("volume-create");
        create.childAddString("volume", wiz._volumeName);
        // The type is shown as getVolumeType returns it but is sent in lower case.
        create.childAddString("volume-type", wiz.getVolumeType().toLowerCase());
        create.childAddString("language-code", wiz._language);
        // Double parity selects "raid_dp"; otherwise the request asks for "raid4".
        create.childAddString("raid-type", wiz._doubleParity ? "raid_dp" : "raid4");
        create.childAddString("raid-size", wiz._raidSize);
        NaElement result;
        try {
            result = wiz._filer.getResult(create);
        } catch (NaException e) {
            // A failed call is turned into a ValidationException carrying the error message, just
            // like a refused result.
            throw new ValidationException(e.getMessage());
        }
        // resultsStatus is false when the filer answered but refused the request; its reason
        // becomes the message shown to the user.
        if (!result.resultsStatus()) {
            throw new ValidationException(result.resultsReason());
        }
        return new FinishPage();
    }
}
