/*
 * Collects the share name and the directory, plus a checkbox whose value becomes the wizard's
 * force flag. It then picks the next page based on the server found by the server page. On entry
 * the checkbox is adapted to the server type; on Next the fields are validated, written to the
 * shared Target, and the flag is recorded. A server that is null, or neither filer nor agent,
 * leads to the agent page; otherwise the commit page follows.
 */
package netapp.sumo.client.namespace.targets.wizard;

import java.awt.GridLayout;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The wizard page that gets share name, mount point and a flag that decides whether
 * to create the directory if it doesn't exist.
 */
class ShareDetailsPage extends BasePage {
    
    private static final String PAGE_TITLE = "Enter details for the share";

    private static final String SHARE_NAME_LABEL = "Share Name";
    private static final String SHARE_NAME_DESC = "Enter the name of the new share\n" +
                                           "Example:finance";
                            
    private static final String MOUNT_POINT_LABEL = "Directory to Share";
    private static final String MOUNT_POINT_DESC = "Enter the path to a directory on the server that " + 
                                            "contains the data to share.  Examples: /vol/vol0/finance " +
                                            "or C:\\WINNT.";
    
    private static final String CHECK_DIR_EXISTS_LABEL = "Create the directory if it does not exist. "
                                                    + "Not appplicable for a NetApp Filer.";

    private TextField _shareField;
    private TextField _pathField;
    private CheckBoxField _checkField;

    public String getTitle() { return PAGE_TITLE; }

    public JPanel getPageContent() {
        JPanel panel = new JPanel();
        // Two rows, each in its own FormRowPanel, are stacked in a two-row, one-column grid.
        panel.setLayout(new GridLayout(2, 1));
        panel.setOpaque(false);
        
        FormRowPanel shareNamePanel = new FormRowPanel();
        shareNamePanel.addFormRow(getShareRow());
        shareNamePanel.setOpaque(false);
        shareNamePanel.finish();

        FormRowPanel pathNamePanel = new FormRowPanel();
        pathNamePanel.addFormRow(getMountPointRow());
        pathNamePanel.setOpaque(false);
        pathNamePanel.finish();

        panel.add(shareNamePanel);
        panel.add(pathNamePanel);
        return panel;
    }

    /**
     * For a known filer the checkbox is cleared and disabled, so the recorded force flag will be
     * false. For other or unknown servers it is re-enabled and keeps any earlier choice. The null
     * check covers entry before getPageContent has built the checkbox.
     */
    public void onEntry() {
        Host server = ((ShareAddWizard)getWizard()).getServer();
        if (_checkField != null) {
            if (server != null && server.isFiler()) {
                _checkField.setSelected(false);
                _checkField.setEnabled(false);
            } else {
                _checkField.setEnabled(true);
            }
        }
    }

    /**
     * Checks run in order: empty name, restricted characters, then empty directory. The Target is
     * written only after all three pass.
     */
    public WizardPage onNext() throws ValidationException {
        String share = _shareField.getText().trim();
        String mountPoint = _pathField.getText().trim(); 

        if (Validate.isNullOrBlank(share)) {
            throw new ValidationException("The name of the new share must not be empty.");
        }
        
        // If the name contains any character from RESTRICTED_SYMBOLS, the error message lists the
        // whole restricted set, not just the offending character.
        if (Validate.isInvalidCharInName(share, Target.RESTRICTED_SYMBOLS)) {
            String restrictedChars = new String(Target.RESTRICTED_SYMBOLS);
            throw new ValidationException("A share name cannot contain the following characters:\n" + restrictedChars);
        }
        
        if (Validate.isNullOrBlank(mountPoint)) {
            throw new ValidationException("You must enter a value for '" + MOUNT_POINT_LABEL + "'");
        }
        
        getShare().setName(share);
        getShare().setMountPoint(mountPoint);

        ShareAddWizard wizard = (ShareAddWizard)getWizard();
        
        // For a filer, onEntry has already cleared and disabled the checkbox, so this records
        // false.
        wizard.setIsShareCreationForced(_checkField.isSelected());
        
        Host server = wizard.getServer();
        
        //
        // If server lookup failed earlier we need to get an agent
        //
        if (server == null) {
            // A null server means the server page's lookup found no host, so an agent name must be
            // collected before commit.
            return new AgentPage();
        } 
        
        if (!server.isFiler()) {
            wizard.setIsShareCreationForced(_checkField.isSelected());
        }
        
        // Filers and agents go straight to commit; any other host type falls through to the agent
        // page.
        if (server.isFiler() || server.isAgent()) {
            return new ShareCommitPage();
        }
        
        return new AgentPage();
    }

    private FormRow getShareRow() {
        FormRow row = new FormRow();
        row.setTitle(SHARE_NAME_LABEL);
        row.setDescription(SHARE_NAME_DESC);
        _shareField = new TextField();
        _shareField.setColumns(10);
        row.addComponent(_shareField);
        return row;
    }

    private FormRow getMountPointRow() {
        FormRow row = new FormRow();
        row.setTitle(MOUNT_POINT_LABEL);
        row.setDescription(MOUNT_POINT_DESC);
        _pathField = new TextField();
        _pathField.setColumns(10);
        // The checkbox shares the directory row and starts unselected.
        _checkField = new netapp.sumo.toolkit.gui.form.field.CheckBoxField(
                                                    CHECK_DIR_EXISTS_LABEL,
                                                    false /*not selected*/);
        row.addComponent(_pathField);
        row.addComponent(_checkField);
        
        return row;
    }

}
