/*
 * Wizard page that writes the DFS link update setting and the unshare-source choice from its panel
 * into the shared Policy, then leads to the flags page.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.UpdateDFSPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Used by CreatePolicy Wizard.
 *
 */
class UpdateDFSPage extends BasePage {

    private final static String PAGE_TITLE =
                                "Enter options for updating the DFS link";

    UpdateDFSPanel _dfsPanel;

    public String getTitle()
    {
        return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        _dfsPanel =    new UpdateDFSPanel();

        return _dfsPanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext() throws ValidationException
    {
        // Relies on getPageContent having filled _dfsPanel first, and the int setting is passed on
        // without a range check.
        int updateDfsLinkValue = _dfsPanel.getUpdateDfsLinkValue();
        boolean unShareSourceValue = _dfsPanel.getUnShareSourceValue();

        getPolicy().setUnShareSource(unShareSourceValue);
        getPolicy().setUpdateDfsLink(updateDfsLinkValue);

        return new FlagsPage();
    }
}
