/*
 * Wizard page that shows a FlagsPanel and, on Next, copies its recursive, copy-in-place, data-loss
 * and move-method values into the wizard's Policy, then goes on to AttributesPage. getPageContent
 * creates the panel, so it must be called before onNext.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.FlagsPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard page to obtain the policy flags.
 */
class FlagsPage extends BasePage
{
    private static final String PAGE_TITLE ="Enter the migration policy flags";
    FlagsPanel _flagsPanel;

    public String getTitle()
    {
    return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        _flagsPanel = new FlagsPanel();
        return _flagsPanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext()
        throws ValidationException
    {

        // No validation is done here; whatever the panel holds is stored.
        boolean recursiveValue = _flagsPanel.getRecursiveValue();
        boolean copyValue = _flagsPanel.getCopyValue();
        boolean dataLossValue = _flagsPanel.getDataLossValue();
        int moveMethodValue = _flagsPanel.getMoveMethodValue();

        getPolicy().setIsRecursive(recursiveValue);
        getPolicy().setIsCopyInPlace(copyValue);
        getPolicy().setIsDataLossAllowed(dataLossValue);
        getPolicy().setMoveMethod(moveMethodValue);

        return new AttributesPage();
    }
}
