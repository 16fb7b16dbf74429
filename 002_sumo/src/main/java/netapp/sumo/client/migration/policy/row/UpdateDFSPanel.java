/*
 * Builds a DFS-link row of three mutually exclusive radio buttons: 0 retargets the link to the
 * destination share, 1 adds the destination as another target, and 2 leaves the link unchanged. An
 * unshare-source check box follows the row. As in the security descriptor panel, each button's
 * model holds its index as its action command, so the chosen option is read and written as an int
 * code. The constructor adds the radio row first, so it appears above the check box, and it
 * preselects the retarget option.
 */
package netapp.sumo.client.migration.policy.row;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;

/**
 * Create the update DFS panel.
 */
public class UpdateDFSPanel extends FormRowPanel {

    private static final String UPDATE_DFS_LINK_LABEL =
        "Updating DFS Link";

    private static final String UPDATE_DFS_LINK_DESC =
        "DFS link updation after migration";

    private static final String UPDATE_DFS_LINK_RETARGET =
        "Retarget the source linkpoint to the destination share";

    private static final String UPDATE_DFS_LINK_REPLICA =
        "Add the destination share as another target of the linkpoint";

    private static final String UPDATE_DFS_LINK_NO_UPDATE =
        "Do not update the Dfs link";

    private static final String UNSHARE_LABEL =
        "Unshare source";

    private static final String UNSHARE_DESC =
        "Should the specified source share be unshared after migration ?";

    private CheckBoxField _unshareField;

    private ButtonGroup _dfsGroup = new ButtonGroup();

    /**
     * Each slot index is its option code. The loops below hard-code 3, so they must change
     * together with this size if an option is added.
     */
    private RadioButtonField[] _radioButtons = new RadioButtonField[3];

    /**
     * Obtains the unshare source value.
     */
    public boolean getUnShareSourceValue() {
        return _unshareField.isSelected();
    }

    /**
     * Sets the unshare source value.
     */
    public void setUnShareSourceValue(boolean unshare) {
        _unshareField.setSelected(unshare);
    }


    /**
     * Obtains the dfs update value.
     */
    public int getUpdateDfsLinkValue() {
        // The selected model's action command is parsed into the code. With "Add the destination
        // share as another target" chosen, the command is "1" and the method returns 1. A
        // selection exists because button 0 is selected during construction.
        String value = ((DefaultButtonModel)_dfsGroup.getSelection()).getActionCommand();
        return Integer.parseInt(value);
    }

    /**
     * Sets the dfs update value.
     */
    public void setUpdateDfsLinkValue(int ldfsValue) {
        // ldfsValue is used directly as an index, so values outside 0 to 2 throw
        // ArrayIndexOutOfBoundsException.
        _radioButtons[ldfsValue].setSelected(true);
    }

    /**
     * Sets the change listener on all the components of the panel.
     */
    public void setChangeListener(ChangeListener listener) {
        _unshareField.addChangeListener(listener);
        // The same listener goes to the check box and to each of the three radio buttons.
        for (int i = 0; i < 3; i++) {
            _radioButtons[i].addChangeListener(listener);
        }
    }

    /**
     * Prepares the panel
     */
    public UpdateDFSPanel() {
        addFormRow(getDfsUpdateRow());
        FormRow unshareEx = new FormRow();
        unshareEx.setTitle(UNSHARE_LABEL);
        _unshareField = new CheckBoxField(UNSHARE_DESC, false);
        unshareEx.addComponent(_unshareField);
        addFormRow(unshareEx);
        finish();
    }

    /**
     * Helper method to get the update DFS radio buttons.
     */
    private FormRow getDfsUpdateRow() {
        FormRow dfsRow = new FormRow();
        dfsRow.setDescription(UPDATE_DFS_LINK_DESC);
        dfsRow.setTitle(UPDATE_DFS_LINK_LABEL);
        createRadioButtons(UPDATE_DFS_LINK_RETARGET, 0);
        createRadioButtons(UPDATE_DFS_LINK_REPLICA, 1);
        createRadioButtons(UPDATE_DFS_LINK_NO_UPDATE, 2);
        // Retarget (code 0) is the choice shown until the user or setUpdateDfsLinkValue picks
        // another.
        _radioButtons[0].setSelected(true);
        for (int i = 0; i < 3; i++) {
            dfsRow.addComponent(_radioButtons[i]);
        }
        return dfsRow;
    }

    /**
     * Helper method for creating the radio buttons.
     */
    private void createRadioButtons(String caption, int value) {
        // The integer action command set here is what getUpdateDfsLinkValue parses back.
        _radioButtons[value] = new RadioButtonField(caption, false, _dfsGroup);
        ((JRadioButton)_radioButtons[value].getComponent())
            .getModel().setActionCommand(Integer.toString(value));
    }
}
