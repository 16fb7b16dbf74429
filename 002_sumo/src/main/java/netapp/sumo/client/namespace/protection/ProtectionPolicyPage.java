/*
 * Lays out the policy form as five rows, name, script path, retry count, auto failover and break
 * mirror in that order, and calls finish once all are added. Each row builder also stores its
 * field, so setValues, setChangeListener and the getters work on fields the constructor has
 * already created. setValues loads an existing policy into the form, the getters read back what
 * the user entered, and setChangeListener routes every field's change events to one listener.
 */
package netapp.sumo.client.namespace.protection;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.SpinnerField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

/**
 *  This page looks after forms for adding and editing data protection policies
 */
class ProtectionPolicyPage extends FormRowPanel {
    private TextField _nameField;
    private TextField _scriptField;
    private SpinnerField _retryCountField;
    private CheckBoxField _breakMirrorField;
    private CheckBoxField _autoFailoverField;

    private static final String NAME_LABEL =  "Policy Name";
    private static final String SCRIPT_LABEL =  "Script Path";
    private static final String SCRIPT_DESC = "Path of the script on server that should run before and after failover.";
    private static final String RETRY_COUNT_LABEL =  "Retry Count";
    private static final String RETRY_COUNT_DESC = "Number of connection trials before redirecting the clients to the backup data";
    private static final String BREAK_MIRROR_LABEL =  "Break Mirror";
    private static final String BREAK_MIRROR_DESC = "Break the mirror and bring the backup online for reading and writing";
    private static final String AUTO_FAIL_LABEL =  "Auto Failover";
    private static final String AUTO_FAIL_DESC = "Automatically failover to the backup when primary target is unavailable";

    private static final int TEXTBOX_WIDTH = 28;

    ProtectionPolicyPage() {
		addFormRow(getNameRow());
		addFormRow(getScriptRow());
        addFormRow(getRetryRow());
        // The auto failover row is added before break mirror, so the form order differs from the
        // field declarations.
        addFormRow(getAutoFailoverRow());
        addFormRow(getBreakRow());

		finish();
    }

    /**
     * Initialize the form
     */
    void setValues(ProtectionPolicy policy) {
        this._nameField.setText(policy.getName());
        this._scriptField.setText(policy.getUserDefinedScript());
        // The int retry count is boxed because the spinner model holds an object value.
        this._retryCountField.getModel().setValue(new Integer(policy.getRetryCount()));
        this._breakMirrorField.setSelected(policy.getBreakOnFailover());
        this._autoFailoverField.setSelected(policy.getAutoFailover());
    }

    void setChangeListener(ChangeListener listener) {
        // The same listener goes on all five fields, so an edit to any of them notifies it.
        this._nameField.addChangeListener(listener);
        this._scriptField.addChangeListener(listener);
        this._retryCountField.addChangeListener(listener);
        this._breakMirrorField.addChangeListener(listener);
        this._autoFailoverField.addChangeListener(listener);
    }

    //retrieve the values entered by the user

    String getPolicyName() {
        // Returned untrimmed; the add dialog trims it before validating.
        return this._nameField.getText();
    }

    String getScript() {
        return this._scriptField.getText();
    }

    int getRetryCount() {
        // The spinner value comes back as text and is parsed, so a value of 5 becomes the int 5.
        String value = this._retryCountField.getValue();
        return Integer.parseInt(value);
    }

    boolean getIsBreakMirror() {
        return this._breakMirrorField.isSelected();
    }

    boolean getIsAutoFailover() {
        return this._autoFailoverField.isSelected();
    }

    //---------------------------------------------------------
    //Private methods
    //---------------------------------------------------------

     private FormRow getNameRow() {
		FormRow nameRow = new FormRow();
		nameRow.setTitle(NAME_LABEL);
		nameRow.setIcon(IconFactory.getIcon(IconFactory.POLICY));
		this._nameField = new TextField(null,"",TEXTBOX_WIDTH);
		nameRow.addComponent(this._nameField);
		return nameRow;
	}

     private FormRow getScriptRow() {
		FormRow scriptRow = new FormRow();
		scriptRow.setTitle(SCRIPT_LABEL);
		scriptRow.setDescription(SCRIPT_DESC);
		this._scriptField = new TextField(SCRIPT_LABEL,"",TEXTBOX_WIDTH);
		scriptRow.addComponent(this._scriptField);
		return scriptRow;
	}

     private FormRow getRetryRow() {
		FormRow retryRow = new FormRow();
		retryRow.setTitle(RETRY_COUNT_LABEL);
		retryRow.setDescription(RETRY_COUNT_DESC);
		// Starts at 0, allows 0 through 100, and steps by 1.
		SpinnerNumberModel numberModel = new SpinnerNumberModel(0,0,100,1);
		this._retryCountField = new SpinnerField(RETRY_COUNT_LABEL, numberModel);
		retryRow.addComponent(this._retryCountField);
		return retryRow;
	}

     private FormRow getBreakRow() {
		FormRow breakRow = new FormRow();
		breakRow.setTitle(BREAK_MIRROR_LABEL);
		breakRow.setDescription(BREAK_MIRROR_DESC);
		// Break mirror starts unchecked for a new policy.
		this._breakMirrorField = new CheckBoxField(BREAK_MIRROR_LABEL,false);
		breakRow.addComponent(this._breakMirrorField);
		return breakRow;
	}

     private FormRow getAutoFailoverRow() {
		FormRow autoFailRow = new FormRow();
		autoFailRow.setTitle(AUTO_FAIL_LABEL);
		autoFailRow.setDescription(AUTO_FAIL_DESC);
		// Auto failover starts checked for a new policy; setValues overrides both check box
		// defaults when an existing policy is loaded.
		this._autoFailoverField = new CheckBoxField(AUTO_FAIL_LABEL,true);
		autoFailRow.addComponent(this._autoFailoverField);
		return autoFailRow;
	}

}
