/*
 * Wizard page that stores two settings from its panel in the shared Policy, whether security
 * descriptor loss is allowed and the chosen copy setting, then leads to the local trustee page.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.SecurityDescriptorPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Used by CreatePolicy Wizard.
 *
 */
class SecurityDescriptorPage extends BasePage
{
    private final static String PAGE_TITLE =
                "Enter the security descriptor details";

    SecurityDescriptorPanel _sdPanel;

    public String getTitle()
    {
        return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        _sdPanel =    new SecurityDescriptorPanel();

        return _sdPanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext() throws ValidationException
    {
        boolean sdLossValue = _sdPanel.getSDLossValue();
        // The copy setting comes from the panel as an int and goes to the Policy unchanged, with
        // no range check on this page.
        int secDescCopyValue = _sdPanel.getSecDescCopyValue();

        getPolicy().setIsSDLossAllowed(sdLossValue);
        getPolicy().setSecDescCopy(secDescCopyValue);

        return new LocalTrusteePage();
    }
}
