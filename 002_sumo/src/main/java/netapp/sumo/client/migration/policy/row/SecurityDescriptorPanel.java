/*
 * Shows a check box that allows loss of security information, then a row of three mutually
 * exclusive radio buttons that choose when security descriptors are copied. Each radio button's
 * model carries its array index as its action command. The selected choice is therefore read back
 * as an int (0 Always, 1 Never, 2 when new source files are copied), and it is set by indexing the
 * array with that same int. The constructor creates the buttons and selects the first one, so the
 * getter has a selection to read from the start.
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
 * Creates the security descriptor row.
 */
public class SecurityDescriptorPanel extends FormRowPanel {

    private static final String ALLOW_LOSS_LABEL = "Loss of Security Information";

    private static final String ALLOW_LOSS_DESC = "Allow loss of Security Information during Migration ?";

    private static final String MIGRATE_LABEL = "Copying of security descriptors";

    private static final String MIGRATE_DESC = "When should the security descriptors get copied ?";

    private static final String SD_COPY_NEVER = "Never";

    private static final String SD_COPY_ALWAYS = "Always";

    private static final String SD_COPY_ON_NEW =
        "When new source files are copied to destination";

    private CheckBoxField _allowDataLossField;

    /**
     * This group is shared by all three radio buttons, so selecting one deselects the others. Its
     * current selection is what getSecDescCopyValue reads.
     */
    private ButtonGroup _buttonGroup = new ButtonGroup();

    /**
     * Each slot index equals its option code. The size of 3 fixes how many options exist, so
     * adding one needs a larger array plus another createRadioButtons call.
     */
    private RadioButtonField[] _radioButtons = new RadioButtonField[3];

    /**
     * Obtains the data loss value.
     */
    public boolean getSDLossValue() {
        return _allowDataLossField.isSelected();
    }

    /**
     * Sets the data loss value.
     */
    public void setSDLossValue(boolean loss) {
        _allowDataLossField.setSelected(loss);
    }

    /**
     * Obtains the security descriptor value.
     */
    public int getSecDescCopyValue() {
        // ButtonGroup.getSelection returns the selected button's model, and a JRadioButton's model
        // is a DefaultButtonModel subclass, so the cast holds. For example, with "Never" chosen
        // the command is "1" and the method returns 1.
        String actionCommand =
            ((DefaultButtonModel) _buttonGroup.getSelection())
                .getActionCommand();
        return Integer.parseInt(actionCommand);
    }

    /**
     * Sets the secuirity descriptor value.
     */
    public void setSecDescCopyValue(int secDescCopy) {
        // The argument is used directly as an array index, so only 0, 1 or 2 work; any other value
        // throws ArrayIndexOutOfBoundsException.
        _radioButtons[secDescCopy].setSelected(true);
    }

    /**
     * Sets the change listener on all the components of the panel.
     */
    public void setChangeListener(ChangeListener listener) {
        _allowDataLossField.addChangeListener(listener);
        for (int i = 0; i < _radioButtons.length; i++) {
            _radioButtons[i].addChangeListener(listener);
        }
    }

    /**
     * Prepares the panel
     */
    public SecurityDescriptorPanel() {
        FormRow securityRow = new FormRow();
        securityRow.setTitle(ALLOW_LOSS_LABEL);
        _allowDataLossField =
            new CheckBoxField(ALLOW_LOSS_DESC, false);
        securityRow.addComponent(_allowDataLossField);
        addFormRow(securityRow);
        addFormRow(getSecDescCopyRow());
        finish();
    }

    /**
     * Helper method to get the security descriptor row.
     */
    private FormRow getSecDescCopyRow() {
        FormRow secDescRow = new FormRow();
        secDescRow.setDescription(MIGRATE_DESC);
        secDescRow.setTitle(MIGRATE_LABEL);
        createRadioButtons(SD_COPY_ALWAYS, 0);
        createRadioButtons(SD_COPY_NEVER, 1);
        createRadioButtons(SD_COPY_ON_NEW, 2);
        // Preselecting Always (code 0) gives the group a selection before the user touches it.
        _radioButtons[0].setSelected(true);
        for(int i = 0; i < _radioButtons.length; i++) {
            secDescRow.addComponent(_radioButtons[i]);
        }
        return secDescRow;
    }

    /**
     * Helper method for creating the radio buttons.
     */
    private void createRadioButtons(String caption, int value) {
        // Storing the index as the action command is what lets getSecDescCopyValue turn the
        // selection back into the same code.
        _radioButtons[value] = new RadioButtonField(caption, false, _buttonGroup);
        ((JRadioButton)_radioButtons[value].getComponent())
            .getModel().setActionCommand(Integer.toString(value));
    }
}
