/*
 * Wizard page that collects the policy name and description. onNext rejects the name unless it
 * passes three checks, and only then stores both values on the wizard's Policy and moves on to
 * ScriptPage.
 */
package netapp.sumo.client.migration.policy.wizard;

import java.util.Vector;

import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.client.migration.policy.row.NamePanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

/**
 * Wizard page to obtain the policy details.
 */
class NamePage extends BasePage
{
    private static final String PAGE_TITLE ="Enter the details of the migration policy";
    NamePanel _namePanel;

    public String getTitle()
    {
    return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
    _namePanel = new NamePanel();
        return _namePanel;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext()
        throws ValidationException
    {

        String name = _namePanel.getName();
        String desc = _namePanel.getDescription();

        // The checks run in order: blank, then name format, then duplicate against
        // Sumo.getCurrentDFM(). The first failing check's message is thrown, and nothing is
        // written to the Policy.
        if(Validate.isNullOrBlank(name)) {
            throw new ValidationException("You must enter a value for Policy Name");
        }
        if (Validate.isInvalidPolicyName(name)) {
               throw new ValidationException("Policy Name must have at least one alphabetical " +
                                             " character.");
        }

        if (Policy.isDuplicatePolicyName(name, Sumo.getCurrentDFM())) {
            throw new ValidationException(
                "This policy name already exists.\n" +
                "Please enter a new name for the policy.");
        }

        // The description is stored without any check, so it may be empty.
        getPolicy().setName(name);
        getPolicy().setDescription(desc);

        return new ScriptPage();
    }

    private Vector getPolicies()
    {
        return new Vector();
    }
}
