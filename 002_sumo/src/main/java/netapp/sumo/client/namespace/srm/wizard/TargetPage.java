/*
 * First data page of the SRM path wizard. It collects the UNC path of the target share. On Next
 * the input must be non-blank and pass Target.validateUNCPath. The path is then stored in both the
 * wizard's SRMPath, as the target path, and its Target, as the UNC path. After that the wizard
 * moves to the agent page. The Browse button fills the field from a share chooser limited to the
 * wizard's DFM server.
 */
package netapp.sumo.client.namespace.srm.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.BrowseTextField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The class <code>TargetPage</code> collects the target path .
 */
class TargetPage extends BasePage implements ActionListener
{
    //------------------------------------------------------------------
    // members
    //------------------------------------------------------------------
    /**
     * Server name extracted from the UNC path.
     */
    private String serverName = "";

    /**
     * Share name to be extracted from th UNC path.
     */
    private String shareName = "";

    //------------------------------------------------------------------
    // constants
    //------------------------------------------------------------------
    private static final String PAGE_TITLE =
            "Enter the target for the SRM path";

    /**
     * Also used inside the blank-input validation message, so changing it changes that error text.
     */
    private static final String TARGET_NAME_LABEL = "Target Path";
    private static final String TARGET_NAME_DESC =
                              "Enter the UNC path of the target for this SRM Path.\n" + 
                              "You can either type the complete UNC path or choose a path by clicking the \'Browse\' button.";

    //--------------------------------------------------------------------
    // members
    //--------------------------------------------------------------------

    /**
     * The class <code>BrowseTextField</code> handles target path .
     */
    private BrowseTextField _targetField;

    //--------------------------------------------------------------------
    // package
    //--------------------------------------------------------------------

    /**
     * Constructs an <code>TargetPage</code> object
     */
    TargetPage() {
    }

    //--------------------------------------------------------------------
    // WizardPage
    //--------------------------------------------------------------------
    public String getTitle() {
        return PAGE_TITLE;
    }

    /**
     * Creates _targetField through getTargetRow, which onNext and actionPerformed then use.
     */
    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getTargetRow());
        panel.finish();

        return panel;
    }

    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        // Trimmed so that whitespace-only input counts as blank.
        String targetPath = _targetField.getText().trim();
        if (Validate.isNullOrBlank(targetPath)) {
            throw new ValidationException("You must enter a valid value for '" +
                    TARGET_NAME_LABEL + "'");
        }
        // Only paths that Target.validateUNCPath accepts reach the splitting and storing below.
        if (Target.validateUNCPath(targetPath) == false) {
            throw new ValidationException("Target path should be a valid UNC Path");
        }

        // The delimiter set is the backslash character, so repeated backslashes are skipped and
        // never produce empty tokens.
        StringTokenizer st = new StringTokenizer(targetPath, "\\\\");

        // The loop leaves the first token in serverName and the last token in shareName. For
        // example, \\filer\share\dir gives serverName "filer" and shareName "dir". With only one
        // token, shareName keeps its previous value.
        int countTokens = 0;
        while (st.hasMoreTokens()) {
            serverName = st.nextToken();
            countTokens = 0;

            // Before the inner loop, countTokens() is the number of tokens left. The inner loop
            // uses them all up, so this condition is false on its second check.
            while ((countTokens) < st.countTokens()) {
                while (st.hasMoreTokens()) {
                    shareName = st.nextToken();
                    countTokens++;
                }
            }
        }

        // The same text is stored in both shared objects; the commit page shows it from SRMPath,
        // and the agent page's health check uses the Target.
        SRMPath srmPath = getSRMPath();
        srmPath.setTargetPath(targetPath);


        Target target = getTarget();
        target.setUNCPath(targetPath);

        // A new AgentPage is created on every successful Next.
        return new AgentPage();
    }

    //--------------------------------------------------------------------
    // private
    //--------------------------------------------------------------------

    private FormRow getTargetRow() {
        FormRow row = new FormRow();

        row.setDescription(TARGET_NAME_DESC);
        row.setTitle(TARGET_NAME_LABEL);

        // This page is the listener, so the browse button calls actionPerformed below.
        _targetField = new BrowseTextField(null, "", 0, this);
        row.addComponent(_targetField);

        return row;
    }

    public void actionPerformed(ActionEvent e) {
        // The chooser is bound to the SRMPath's parent DFM server; the field is changed only when
        // a path is returned.
        String path = PathChooser.showShareChooser(null, (DFM) getSRMPath().getParentServer());
        if (null != path) {
            _targetField.setText(path);
        }
    }
}
