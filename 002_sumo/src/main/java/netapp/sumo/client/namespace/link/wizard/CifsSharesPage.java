package netapp.sumo.client.namespace.link.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.BrowseTextAreaField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

/**
 * This class is used to add multiple CIFS shares to create multiple
 * links.
 */
class CifsSharesPage extends DataCollectionWizardPage implements ActionListener {

    /**
     * Wizard page for the multiple-link path: each line of the text area is one share, and each
     * share becomes one link.
     */
    private static final String PAGE_TITLE = "List the shares";
    private static final String SHARE_PATHS_LABEL = "Share paths (one share path per line) ";
    private static final String SHARE_PATHS_DESC = "Enter the shares that will be targeted by the links. For each share, a link will be created which targets the share. The link will be named using the same name as the share.";
    private static final String ERROR_NULL_INPUT = "Please enter one or more share paths";

    BrowseTextAreaField _sharesTextAreaField;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.setOpaque(false);
        panel.addFormRow(getSharePathsRow());
        panel.finish();
        return panel;
    }


    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        String sharePathsStr = _sharesTextAreaField.getText().trim();
        // One entry per line. Blank input is rejected before the link list is touched.
        String paths[] = sharePathsStr.split("\n");
        if (sharePathsStr.length() == 0 || paths.length == 0)
            throw new ValidationException(ERROR_NULL_INPUT);

        String dfsFolder = getSettings().getDfsFolder();
        List linksList = getSettings().getLinks();
        // The shared list is rebuilt from scratch, so going Back and then Next again does not add
        // the same links twice.
        linksList.clear();

        for (int i=0; i < paths.length; i++) {
            String sharePath = paths[i];

            // Validate the share path
            sharePath = Utilities.validateCifsSharePath(sharePath);

            // Construct the link path
            String shareName = sharePath.substring(sharePath.lastIndexOf('\\'));
            // The share name keeps its leading backslash, so joining it to the folder gives a
            // path. For example, a folder "\\root\dir" and a share "\\srv\docs" give
            // "\\root\dir\docs".
            String linkPath = dfsFolder + shareName;
            linkPath = Utilities.validateLinkPath(getSettings().getRoot(), linkPath);

            // Create the link
            Link link = Utilities.createLinkObject(getSettings().getRoot(), linkPath, sharePath);

            // Put the information about this link into the list of links
            linksList.add(link);
        }

        return new SharePage();
    }

    private FormRow getSharePathsRow() {
        FormRow row = new FormRow();

        // Create the text field
        _sharesTextAreaField =
            new BrowseTextAreaField(SHARE_PATHS_LABEL, "", 10, 50, this);
        _sharesTextAreaField.setLayout(3);

        //Construct form row
        row.setDescription(SHARE_PATHS_DESC);
        row.addComponent(_sharesTextAreaField);

        return row;
    }

    /**
     * When the ... button is pressed, this method gets called.
     * Pop up the share chooser and add the share the user selected to the
     * share text area field.
     */
    public void actionPerformed(ActionEvent evt) {
        // The chosen path is added as a new line, so earlier lines are carried over by this
        // method.
        String path = PathChooser.showShareChooser(null, (DFM)getSettings().getRoot().getParentServer());
        if (path == null || path.length() == 0)
            return;
        String text = _sharesTextAreaField.getText();
        if (text.length() > 0 && !text.endsWith("\n"))
            text += "\n";
        _sharesTextAreaField.setText(text + path);
    }

    private WizardSettings getSettings() {
        // Works only when the page is hosted by a LinkAddWizard, since all pages share that
        // wizard's settings.
        return ((LinkAddWizard)getWizard()).getSettings();
    }
}
