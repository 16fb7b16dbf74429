/*
 * Form panel with three checkboxes (recursive, copy in place, allow data loss) and a two-way radio
 * choice of data movement method. Checkbox values pass straight through to the fields. The
 * movement method is stored as action command 0 or 1 on each radio model and parsed back by
 * getMoveMethodValue. setChangeListener connects one listener to all five controls.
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

public class FlagsPanel extends FormRowPanel {
    private static final String RECURSIVE_LABEL = "Recursive";
    private static final String RECURSIVE_DESC = "Is the migration recursive";
    private static final String COPY_LABEL = "Copy in place";
    private static final String COPY_DESC = "Perform copy in place during migration";
    private static final String DATA_LOSS_LABEL = "Allow data loss";
    private static final String DATA_LOSS_DESC = "Allow data loss during migration";
    private static final String MOVE_COPY_LABEL = "Data Movement Method";
    private static final String MOVE_COPY_DESC
            = "Specify the  data movement method used during migration";
    private static final String MOVE_COPY_PASTE_DESC
            = "Migration shall be a COPY-PASTE operation";
    private static final String MOVE_COPY_PASTE_DELETE_DESC
            = "Migration shall be a COPY-PASTE-DELETE operation";

    /**
     * Groups the two movement-method buttons so that only one can be selected.
     */
    private ButtonGroup _buttonGroup = new ButtonGroup();
    private RadioButtonField[] _radioButtons = new RadioButtonField[2];
    private CheckBoxField _recursiveField;
    private CheckBoxField _copyField;
    private CheckBoxField _dataLossField;

    public boolean getRecursiveValue() {
        return _recursiveField.isSelected();
    }

    public void setRecursiveValue(boolean b) {
        _recursiveField.setSelected(b);
    }

    public boolean getCopyValue() {
        return _copyField.isSelected();
    }

    public void setCopyValue(boolean b) {
        _copyField.setSelected(b);
    }

    public boolean getDataLossValue() {
        return _dataLossField.isSelected();
    }

    public void setDataLossValue(boolean b) {
        _dataLossField.setSelected(b);
    }

    /**
     * Returns 0 for copy-paste and 1 for copy-paste-delete, parsed from the selected button's
     * action command.
     */
    public int getMoveMethodValue() {
        return Integer.parseInt(
                ((DefaultButtonModel) _buttonGroup.getSelection()).getActionCommand());
    }

    /**
     * Only 0 and 1 are valid; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void setMoveMethodValue(int value) {
        _radioButtons[value].setSelected(true);
    }

    /**
     * Registers the listener on the three checkboxes and on both movement-method buttons.
     */
    public void setChangeListener(ChangeListener listener) {
        _recursiveField.addChangeListener(listener);
        _copyField.addChangeListener(listener);
        _dataLossField.addChangeListener(listener);
        _radioButtons[0].addChangeListener(listener);
        _radioButtons[1].addChangeListener(listener);
    }

    /**
     * Rows are added in display order, and finish() runs only after all four rows are in place.
     */
    public FlagsPanel() {
        FormRow recursiveRow = new FormRow();
        recursiveRow.setTitle(RECURSIVE_LABEL);
        _recursiveField = new CheckBoxField(RECURSIVE_DESC, true);
        recursiveRow.addComponent(_recursiveField);
        addFormRow(recursiveRow);

        FormRow copyRow = new FormRow();
        copyRow.setTitle(COPY_LABEL);
        _copyField = new CheckBoxField(COPY_DESC, false);
        copyRow.addComponent(_copyField);
        addFormRow(copyRow);

        FormRow dataRow = new FormRow();
        dataRow.setTitle(DATA_LOSS_LABEL);
        _dataLossField = new CheckBoxField(DATA_LOSS_DESC, true);
        dataRow.addComponent(_dataLossField);
        addFormRow(dataRow);

        addFormRow(getDataMovementMethodRow());
        finish();
    }

    /**
     * Builds the movement-method row; it runs inside the constructor, so _radioButtons is filled
     * before setChangeListener or the getters can use it.
     */
    private FormRow getDataMovementMethodRow() {
        FormRow formRow = new FormRow();
        formRow.setDescription(MOVE_COPY_DESC);
        formRow.setTitle(MOVE_COPY_LABEL);

        // Copy-paste gets command 0 and copy-paste-delete gets 1. These match their array slots,
        // which keeps getMoveMethodValue and setMoveMethodValue consistent.
        _radioButtons[0] = new RadioButtonField(
                MOVE_COPY_PASTE_DESC, true, _buttonGroup);
        ((JRadioButton) _radioButtons[0].getComponent()).getModel().setActionCommand(Integer.toString(0));
        formRow.addComponent(_radioButtons[0]);

        _radioButtons[1] = new RadioButtonField(
                MOVE_COPY_PASTE_DELETE_DESC, false, _buttonGroup);
        ((JRadioButton) _radioButtons[1].getComponent()).getModel().setActionCommand(Integer.toString(1));
        formRow.addComponent(_radioButtons[1]);
        return formRow;
    }
}
