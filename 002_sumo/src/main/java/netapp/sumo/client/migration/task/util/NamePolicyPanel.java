package netapp.sumo.client.migration.task.util;

import java.util.Vector;

import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.TextField;

/**
 * Panel that contains name of the data migration task and the policy to be associated
 with it.
 *
 */
public class NamePolicyPanel extends FormRowPanel
{
    /* Constants for task name field */
    private static final String NAME_LABEL = "Task Name";
    private static final String NAME_DESC  = "Name of the data migration task";

    /* Constants for policy field */
    private static final String POLICY_LABEL = "Migration Policy";
    private static final String POLICY_DESC  = "Migration Policy associated with the Migration Task";

    /* Fields of the data migration task */
    private TextField _nameField;
    private ComboBoxField _policyField;

    /**
     * Returns the name of the data migration task
     * @return  name of the data migration task
     */
    public String getTaskName()
    {
        // Surrounding whitespace is dropped, so a name of only spaces comes back empty and
        // NamePage rejects it as blank.
        return _nameField.getText().trim();
    }

    /**
     * Sets the name of the data migration task
     * @param name  name of the data migration task
     * @return  void
     */
    public void setTaskName(String name)
    {
        _nameField.setText(name);
    }

    /**
     * Returns the name of the migration policy associated with the task   
     * @return  name of the migration policy associated with the task
     */
    public String getPolicy()
    {
        // The selected item's string form, trimmed, is what NamePage uses as the key into its
        // name-to-id map.
        Object selected = _policyField.getSelectedItem();
        return selected == null ? null : selected.toString().trim();    
    }

    /**
     * Sets the name of the migration policy associated with the task
     * @param policy    name of the migration policy associated with the task
     * @return  void
     */
    public void setPolicy(String policy)
    {
        // Once a policy is set here the combo box is disabled, so the user cannot pick another
        // policy.
        _policyField.setSelectedItem(policy);    
        _policyField.setEnabled(false);
    }

    /**
     * Sets the change listener
     * @param listener  the change listener 
     * @return  void
     */
    public void setChangeListener(ChangeListener listener)
    {
        // The same listener is registered on both fields, so a change to either one notifies it.
        _nameField.addChangeListener(listener);
        _policyField.addChangeListener(listener);
    }
    
    /**
     * Public constructor of the panel that contains task name and policy name
     * @param   policyList  vector containing the list of policies
     */
    public NamePolicyPanel(Vector policyList)
    {
        super();

        // creating the name field
        FormRow row = new FormRow();
        row.setTitle(NAME_LABEL);
        _nameField = new TextField(NAME_DESC, "", 20);
        row.addComponent(_nameField);
        addFormRow(row);

        // creating the policy field
        row = new FormRow();
        row.setTitle(POLICY_LABEL);
        // policies stays null when no list is given; the first entry is preselected only when the
        // list has at least one element.
        Object[] policies = null; 
        if(policyList != null)
            policies = policyList.toArray();
            _policyField = new ComboBoxField(POLICY_DESC, policies, null);
        if (policies != null && policies.length > 0)
            _policyField.setSelectedItem(policies[0]);    
        row.addComponent(_policyField);
        addFormRow(row);

        // Finish the panel
        finish();
    }
}
