/*
 * Wizard page that shows a LocalTrusteePanel and, on Next, stores the two integers from
 * getLtProcessing and getSdltTranslateFailure in the wizard's Policy, then advances to
 * UpdateDFSPage. The panel is created in getPageContent, which must come before onNext.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.LocalTrusteePanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard page to obtain the local trustee details.
 */
class LocalTrusteePage extends BasePage
{
    private static final String PAGE_TITLE ="Enter the local trustee details";
    LocalTrusteePanel _ltPanel;

    public String getTitle()
    {
        return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        _ltPanel = new LocalTrusteePanel();
        return _ltPanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext()
        throws ValidationException
    {
        int ltProcessing = _ltPanel.getLtProcessing();
        int sdltTranslateFailure = _ltPanel.getSdltTranslateFailure();

        getPolicy().setLtProcessing(ltProcessing);
        getPolicy().setSdltTranslateFailure(sdltTranslateFailure);

        return new UpdateDFSPage();
    }
}
