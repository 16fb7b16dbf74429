/*
 * Builds a three-row form with the pre-migration script path, the post-migration script path and a
 * check box for aborting when the pre-migration script fails, and exposes each value through a
 * get/set pair. The constructor creates every field, so the accessors and setChangeListener only
 * work on a fully constructed panel. The getters return trimmed text, while the setters store text
 * exactly as given.
 */
package netapp.sumo.client.migration.policy.row;

import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.TextField;

/**
 * Create a script panel.
 */
public class ScriptPanel extends FormRowPanel {
    private static final String PRE_BATCH_LABEL =
        "Pre-migration batch script";

    private static final String BATCH_DESC =
        "Enter the script path";

    private static final String POST_BATCH_LABEL =
        "Post-migration batch script";

    private static final String PRE_BATCH_FAILURE_LABEL =
        "Script failure action";

    private static final String PRE_BATCH_FAILURE_DESC =
        "Abort the migration if pre-migration batch script execution fails";

    private TextField _preBatchField;
    private TextField _postBatchField;
    private CheckBoxField _failureField;

    /**
     * Obtains the premigration script path.
     */
    public String getPreBatchValue() {
        // Surrounding whitespace is trimmed, so " pre.bat " reads back as "pre.bat" and a field
        // holding only spaces reads back as an empty string.
        return _preBatchField.getText().trim();
    }
    
    /**
     * Sets the premigration script path.
     */
    public void setPreBatchValue(String preBatch) {
        // No trimming happens here; the value is shown as given and is trimmed only when
        // getPreBatchValue reads it back.
        _preBatchField.setText(preBatch);
    }

    /**
     * Obtains the postmigration script path.
     */
    public String getPostBatchValue() {
        return _postBatchField.getText().trim();
    }

    /**
     * Sets the postmigration script path.
     */
    public void setPostBatchValue(String postBatch) {
        _postBatchField.setText(postBatch);
    }

    /**
     * Obtains the script failure action.
     */
    public boolean getFailureValue() {
        return _failureField.isSelected();
    }

    /**
     * Sets the script failure action.
     */
    public void setFailureValue(boolean failureValue) {
        _failureField.setSelected(failureValue);
    }

	public void setChangeListener(ChangeListener changeListener) {
        // One listener is registered on all three fields, so any edit or toggle anywhere in the
        // panel reaches the same handler.
        _preBatchField.addChangeListener(changeListener);
        _postBatchField.addChangeListener(changeListener);
        _failureField.addChangeListener(changeListener);
	}

    /**
     * Prepare Panel.
     */
    public ScriptPanel() {
        FormRow preBatchRow = new FormRow();
        preBatchRow.setTitle(PRE_BATCH_LABEL);
        // Both path fields use the same hint text and start with empty text.
        _preBatchField = new TextField(BATCH_DESC, "", 15);
        preBatchRow.addComponent(_preBatchField);
        addFormRow(preBatchRow);

        FormRow postBatchRow = new FormRow();
        postBatchRow.setTitle(POST_BATCH_LABEL);
        _postBatchField = new TextField(BATCH_DESC, "", 15);
        postBatchRow.addComponent(_postBatchField);
        addFormRow(postBatchRow);

        FormRow preBatchRow2 = new FormRow();
        preBatchRow2.setTitle(PRE_BATCH_FAILURE_LABEL);
        // The abort option is constructed with true, while the two path fields start empty.
        _failureField = new CheckBoxField(PRE_BATCH_FAILURE_DESC, true);
        preBatchRow2.addComponent(_failureField);
        addFormRow(preBatchRow2);

        // Runs once, after all three rows have been added in display order.
        finish();
    }
}
