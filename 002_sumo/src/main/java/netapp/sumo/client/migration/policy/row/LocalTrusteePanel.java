/*
 * Form panel with two radio groups for local trustee handling: how source SIDs are processed, and
 * what to do when translation fails. Each group has three buttons whose action commands equal
 * their array indices, so getters parse the selected command back to 0-2 and setters select by
 * that same index. The first button of each group is preselected, so a selection exists before the
 * user chooses one.
 */
package netapp.sumo.client.migration.policy.row;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;

public class LocalTrusteePanel extends FormRowPanel {
    private static final String LT_LABEL = "Local trustee information processing";
    private static final String LT_DESC = "How should the local trustee information get processed";
    private static final String LT_REMOVE = "Remove the SID from the security descriptor";
    private static final String LT_TRANSLATE = "Translate source SIDs to destination SIDs.";
    private static final String LT_CREATE_TRANSLATE
            = "Translate source SIDs and also create destinations SIDs if not present";

    private static final String LT_FAILURE_LABEL = "Local trustee pocessing failure action";
    private static final String LT_FAILURE_DESC = "What action should be taken if local trustee translation fails";
    private static final String LT_FAILURE_REMOVE = "Delete ACEs containing local SIDs";
    private static final String LT_FAILURE_LEAVE = "Leave SIDs as it is";
    private static final String LT_FAILURE_ADMIN = "Replace source SIDs with local administrator SID";

    private ButtonGroup _ltGroup = new ButtonGroup();
    /**
     * Index 0 translates and creates SIDs, 1 removes the SID, and 2 translates only; this differs
     * from the order in which the labels are declared.
     */
    private RadioButtonField[] _ltButtons = new RadioButtonField[3];

    private ButtonGroup _failureGroup = new ButtonGroup();
    /**
     * Index 0 replaces SIDs with the local administrator SID, 1 deletes ACEs with local SIDs, and
     * 2 leaves SIDs as they are.
     */
    private RadioButtonField[] _failureButtons = new RadioButtonField[3];

    /**
     * For example, selecting the remove option returns 1.
     */
    public int getLtProcessing() {
        return Integer.parseInt(
                ((DefaultButtonModel) _ltGroup.getSelection()).getActionCommand());
    }

    /**
     * value must be 0-2; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void setLtProcessing(int value) {
        _ltButtons[value].setSelected(true);
    }

    public int getSdltTranslateFailure() {
        return Integer.parseInt(
                ((DefaultButtonModel) _failureGroup.getSelection()).getActionCommand());
    }

    public void setSdltTranslateFailure(int value) {
        _failureButtons[value].setSelected(true);
    }

    /**
     * Adds the listener to all six buttons, three in each group.
     */
    public void setChangeListener(ChangeListener listener) {
        for (int i = 0; i < _ltButtons.length; i++) {
            _ltButtons[i].addChangeListener(listener);
        }
        for (int i = 0; i < _failureButtons.length; i++) {
            _failureButtons[i].addChangeListener(listener);
        }
    }

    public LocalTrusteePanel() {
        addFormRow(getLTRow());
        addFormRow(getFailureRow());
        finish();
    }

    private FormRow getLTRow() {
        FormRow ltRow = new FormRow();
        ltRow.setDescription(LT_DESC);
        ltRow.setTitle(LT_LABEL);

        // The index argument sets both the array slot and the action command, which keeps
        // getLtProcessing and setLtProcessing in step.
        createRadioButtons(LT_CREATE_TRANSLATE, 0, _ltButtons, _ltGroup);
        createRadioButtons(LT_REMOVE, 1, _ltButtons, _ltGroup);
        createRadioButtons(LT_TRANSLATE, 2, _ltButtons, _ltGroup);

        // Buttons are created unselected, so without this default the group would have no
        // selection for the getter to read.
        _ltButtons[0].setSelected(true);

        // Buttons are added in index order, so their on-screen order matches the values the getter
        // returns.
        for (int i = 0; i < _ltButtons.length; i++) {
            ltRow.addComponent(_ltButtons[i]);
        }
        return ltRow;
    }

    private FormRow getFailureRow() {
        FormRow failureRow = new FormRow();
        failureRow.setDescription(LT_FAILURE_DESC);
        failureRow.setTitle(LT_FAILURE_LABEL);

        createRadioButtons(LT_FAILURE_ADMIN, 0, _failureButtons, _failureGroup);
        createRadioButtons(LT_FAILURE_REMOVE, 1, _failureButtons, _failureGroup);
        createRadioButtons(LT_FAILURE_LEAVE, 2, _failureButtons, _failureGroup);

        _failureButtons[0].setSelected(true);

        for (int i = 0; i < _failureButtons.length; i++) {
            failureRow.addComponent(_failureButtons[i]);
        }
        return failureRow;
    }

    /**
     * Puts an unselected button in the given group at buttons[index], with its action command set
     * to the decimal form of index.
     */
    private void createRadioButtons(String desc, int index,
                                    RadioButtonField[] buttons, ButtonGroup group) {
        buttons[index] = new RadioButtonField(desc, false, group);
        ((JRadioButton) buttons[index].getComponent()).getModel().setActionCommand(Integer.toString(index));
    }
}
