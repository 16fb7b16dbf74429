/*
 * Last data step of the policy wizard. It shows an HTML summary of the policy gathered by the
 * earlier pages. On Commit it calls policy.create(), refreshes the namespaces model and passes a
 * result message to the finish page. It extends CommitWizardPage rather than BasePage, so it casts
 * getWizard() to PolicyCreateWizard itself to reach the policy.
 */
package netapp.sumo.client.namespace.policy.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;

/**
 *<p>Title: Sumo</p>
 *<p>Description: Commit page for the create policy wizard</p>
 * 
 */
class PolicyCommitPage extends CommitWizardPage {

    private static final String PAGE_TITLE    = "Creating Namepace Population Policy";
    private static final String PAGE_SUMMARY  = "Below is a summary of your changes<br><br>"
                                              + "Creating Namespace Policy.";
    private static final String PAGE_SUMMARY_END  = "To close this wizard and apply changes, click Commit.";
    private WizardTextPanel _textPanel;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }

    public void onEntry() {
        // _textPanel is created in getPageContent, so the content must exist before entry. The
        // summary text is rebuilt here from the policy's current values.
        _textPanel.setText(this.getNamespacePolicyCreateSummary());
    }

    private String getNamespacePolicyCreateSummary() {
        Policy policy = ((PolicyCreateWizard)getWizard()).getPolicy();
        StringBuffer mesg = new StringBuffer();
        // Summary of the new policy
        mesg.append(PAGE_SUMMARY);
        mesg.append("<ul>");
        mesg.append("<li>Policy Name: " + SGML.encode(policy.getName()));
        // Each list goes through its toString before encoding, so patterns a* and b show as [a*,
        // b]. Encoding keeps characters typed by the user from being read as markup in the HTML
        // text.
        mesg.append("<li>Share Search Patterns: " + SGML.encode(policy.getSearchPatterns().toString()));
        mesg.append("<li>Share Search Domains: " + SGML.encode(policy.getSearchDomains().toString()));
        mesg.append("<li>Share Search Hosts: " + SGML.encode(policy.getSearchHosts().toString()));
        mesg.append("</ul>");
        mesg.append("<br> <br>");
        mesg.append(PAGE_SUMMARY_END);
        return mesg.toString();
    }

    public WizardPage onNext() throws ValidationException {

        Policy policy = ((PolicyCreateWizard)getWizard()).getPolicy();
        // Create the namespace policy
        try {
           policy.create();
        } catch(NaException e) {
           throw new ValidationException("Could not create namespace policy.\n" + e.getMessage());
        }
        NamespacesModel.refresh();
        return new FinishPage("Created new policy " + SGML.encode(((PolicyCreateWizard)getWizard()).getPolicy().getName()) + ".");
    }
}
