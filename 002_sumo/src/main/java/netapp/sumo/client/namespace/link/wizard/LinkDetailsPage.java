/*
 * Collection page of the add-links wizard for a single link. It gathers a link path and a target
 * share path, and the share path can also be picked through a share chooser. On Next both texts go
 * through the Utilities validation methods. The returned paths build one Link object, which
 * replaces the contents of the wizard's shared links list before SharePage follows.
 */
package netapp.sumo.client.namespace.link.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.BrowseTextField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Collect the details of the link to add to the namespace
 */
class LinkDetailsPage extends DataCollectionWizardPage implements ActionListener {

    private static final String PAGE_TITLE = "Enter the link details";
    private static final String LINK_DESC = "Enter the path of the link to add to the namespace";
    private static final String SHARE_DESC = "Enter the share to be targeted by the link";
    private static final String ERROR_EMPTY_LINK_PATH = "Please enter a path for the link";
    private static final String ERROR_INVALID_LINK_PATH = "Please enter a valid UNC Path for the link";
    private static final String ERROR_EMPTY_SHARE_PATH = "Please enter a UNC path for the share";
    private static final String ERROR_INVALID_SHARE_PATH = "Please enter a valid UNC Path for the share";
    private static final String ERROR_START_WITH_ROOT_PATH = "The link path must begin with the namespace root path:";

    private TextField _linkTextField;
    private BrowseTextField _shareTextField;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.setOpaque(false);
        panel.addFormRow(getLinkPathRow());
        panel.addFormRow(getSharePathRow());
        panel.finish();
        return panel;
    }


    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        // The link path is checked against the namespace root from the settings; the values
        // returned by these calls, not the raw field text, are used to build the link.
        String linkPath = Utilities.validateLinkPath(getSettings().getRoot(), _linkTextField.getText());
        String sharePath = Utilities.validateCifsSharePath(_shareTextField.getText());

        List links = getSettings().getLinks();
        // Clearing first leaves exactly one link, so the review page takes its single-link branch
        // even if an earlier pass through the wizard filled the list.
        links.clear();
        links.add(Utilities.createLinkObject(getSettings().getRoot(), linkPath, sharePath));

        return new SharePage();
    }


    /**
     * The link path is entered by the user
     */
    private FormRow getLinkPathRow() {
        FormRow row = new FormRow();

        String rootPath = getSettings().getRoot().getFullName();
        // The field starts with the root's full name plus a backslash and newlink; for example, a
        // root named \\srv\ns gives \\srv\ns\newlink.
        _linkTextField = new TextField(LINK_DESC, rootPath + "\\newlink", 50);
        _linkTextField.setLayout(3);

        //Construct form row
        row.setTitle("Link Path");
        row.addComponent(_linkTextField);
        return row;
    }

    /**
     * The share path is entered by the user
     */
    private FormRow getSharePathRow() {
        FormRow row = new FormRow();
        _shareTextField =
            new BrowseTextField(SHARE_DESC, "", 39, this);
        _shareTextField.setLayout(3);

        //Construct form row
        row.setTitle("Share Path");
        row.addComponent(_shareTextField);
        return row;
    }

    /**
     * When the ... button is pressed, this method gets called.
     * Pop up the share chooser and add the share the user selected to the
     *  share text field.
     */
    public void actionPerformed(ActionEvent evt) {
        // The chooser browses shares of the server that owns the namespace root, and its result
        // replaces whatever is in the share field.
        String path = PathChooser.showShareChooser(null, (DFM)getSettings().getRoot().getParentServer());
        _shareTextField.setText(path);
    }

    private WizardSettings getSettings() {
        return ((LinkAddWizard)getWizard()).getSettings();
    }
}
