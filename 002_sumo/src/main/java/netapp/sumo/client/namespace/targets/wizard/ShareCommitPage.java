/*
 * Shows an HTML summary of the share being created. On Commit it calls add on the wizard's Target
 * with the force flag and returns a finish page that reports the new share.
 */
package netapp.sumo.client.namespace.targets.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * On commit, add the new share
 */
class ShareCommitPage extends CommitWizardPage {

    private static final String PAGE_TITLE = "Adding a CIFS Share";
    private static final String PAGE_SUMMARY = "You are about to create a CIFS share:";
    private static final String PAGE_SUMMARY_END = "To apply changes and close this wizard, click Commit.";

    private WizardTextPanel _textPanel;
    
    public String getTitle() { return PAGE_TITLE; }
    
    public JPanel getPageContent() {
        // The panel is created empty here and filled in onEntry, so getPageContent must run before
        // onEntry.
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }
    
    public void onEntry() {
        _textPanel.setText(getAddCIFSShareSummary());
    }
    
    /**
     * Each entered value goes through SGML.encode before it is placed in the HTML list. The agent
     * line appears only when an agent name is set, and within this wizard only the agent page sets
     * one.
     */
    private String getAddCIFSShareSummary() {
        Target share = ((ShareAddWizard)getWizard()).getShare();
        StringBuffer sb = new StringBuffer();
        sb.append(PAGE_SUMMARY);
        sb.append("<ul>");
        sb.append("<li>Sharing directory ");
        sb.append(SGML.encode(share.getMountPoint()));
        sb.append("<li>as ");
        sb.append(SGML.encode(share.getName()));
        sb.append("<li>on host ");
        sb.append(SGML.encode(share.getHostName()));
        if (!Validate.isNullOrBlank(share.getAgentName())) {
            sb.append("<li>using host agent ");
            sb.append(SGML.encode(share.getAgentName()));
        }
        sb.append("</ul>");
        
        sb.append("<br> <br>");
        sb.append(PAGE_SUMMARY_END);
        
        String summary = sb.toString();
        return summary;
    }
    
    public WizardPage onNext() throws ValidationException {
        Target share = ((ShareAddWizard)getWizard()).getShare();

        try {
            // If add fails, the error is reported as a ValidationException with the UNC path and
            // the underlying message, and no finish page is returned.
            share.add(((ShareAddWizard)getWizard()).isShareCreationForced());
        } catch (NaException e) {
            throw new ValidationException("Error Creating Share " + share.getUNCPath() + "\n" + e.getMessage());
        }

        // The UNC path is encoded because the finish page places this message into HTML text.
        return new FinishPage("Created new share " + SGML.encode(share.getUNCPath()) + ".");
    }

}
