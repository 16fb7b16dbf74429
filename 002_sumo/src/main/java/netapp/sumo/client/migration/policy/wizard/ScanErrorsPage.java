/*
 * Wizard page that copies the two pre-migration scan choices from its panel into the shared
 * Policy, then moves on to the exclude-directory page.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.ScanErrorsPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Used by CreatePolicy Wizard.
 *
 */
class ScanErrorsPage extends BasePage {

    private final static String PAGE_TITLE =
                "Enter the pre-migration scan options.";

    ScanErrorsPanel _scanErrorsPanel;

    public String getTitle()
    {
        return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        // A fresh panel is made on each call, and onNext reads from whichever panel was built
        // last, so onNext fails on a null panel if getPageContent never ran.
        _scanErrorsPanel =    new ScanErrorsPanel();

        return _scanErrorsPanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext() throws ValidationException
    {
        boolean scanForErrorsValue = _scanErrorsPanel.getScanForErrorsValue();
        boolean abortOnScanForErrorsValue =
                        _scanErrorsPanel.getAbortOnScanForErrorsValue();

        getPolicy().setScanForErrors(scanForErrorsValue);
        getPolicy().setAbortOnScanForErrors(abortOnScanForErrorsValue);

        return new ExcludeDirPage();
    }
}
