/*
 * Form panel that collects a policy's name in a text field and its description in a text area.
 * Getters trim the text they return, and setters store text exactly as given.
 */
package netapp.sumo.client.migration.policy.row;

import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.gui.form.field.TextField;

public class NamePanel extends FormRowPanel {
    private static final String POLICY_NAME_LABEL = "Policy Name";
    private static final String POLICY_NAME_DESC = "Enter the name of the migration policy";

    private static final String POLICY_DESC_LABEL = "Policy Description";
    private static final String POLICY_DESC_DESC = "Enter a description of the migration policy";

    private static final String POLICY_TEMPLATE_LABEL = "Template Policy";
    private static final String POLICY_TEMPLATE_DESC
            = "Choose an existing policy to be used as a template for this migration policy";

    /**
     * Stores the listener passed to setChangeListener; both fields are also given that listener
     * directly.
     */
    private ChangeListener _changeListener;
    private TextField _nameField;
    private TextAreaField _descField;

    /**
     * A blank or whitespace-only entry returns an empty string; for example, "  a " returns "a".
     */
    public String getName() {
        return _nameField.getText().trim();
    }

    public void setName(String name) {
        _nameField.setText(name);
    }

    /**
     * Trims leading and trailing whitespace, so a multi-line description keeps its inner line
     * breaks.
     */
    public String getDescription() {
        return _descField.getText().trim();
    }

    public void setDescription(String desc) {
        _descField.setText(desc);
    }

    /**
     * Registers the same listener on both the name field and the description area.
     */
    public void setChangeListener(ChangeListener listener) {
        _changeListener = listener;
        _nameField.addChangeListener(listener);
        _descField.addChangeListener(listener);
    }

    /**
     * Rows are added name first and description second, and finish() is called after both.
     */
    public NamePanel() {
        FormRow nameRow = new FormRow();
        nameRow.setTitle(POLICY_NAME_LABEL);
        _nameField = new TextField(POLICY_NAME_DESC, "", 22);
        nameRow.addComponent(_nameField);
        addFormRow(nameRow);

        FormRow descRow = new FormRow();
        descRow.setTitle(POLICY_DESC_LABEL);
        _descField = new TextAreaField(POLICY_DESC_DESC, "", 4, 23);
        descRow.addComponent(_descField);
        addFormRow(descRow);
        finish();
    }
}
