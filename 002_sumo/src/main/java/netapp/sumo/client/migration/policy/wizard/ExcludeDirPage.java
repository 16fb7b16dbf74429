/*
 * Wizard page with two list rows, one for directories and one for files to leave out of the
 * migration, both starting empty. The page registers itself as the ChangeListener of both rows. On
 * Next, the current entries of each list are stored in the wizard's Policy as its exclude lists,
 * and the wizard advances to IncludeDirPage. getPageContent must run before onNext, because that
 * is where both rows are created.
 */
package netapp.sumo.client.migration.policy.wizard;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.AMDListRow;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard page to obtain the directory and file exclusion lists.
 */
class ExcludeDirPage extends BasePage implements ChangeListener    {

    private static final String PAGE_TITLE = "Enter the directory and file exclusion lists";
    private static final String DIR_TITLE = "Exclude Directories";
    private static final String DIR_DESC = "Enter the directories that are to be exluded during migration";
    private static final String FILE_TITLE = "Exclude Files";
    private static final String FILE_DESC = "Enter the files that are to be exluded during migration";

    private AMDListRow _fileRow;
    private AMDListRow _dirRow;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        // The directory row is added above the file row.
        panel.addFormRow(getDirRow());
        panel.addFormRow(getFilesRow());
        panel.finish();
        return panel;
    }

    private FormRow getDirRow() {
        // The list starts empty, so nothing is excluded unless the user adds entries.
        _dirRow = new AMDListRow("Directory", new Vector<>(), this);
        _dirRow.setListRows(3);
        _dirRow.setButtonPanelBackGround(Wizard.WIZARD_BEIGE);
        _dirRow.setTitle(DIR_TITLE);
        _dirRow.setDescription(DIR_DESC);
        return _dirRow;
    }

    private FormRow getFilesRow() {
        _fileRow = new AMDListRow("File", new Vector<>(), this);
        _fileRow.setListRows(3);
        _fileRow.setButtonPanelBackGround(Wizard.WIZARD_BEIGE);
        _fileRow.setTitle(FILE_TITLE);
        _fileRow.setDescription(FILE_DESC);
        return _fileRow;
    }

    public void onEntry()
    {
    }

    public WizardPage onNext()
        throws ValidationException
    {
        // getObjects returns the entries as a raw Vector, which goes straight to the Policy
        // setters; an empty list is passed on the same way.
        Vector dirObjects = _dirRow.getObjects();
        Vector fileObjects = _fileRow.getObjects();

        getPolicy().setExcludeDirs(dirObjects);
        getPolicy().setExcludeFiles(fileObjects);
    
        // The include lists come next, on a freshly created page.
        return new IncludeDirPage();
    }

    public void stateChanged(ChangeEvent stCh) {
    }
}
