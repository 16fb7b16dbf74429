/*
 * Second wizard step. It collects a required policy name and an optional description, and writes
 * both into the policy shared through the wizard before moving on to the pattern page. Both fields
 * are created in getPageContent and read in onNext, so the page content must be built first.
 */
package netapp.sumo.client.namespace.policy.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Wizard page to get the name of the policy</p>
 */

class NamePage extends BasePage {

    private static final String PAGE_TITLE = "Enter the details of the namespace policy";

    private static final String POLICY_NAME_LABEL = "Policy Name";
    private static final String POLICY_NAME_DESC = "Enter the name of the namespace policy";
    private static final String POLICY_DESC_LABEL = "Policy Description";
    private static final String POLICY_DESC_DESC = "Enter the description of the namespace policy";

    private TextAreaField _descField;
    private TextField _nameField;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        FormRow formRow = new FormRow();


        formRow.setTitle(POLICY_NAME_LABEL);
        _nameField = new TextField(POLICY_NAME_DESC,"",20);
        formRow.addComponent(_nameField);
        panel.addFormRow(formRow);

        formRow = new FormRow();
        formRow.setTitle(POLICY_DESC_LABEL);
        _descField = new TextAreaField(POLICY_DESC_DESC,"", 4, 21);
        formRow.addComponent(_descField);
        panel.addFormRow(formRow);

        panel.finish();
        return panel;
    }

    public void onEntry() {
    }

    /**
     * @see netapp.sumo.toolkit.gui.wizard.WizardPage#onNext()
     */
    public WizardPage onNext() throws ValidationException {

        // The name is trimmed before the blank check and stored trimmed. So "  web  " is saved as
        // "web", and "   " becomes "" and is rejected.
        String newName = _nameField.getText().trim();
        if (Validate.isNullOrBlank(newName)) {
            // The name is set on the policy only after this check passes, so a rejected entry
            // leaves the policy unchanged.
            throw new ValidationException(
                  "You must enter a value for '"
                  + POLICY_NAME_LABEL
                  + "'");
        }
        getPolicy().setName(newName);

        // A blank description is never stored. Unlike the name, a non-blank description is stored
        // untrimmed, so " notes " keeps its spaces.
        if (!Validate.isNullOrBlank(_descField.getText())) {
            getPolicy().setDescription(_descField.getText());
        }
        return new PatternPage();
    }
}
