/*
 * Form row for choosing, for each of five file attributes, one of four actions (Match, Set, Clear,
 * Leave) through a grid of radio buttons. Each attribute has its own ButtonGroup, and every
 * button's model carries its column index as its action command. Getters parse that command back
 * to an int, and setters select the button at that index, so Match=0, Set=1, Clear=2, Leave=3.
 */
package netapp.sumo.client.migration.policy.row;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.Wizard;

/**
 * <p/>
 * This panel handles archive, system, readonly, compressed and hidden attributes of files being migrated.
 * </p>
 */
public class AttributesRow extends FormRow {

    private static final String ATTRIBUTE_LABEL = "File attribute options";
    private static final String ATTRIBUTE_DESC
            = "Handle the attributes of the file at the destination.\n"
            + "-Match the attribute of destination file with the source file.\n"
            + "-Set the attribute on the destination file.\n"
            + "-Clear the attribute on the destination file.\n"
            + "-Leave the attribute on the destination as is.";

    private static final String ATTRIBUTE_ARCHIVE = "Archive";
    private static final String ATTRIBUTE_READONLY = "ReadOnly";
    private static final String ATTRIBUTE_HIDDEN = "Hidden";
    private static final String ATTRIBUTE_COMPRESSED = "Compressed";
    private static final String ATTRIBUTE_SYSTEM = "System";

    private static final String ATTRIBUTE_MATCH = "Match";
    private static final String ATTRIBUTE_SET = "Set";
    private static final String ATTRIBUTE_CLEAR = "Clear";
    private static final String ATTRIBUTE_LEAVE = "Leave";

    private ChangeListener _changeListener;
    /**
     * Indexed by the *_GROUP constants; createRadioButtons fills each entry.
     */
    private ButtonGroup[] _buttonGroup = new ButtonGroup[5];
    /**
     * First index is the attribute group (a *_GROUP constant); second is the action, in header
     * column order.
     */
    private RadioButtonField[][] _radioButtons = new RadioButtonField[5][4];

    /**
     * Group indices differ from on-screen order: the rows are laid out Archive, ReadOnly,
     * Compressed, Hidden, System, but the indices run Archive, System, ReadOnly, Compressed,
     * Hidden.
     */
    private static final int ARCHIVE_GROUP = 0;
    private static final int SYSTEM_GROUP = 1;
    private static final int READONLY_GROUP = 2;
    private static final int COMPRESSED_GROUP = 3;
    private static final int HIDDEN_GROUP = 4;

    /**
     * Parses the action command of the selected button, so choosing Clear returns 2. This depends
     * on a selection existing, which createRadioButtons provides by preselecting Match.
     */
    public int getArchiveValue() {
        return Integer.parseInt(
                ((DefaultButtonModel) _buttonGroup[ARCHIVE_GROUP].getSelection()).getActionCommand());
    }

    /**
     * value must be 0-3; any other value throws ArrayIndexOutOfBoundsException. Selecting a button
     * clears the others in its ButtonGroup.
     */
    public void setArchiveValue(int value) {
        _radioButtons[ARCHIVE_GROUP][value].setSelected(true);
    }

    public int getSystemValue() {
        return Integer.parseInt(
                ((DefaultButtonModel) _buttonGroup[SYSTEM_GROUP].getSelection()).getActionCommand());
    }

    public void setSystemValue(int value) {
        _radioButtons[SYSTEM_GROUP][value].setSelected(true);
    }

    public int getReadonlyValue() {
        return Integer.parseInt(
                ((DefaultButtonModel) _buttonGroup[READONLY_GROUP].getSelection()).getActionCommand());
    }

    public void setReadonlyValue(int value) {
        _radioButtons[READONLY_GROUP][value].setSelected(true);
    }

    public int getCompressedValue() {
        return Integer.parseInt(
                ((DefaultButtonModel) _buttonGroup[COMPRESSED_GROUP].getSelection()).getActionCommand());
    }

    public void setCompressedValue(int value) {
        _radioButtons[COMPRESSED_GROUP][value].setSelected(true);
    }

     public int getHiddenValue() {
        return Integer.parseInt(
                ((DefaultButtonModel) _buttonGroup[HIDDEN_GROUP].getSelection()).getActionCommand());
    }

    public void setHiddenValue(int value) {
        _radioButtons[HIDDEN_GROUP][value].setSelected(true);
    }

    /**
     * Adds the same listener to all twenty buttons, five groups of four actions.
     */
    public void setChangeListener(ChangeListener listener) {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                _radioButtons[i][j].addChangeListener(listener);
            }
        }
    }

    /**
     * Uses the wizard's beige background by default.
     */
    public AttributesRow() {
        this(Wizard.WIZARD_BEIGE);
    }

    public AttributesRow(Color color) {
        this.setTitle(ATTRIBUTE_LABEL);
        this.setDescription(ATTRIBUTE_DESC);
        JPanel panel = new JPanel();
        // GridLayout goes by the row count when it is nonzero, so 30 components in 6 rows give 5
        // columns, one label and four buttons per row; the column argument of 4 does not change
        // this.
        panel.setLayout(new GridLayout(6, 4));
        panel.setBackground(color);
        // Empty corner cell that keeps the action headers above their button columns.
        panel.add(new JLabel());
        panel.add(new JLabel(ATTRIBUTE_MATCH, SwingConstants.CENTER));
        panel.add(new JLabel(ATTRIBUTE_SET, SwingConstants.CENTER));
        panel.add(new JLabel(ATTRIBUTE_CLEAR, SwingConstants.CENTER));
        panel.add(new JLabel(ATTRIBUTE_LEAVE, SwingConstants.CENTER));
        panel.add(new JLabel(ATTRIBUTE_ARCHIVE));
        createRadioButtons(panel, ARCHIVE_GROUP);
        panel.add(new JLabel(ATTRIBUTE_READONLY));
        createRadioButtons(panel, READONLY_GROUP);
        panel.add(new JLabel(ATTRIBUTE_COMPRESSED));
        createRadioButtons(panel, COMPRESSED_GROUP);
        panel.add(new JLabel(ATTRIBUTE_HIDDEN));
        createRadioButtons(panel, HIDDEN_GROUP);
        panel.add(new JLabel(ATTRIBUTE_SYSTEM));
        createRadioButtons(panel, SYSTEM_GROUP);
        this.addComponent(panel);
    }

    /**
     * Creates one attribute's four buttons in Match, Set, Clear, Leave order and adds them right
     * after that attribute's label. Each action command is the column index so the getters can
     * parse it, and Match is preselected so getSelection never returns null.
     */
    private void createRadioButtons(JPanel panel, int group) {
        _buttonGroup[group] = new ButtonGroup();
        for (int i = 0; i < 4; i++) {
            _radioButtons[group][i] = new RadioButtonField("", true, _buttonGroup[group]);
            ((JRadioButton) _radioButtons[group][i].getComponent()).getModel().setActionCommand(Integer.toString(i));
            panel.add(_radioButtons[group][i]);
        }
        _radioButtons[group][0].setSelected(true);
    }

}
