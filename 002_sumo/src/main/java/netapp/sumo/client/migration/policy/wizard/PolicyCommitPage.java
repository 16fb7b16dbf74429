/*
 * Last step of the policy create wizard: it shows an HTML summary of the Policy's name and
 * description and, on Commit, creates the Policy and refreshes MigrationModel. On success it
 * returns a FinishPage naming the new policy; an NaException from either call is rethrown as a
 * ValidationException. It reads the Policy from PolicyCreateWizard directly, because it extends
 * CommitWizardPage rather than BasePage.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.client.migration.MigrationModel;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

/**
 * Policy create wizard's commit page.
 */
class
PolicyCommitPage extends CommitWizardPage
{
    private static final String PAGE_TITLE = "Creating Migration Policy";

    private static final String PAGE_SUMMARY_BEGIN =
        "<br><br>Creating Migration Policy.";

    private static final String PAGE_SUMMARY_END=
        "To close this wizard and apply changes, click Commit.";

    private WizardTextPanel _textPanel;

    public PolicyCommitPage()
    {
    }

    public String getTitle()
    {
        return PAGE_TITLE;
    }

    public JPanel getPageContent()
    {
        // The text starts empty because the summary depends on values entered on earlier pages;
        // onEntry fills it each time the page is shown.
        _textPanel = new WizardTextPanel("");   // fill text in onEntry()
        return _textPanel;
    }

    public void onEntry()
    {
        _textPanel.setText(getPolicyCreateSummary());
    }

    private String getPolicyCreateSummary() {

        // This is the same Policy instance that the earlier pages filled through getPolicy.
        Policy aPolicy = ((PolicyCreateWizard)getWizard()).getPolicy();

        StringBuffer buffer = new StringBuffer();

        buffer.append(PAGE_SUMMARY_BEGIN);

        buffer.append("<ul>");

        // The name and description pass through SGML.encode before they are placed inside the HTML
        // list items.
        buffer.append(new StringBuffer()
                          .append("<li>Policy Name: ")
                          .append(SGML.encode(aPolicy.getName()))
                          .toString());

        buffer.append(new StringBuffer()
                          .append("<li>Policy Description: ")
                          .append(SGML.encode(aPolicy.getDescription()))
                          .toString());

        buffer.append("</ul>");

        buffer.append("<br> <br>");

        buffer.append(PAGE_SUMMARY_END);

        return buffer.toString();
    }

    public WizardPage onNext()
        throws ValidationException
    {

        Policy newPolicy = ((PolicyCreateWizard) getWizard()).getPolicy();

        try {
            // refresh runs only after create returns, inside the same try, so an NaException from
            // either one becomes the ValidationException below.
            newPolicy.create();
            MigrationModel.refresh();
        } catch(NaException e) {
            throw new ValidationException(
                "Error creating the migration policy " + newPolicy.getName()+
                "Reason : " + e.getMessage());
        }

        // The returned FinishPage shows this message above its close instruction.
        return new FinishPage(
            "Created new policy " + newPolicy.getName() + ".");
    }
}
