/*
 * Wizard page that shows one AttributesRow and, on Next, copies its five attribute codes (archive,
 * read-only, compressed, hidden, system) into the Policy held by the wizard, then moves on to
 * ScanErrorsPage. getPageContent creates the row, so it has to run before onNext reads from it.
 */
package netapp.sumo.client.migration.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.policy.row.AttributesRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard page to obtain the policy's attribute options.
 */
class AttributesPage extends BasePage {
    
    /**
     * A new row is created on each getPageContent call, and onNext reads whichever instance was
     * built last.
     */
    AttributesRow _attributesRow;

    private static final String PAGE_TITLE ="Enter operations for attribute options";

    public String getTitle() {
        return PAGE_TITLE;
    }
    
    public JPanel getPageContent() {
        FormRowPanel privilegePanel = new FormRowPanel();

        _attributesRow = new AttributesRow();

        privilegePanel.addFormRow(_attributesRow);
        privilegePanel.finish();

        return privilegePanel;

    }

    public void onEntry() {}

    public WizardPage onNext()
        throws ValidationException {

        int archiveValue = _attributesRow.getArchiveValue();
        int readonlyValue = _attributesRow.getReadonlyValue();
        int compressedValue = _attributesRow.getCompressedValue();
        int hiddenValue = _attributesRow.getHiddenValue();
        int systemValue = _attributesRow.getSystemValue();

        getPolicy().setAttribArchive(archiveValue);
        getPolicy().setAttribReadOnly(readonlyValue);
        getPolicy().setAttribCompressed(compressedValue);
        getPolicy().setAttribHidden(hiddenValue);
        getPolicy().setAttribSystem(systemValue);

        // A new ScanErrorsPage is built on every Next rather than reused.
        return new ScanErrorsPage();
    }
}
