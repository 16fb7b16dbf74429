/*
 * Wizard page that collects the task name and a destination root, chosen from a table that maps
 * root names to Root objects. The table is passed in by the previous page. Its keys fill the combo
 * box, and on Next the chosen key is looked up again so the root's full name can be stored on the
 * wizard's shared task. The page then leads to the schedule type page.
 */
package netapp.sumo.client.namespace.task.wizard;

import java.util.Hashtable;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * Collects the name for the new namespace population task.
 */
class  NamePage extends BasePage {

    private static final String PAGE_TITLE = "Enter the details of the namespace population task";

    private static final String POLICY_NAME_LABEL = "Task Name";
    private static final String POLICY_NAME_DESC  = "Enter the name of the namespace task";

    private static final String DESTINATION_ROOT_LABEL = "Destination Root";
    private static final String DESTINATION_ROOT_DESC  =
            "Choose the namespace root to which the discovered shares should be added as linkpoints";

    private TextField _nameField;
    private ComboBoxField _rootField;
    private Hashtable _rootTable;

    public String getTitle() {
       return PAGE_TITLE;
    }

    NamePage(Hashtable roots) {
        super ();

        _rootTable = roots;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();

        FormRow row = new FormRow();
        row.setTitle(POLICY_NAME_LABEL);
        _nameField = new TextField(POLICY_NAME_DESC, "", 20);
        row.addComponent(_nameField);
        panel.addFormRow(row);

        row = new FormRow();
        row.setTitle(DESTINATION_ROOT_LABEL);
        row.setDescription(DESTINATION_ROOT_DESC);
        // The table must not be empty, because keys().nextElement() throws NoSuchElementException
        // on an empty table; WelcomePage ensures there is at least one entry. The initial
        // selection is whichever key the enumeration returns first.
        _rootField = new ComboBoxField(
            DESTINATION_ROOT_LABEL, _rootTable.keySet().toArray(), _rootTable.keys().nextElement());
        row.addComponent(_rootField);
        panel.addFormRow(row);

        panel.finish();

        return panel;
    }

    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        // check the task name
        String taskName = _nameField.getText().trim();
        // The text is trimmed first, so a name made only of spaces is rejected with a
        // ValidationException.
        if (Validate.isNullOrBlank(taskName)) {
            throw new ValidationException("You must enter a value for '" + POLICY_NAME_LABEL + "'");
        }

        // look up the selected root
        String rootName = (String) _rootField.getSelectedItem();
        // The selection is always one of the table's own keys, so this lookup finds a Root.
        Root root = (Root) _rootTable.get(rootName);

        // now set the values in the task
        getTask().setName(taskName);
        getTask().setDestinationRoot(root.getFullName());

        return new ScheduleTypePage();
    }
}
