package netapp.sumo.client.namespace.root.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

//*****************************************************************
/**
 * Confirmation and commit page for the Add DFS Root Wizard.
 * Displays summary of user's data entry and creates the 
 * new DFS root.
 */
class RootCommitPage extends CommitWizardPage {

    /** Title of this page */
    private static final String PAGE_TITLE = "Creating DFS Root";

    /** First part of the text displayed on this page */
    private static final String PAGE_SUMMARY = "Below is a summary of your changes<br><br>"
            + "Creating DFS Root.";

    /** Last part of the text displayed on this page */
    private static final String PAGE_SUMMARY_END = "To close this wizard and apply changes, click Commit.";

    /** Panel that displays text on the wizard page */
    private WizardTextPanel _textPanel;

    /**
     * Returns the title for this page
     * 
     * @return The title of this page
     */
    public String getTitle() {
        return PAGE_TITLE;
    }

    /**
     * Returns the panel that contains the UI elements to display in the
     * content area of the wizard panel.
     * 
     * @return contains ui elements to display.
     */
    public JPanel getPageContent() {
        // The text panel is created here and filled in onEntry, so page content must be built
        // before onEntry runs.
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }

    /**
     * Sets the text of this page to that reflecting the parameters
     * entered to create the new root during Wizard execution
     */
    public void onEntry() {
        _textPanel.setText(getDFSRootCreateSummary());
    }

    /**
     * Builds the summary text shown on this page.
     * 
     * @return A message reflecting how the new root will be set up 
     */
    private String getDFSRootCreateSummary() {
        // Values come from the shared Root, filled in by the type and config pages.
        Root root = ((RootCreateWizard) getWizard()).getRoot();
        StringBuffer sb = new StringBuffer();
        sb.append(PAGE_SUMMARY);
        sb.append("<ul>");

        // Builds the UNC form: two backslashes, server, one backslash, name. For example server
        // "fs1" and name "docs" give \\fs1\docs. Values are SGML-encoded because the text is shown
        // as markup.
        sb.append("<li>DFS Root Name: \\\\"
                + SGML.encode(root.getFullServerName()) + "\\"
                + SGML.encode(root.getName()));
        // Domain applies only to domain-based roots. It can still be null there if the type page
        // could not look it up.
        if (!root.isStandAlone()) {
            sb.append("<li>Domain: " + SGML.encode(root.getDomain()));
        }
        sb.append("<li>Share Name: " + SGML.encode(root.getShareName()));
        sb.append("<li>DFS Root Comment: " + SGML.encode(root.getComment()));
        sb.append("<li>Client Cache: " + SGML.encode(root.getCacheTimeout())
                + " secs");
        sb.append("</ul>");

        sb.append("<br> <br>");
        sb.append(PAGE_SUMMARY_END);

        return sb.toString();
    }

    /**
     * Processing on exit of the Commit page. Actually applies the changes to
     * the root and creates it on the server.
     * 
     * @return The finish page for the add root wizard
     * 
     * @exception ValidationException indicates a problem creating the root
     */
    public WizardPage onNext() throws ValidationException {
        // Runs on Commit. Creation must succeed before settings are saved, since saving applies to
        // the created root.
        Root root = ((RootCreateWizard) getWizard()).getRoot();

        // Create the root
        try {
            // A creation failure stops here with the server error. No settings are saved and no
            // refresh is done.
            root.create();
        } catch (NaException e) {
            throw new ValidationException("Error creating DFS Root: "
                    + e.toString());
        }

        // save settings for the root (on the server)
        try {
            // By this point the root exists, so a settings failure only warns and the wizard still
            // moves on to the finish page.
            root.saveSettings();
        } catch (NaException e) {
            Dialog.showWarningDialog(
                    this,
                    "Add a Namespace Root",
                    "Namespace '\\\\"
                            + SGML.encode(root.getFullServerName())
                            + "\\"
                            + SGML.encode(root.getName())
                            + "' was created "
                            + "successfully, but some settings could not be saved.\n"
                            + e.getMessage());
        }

        // Force a reload
        NamespacesModel.refresh();

        // Reached after the refresh, whether or not the settings were saved.
        return new FinishPage("Created new root " + SGML.encode(root.getFullName()) + ".");
    }
}

//***************************** End of File ***********************
