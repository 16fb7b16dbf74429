/*
 * Form panel with two checkboxes: whether to scan for problems before migration, and whether to
 * abort the migration when that scan returns errors. Getters and setters pass booleans straight to
 * the checkbox fields, and setChangeListener attaches one listener to both.
 */
package netapp.sumo.client.migration.policy.row;

import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;

public class ScanErrorsPanel extends FormRowPanel {
    private static final String SCAN_LABEL = "Scan for Problems?";
    private static final String SCAN_DESC = "Scan for potential problems before migration";

    private static final String ABORT_LABEL = "Abort the Migration";
    private static final String ABORT_DESC = "Abort the migration if pre-migration scan returns errors";

    private CheckBoxField _scanField;
    private CheckBoxField _abortField;

    public boolean getScanForErrorsValue() {
        return _scanField.isSelected();
    }

    public void setScanForErrorsValue(boolean b) {
        _scanField.setSelected(b);
    }

    /**
     * This flag is read on its own; nothing here clears or disables it when the scan checkbox is
     * off.
     */
    public boolean getAbortOnScanForErrorsValue() {
        return _abortField.isSelected();
    }

    public void setAbortOnScanForErrorsValue(boolean b) {
        _abortField.setSelected(b);
    }

    public void setChangeListener(ChangeListener listener) {
        _scanField.addChangeListener(listener);
        _abortField.addChangeListener(listener);
    }

    /**
     * Rows are built in display order, and finish() is called once both are added.
     */
    public ScanErrorsPanel() {
        FormRow scanRow = new FormRow();
        scanRow.setTitle(SCAN_LABEL);
        _scanField = new CheckBoxField(SCAN_DESC, false);
        scanRow.addComponent(_scanField);
        addFormRow(scanRow);

        FormRow abortRow = new FormRow();
        abortRow.setTitle(ABORT_LABEL);
        _abortField = new CheckBoxField(ABORT_DESC, true);
        abortRow.addComponent(_abortField);
        addFormRow(abortRow);
        finish();
    }
}
