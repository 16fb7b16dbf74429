/*
 * Wizard page that reads the pre-batch and post-batch script entries and the abort-on-failure
 * choice from its panel, stores them in the shared Policy, then leads to the security descriptor
 * page.
 */
package netapp.sumo.client.migration.policy.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.ScriptPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Used by CreatePolicy Wizard.
 *
 */
class ScriptPage extends BasePage implements ActionListener
{
    private final static String PAGE_TITLE =
                        "Enter the details of migration batch scripts";

    ScriptPanel _scriptPanel;

    public String getTitle()
    {
        return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        // onNext reads from this field, so getPageContent must run before it.
        _scriptPanel =    new ScriptPanel();

        return _scriptPanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext() throws ValidationException
    {
        String preBatchValue = _scriptPanel.getPreBatchValue();
        String postBatchValue = _scriptPanel.getPostBatchValue();
        boolean failureValue = _scriptPanel.getFailureValue();

        // Null or blank script text is skipped rather than written, so the Policy keeps whatever
        // script it held before; the abort flag below is written in every case.
        if (!Validate.isNullOrBlank(preBatchValue)) {
            getPolicy().setPreMigrationJobScript(preBatchValue);
        }

        if (!Validate.isNullOrBlank(postBatchValue)) {
            getPolicy().setPostMigrationJobScript(postBatchValue);
        }

        getPolicy().setIsPreBatchAbortOnError(failureValue);

        return new SecurityDescriptorPage();
    }

    public void actionPerformed(ActionEvent e)
    {
    }
}
