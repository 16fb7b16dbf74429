/*
 * Shows a dialog holding a ProtectionPolicyPage for entering a new policy, and registers itself as
 * the page's change listener so OK turns on after the first edit. saveSettings turns the entered
 * values into a ProtectionPolicy whose parent server is Sumo.getCurrentDFM(), checks the name,
 * creates it, and reports any failure as a ValidationException carrying the server's errors. After
 * a successful create the namespace model is refreshed so the new policy can appear.
 */
package netapp.sumo.client.namespace.protection;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

/**
 * Dialog to add a new Data Protection Policy
 *
 */
public class ProtectionPolicyAddPage extends OCDialog implements ChangeListener {
    private ProtectionPolicy _policy;
    private ProtectionPolicyPage _propertyPanel;
    private boolean _stateChanged = false;

    private static final int DIALOG_WIDTH = 400;
    private static final int DIALOG_HEIGHT = 520;

    //--------------------------------------------------
    public ProtectionPolicyAddPage(JFrame frame){
        super(frame);
        this._propertyPanel = new ProtectionPolicyPage();
        this._propertyPanel.setChangeListener(this);
        this.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
    }

    //---------------------------------------------
    protected String getDialogTitle()  { return("Create Data Protection Policy" ); }

    public void display() {
        getTopPanel().add(_propertyPanel);
        setTitle(getDialogTitle());
        // OK starts disabled and stays so until some field fires a change event.
        setEnabledOk(false);
        this.setVisible(true);
    }

    //create the policy from the values entered by the user
    public void saveSettings() throws ValidationException {
        this._policy = new ProtectionPolicy();
        this._policy.setParentServer(Sumo.getCurrentDFM());

        // The name is trimmed first, so an all-space name is rejected and a padded name such as '
        // gold ' is saved as gold; 255 characters pass, 256 are rejected.
        String policyname = this._propertyPanel.getPolicyName().trim();

        if (Validate.isNullOrBlank(policyname)) {
            throw new ValidationException("Please enter a valid value for policy name.");
        }
        if(policyname.length() > 255) {
            throw new ValidationException("Policy name cannot be longer than 255 characters.");
        }
        this._policy.setName(policyname);
        this._policy.setUserDefinedScript(this._propertyPanel.getScript());
        this._policy.setRetryCount(this._propertyPanel.getRetryCount());
        this._policy.setBreakOnFailover(this._propertyPanel.getIsBreakMirror());
        this._policy.setAutoFailover(this._propertyPanel.getIsAutoFailover());

        ResultSet result  = null;
        try {
            // An exception from create is printed and rethrown as a ValidationException. A non-null
            // result that is not completely successful throws below.
            result = this._policy.create();
        } catch(Exception e) {
            e.printStackTrace();
            throw new ValidationException("Failed to create the policy " +
                this._policy.getName() + "\n" + e.toString());
        }

        // A null result passes as success; otherwise each error goes on its own line under a
        // heading naming the policy.
        if (result != null && !result.isCompletelySuccessful()) {
            Vector v = result.getErrors();
            StringBuffer msg = new StringBuffer("Failed to create the policy " +
                this._policy.getName());
            msg.append("\n");
            for(int i=0; i<v.size(); i++) {
                msg.append(v.elementAt(i).toString());
                msg.append("\n");
            }

            throw new ValidationException(msg.toString());
        }

        NamespacesModel.refresh();

    }

    //observer method implementations
    public void stateChanged(ChangeEvent ev) {
        // Any change in any field enables OK and nothing turns it off again, so a name cleared
        // later is caught only by the checks in saveSettings.
        this.setEnabledOk(true);
    }
}
