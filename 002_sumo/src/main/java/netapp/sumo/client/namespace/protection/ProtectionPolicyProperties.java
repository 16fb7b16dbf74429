package netapp.sumo.client.namespace.protection;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

/**
 * Properties dialog for one protection policy. Edits go straight into the policy held by the node
 * and are rolled back if the save does not fully succeed.
 */
public class ProtectionPolicyProperties extends TabbedOCADialog
    implements ChangeListener
{
    private ProtectionPolicyNode _policyNode = null;
    private ProtectionPolicy _policy = null;
    /**
     * Copy taken just before each save so that a failed save can be undone.
     */
    private ProtectionPolicy _policyBackup = null;    
    
    private ProtectionPolicyPage _propertyPanel = null;

    private static final int DIALOG_WIDTH = 400;
    private static final int DIALOG_HEIGHT = 520;

    public ProtectionPolicyProperties(ProtectionPolicyNode node, JFrame parent)
    {
        super(parent);
        
        _policyNode = node;
        // The node's object is cast without a check, so the node must hold a ProtectionPolicy.
        _policy = (ProtectionPolicy) node.getObject();
        
        _propertyPanel = new ProtectionPolicyPage();
        
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
    }

    protected String getDialogTitle()
    {
        String title = null;
        
        // Falls back to a generic title when the node carries no policy.
        if (null == _policy)
        {
            title = "Protection Policy Properties";
        }
        else
        {
            title = _policy.getName() + " Properties";
        }
        
        return title;
    }  

    public void display()
    {
        addTab("General", _propertyPanel);
        setTitle(getDialogTitle());
        
        // Update the UI so that we're showing actual values.
        _propertyPanel.setValues(_policy);
                
        // Register callback functions for validation
        _propertyPanel.setChangeListener(this);
        
        setVisible(true);
    }

    /**
     * A blank name is rejected before the policy is touched. After that, the page values are
     * copied into the policy and saved. On any failure the policy is restored and all errors are
     * thrown as one message.
     */
    public void saveSettings() throws ValidationException
    {
        String sNewName = _propertyPanel.getPolicyName();
        if (Validate.isNullOrBlank(sNewName))
        {
            throw new ValidationException("Please specify a valid policy name.");
        }
        
        // Must run before the setters below, or the restore would bring back the edited values.
        backupSettings();
        _policy.setNewName(sNewName);    // save the new name in a separate variable
        _policy.setUserDefinedScript(_propertyPanel.getScript());
        _policy.setRetryCount(_propertyPanel.getRetryCount());
        _policy.setBreakOnFailover(_propertyPanel.getIsBreakMirror());
        _policy.setAutoFailover(_propertyPanel.getIsAutoFailover());

        ResultSet results = _policy.saveSettings();
        // A null result counts as success.
        if (results != null && !results.isCompletelySuccessful())    // partial or complete failure
        {
            // Prepare the results so we can tell the user what went wrong.
            Vector err = results.getErrors();
            // Message is one header line followed by one line per error.
            StringBuffer resultBuffer = new StringBuffer("Failed to save the policy ");
            resultBuffer.append(_policy.getName());
            resultBuffer.append("\n");
            for (int i = 0; i < err.size(); i++)
            {
                resultBuffer.append(err.elementAt(i).toString());
                resultBuffer.append("\n");
            }
            
            // Reset the policy with the values from the backup object so subsequent
            // calls to save the policy won't try to commit the same value.
            restoreSettings();
            throw new ValidationException(resultBuffer.toString());
        }

    }
    
    private void backupSettings()
    {
        _policyBackup = new ProtectionPolicy(_policy);
    }
    
    private void restoreSettings()
    {
        // Builds a fresh copy and points the node at it, so the table and later saves see the
        // restored values. The copy does not carry the parent server, so it is handed on.
        DFM dfm = (DFM) _policy.getParentServer();
        _policy = new ProtectionPolicy(_policyBackup);
        _policy.setParentServer(dfm);
        _policyNode.setObject(_policy);
    }

    public void stateChanged(ChangeEvent ce)
    {
        // whenever any fields in the property dialog are changed, enable the apply button
        setEnabledApply(true);
    }
}
