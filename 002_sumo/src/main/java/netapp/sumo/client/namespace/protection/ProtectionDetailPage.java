/*
 * Builds a form panel that shows a link's data protection settings, either read-only (view mode)
 * or editable (when enabling protection). Both modes go through createPanel, which loads the
 * protection policies from the current DFM, shows the link's first target as mirror source and
 * fills a policy combo box. View mode adds the mirror destination, secondary share and a status
 * row from the link. Edit mode instead offers the target's snap mirrors and a blank share field.
 * The policy table and combo boxes built there are read later by setChangeListener, saveChanges
 * and the package getters, so a create method must run first.
 */
package netapp.sumo.client.namespace.protection;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ChangeListener;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkProperties;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.SnapMirror;

/**
 * This class is used for showing the protection properties of a link.
 */

public class ProtectionDetailPage extends FormRowPanel {

    // Property row and field labels/descriptions
    private static final String MIRROR_DETAIL_LABEL = "Protection Details";
    private static final String SOURCE_LABEL = "Mirror source";
    private static final String SOURCE_DESC = "The path of the link target."
                                      +  "This target is the source of the snap mirror relation,"
                                      +  " that is used to protect the link.";
    private static final String DEST_LABEL = "Mirror destination";
    private static final String SHARE_LABEL = "Secondary share";
    private static final String MIRROR_STATUS_LABEL = "Mirroring Status";
    private static final String MIRROR_STATUS_DESC = "The current status of mirroring";
    private static final String POLICY_LABEL = "Data Protection Policy";

    /**
     * Link whose protection is shown or edited; fixed at construction.
     */
    private Link _link;
    /**
     * Built only in edit mode; its items are the keys of _mirrorTable.
     */
    private ComboBoxField _destinationField ;
    private ComboBoxField _policyField;
    private TextField _secondaryShareField ;
    /**
     * Snap mirrors found for the link's first target, keyed as returned by
     * SnapMirror.getSnapMirrors; set only in edit mode and read by getSnapMirror using the
     * destination selection as key.
     */
    private Hashtable _mirrorTable ;
    /**
     * Maps each policy name shown in the policy combo box to its policy id, so a selection can be
     * turned back into an id.
     */
    private Hashtable _policyTable ;

    public ProtectionDetailPage(Link link) {
        _link = link;
    }

    /**
     * Set the change listener for the policy combobox
     */
    public void setChangeListener(ChangeListener listener) {
        // _policyField is created only inside createPanel, so this must be called after a create
        // method has fully built the panel.
        _policyField.addChangeListener(listener);
    }

    /**
     * Set up the main panel for showing properties
     */
    public ResultSet createViewPanel() throws ValidationException {
        ResultSet retVal = null;
        try {
            // Protection details are fetched before anything is built; an NaException is rethrown
            // as a ValidationException carrying its message.
            retVal = _link.getDpDetails() ;
        } catch (NaException e) {
            throw new ValidationException(e.getMessage());
        }
        // A partly failed fetch is handed back unchanged and no rows are added.
        if (!retVal.isCompletelySuccessful()) {
            return retVal;
        }
        return createPanel(true);

    }

    /**
     * Set up the panel for enabling protection
     */
    ResultSet createEnablePanel() throws ValidationException {
       return createPanel(false);
    }

    /**
     * Returns null when the panel was built, or the ResultSet of the first lookup that did not
     * fully succeed; rows added before such a failure stay on the panel.
     */
    private ResultSet createPanel(boolean viewMode) throws ValidationException {
        ResultSet rs = ProtectionPolicy.getPolicies(Sumo.getCurrentDFM());

        if (!rs.isCompletelySuccessful()) {
            return rs;
        }

        Vector v = (Vector)rs.getData();

        // With no policy there would be nothing to select, so building stops with an error
        // instead.
        if (v.isEmpty()) {
            throw new ValidationException("There are no data protection policies "
            + "defined.\nPlease create a policy before enabling protection on a link");
        }

        addFormRow(LinkProperties.getNameRow(_link.getDfsPath()));

        FormRow mirrorSourceRow = new FormRow()  ;
        mirrorSourceRow.setTitle(SOURCE_LABEL ) ;
        mirrorSourceRow.setDescription(SOURCE_DESC) ;

        Vector targets = _link.getTargets();
        // Only the first target is used, both as the source shown here and, in edit mode, for the
        // snap mirror lookup; the link must have at least one target.
        Target t = (Target)targets.elementAt(0);
        String target = t.getUNCPath();
        LabelField sourceField  =  new LabelField(SOURCE_LABEL , target) ;
        mirrorSourceRow.addComponent(sourceField);
        addFormRow(mirrorSourceRow);

        FormRow mirrorDetailRow = new FormRow();
        mirrorDetailRow.setTitle(MIRROR_DETAIL_LABEL);


        if (viewMode) {
            SnapMirror snapMirror = _link.getSnapMirror() ;
            String destination = snapMirror.getSnapmirrorDestination();
            LabelField mirrorDestination  =  new LabelField(DEST_LABEL, destination);
            mirrorDetailRow.addComponent(mirrorDestination);
        }
        else {
            String targetId = t.getId() ;
            rs = SnapMirror.getSnapMirrors(Sumo.getCurrentDFM() , targetId) ;
            if (!rs.isCompletelySuccessful()) {
                return rs;
            }
            _mirrorTable = (Hashtable) rs.getData() ;

            // The preselected destination is the first key of the table's enumeration, so
            // Hashtable order decides the default; the table must not be empty, or nextElement
            // throws NoSuchElementException.
            _destinationField =
            new ComboBoxField(DEST_LABEL, _mirrorTable.keySet().toArray(),
                _mirrorTable.keys().nextElement()) ;
            mirrorDetailRow.addComponent(_destinationField);
        }

        if (viewMode) {
            String shareName = _link.getSecondaryShareName();
            LabelField shareField =  new LabelField(SHARE_LABEL, shareName);
            mirrorDetailRow.addComponent(shareField);
        }
        else {
            // Edit mode starts with an empty share name of width 20 for the user to fill in.
            _secondaryShareField =  new TextField(SHARE_LABEL, "", 20) ;
            mirrorDetailRow.addComponent(_secondaryShareField);
        }

        // In view mode this id decides which policy name is preselected; if no policy matches,
        // currentPolicyName stays null.
        String currentPolicyId = _link.getProtectionPolicyId();

        String currentPolicyName = null ;

        _policyTable = new Hashtable(v.size()) ;

        Vector items = new Vector(v.size());

        for (int j=0;j<v.size();j++) {

            ProtectionPolicy policy = (ProtectionPolicy)v.elementAt(j);
            // Names are the keys, so if two policies share a name the later id wins in the table
            // while both names still appear in the list.
            _policyTable.put(policy.getName() , policy.getId()) ;
            items.addElement(policy.getName()) ;

            if (policy.getId().equals(currentPolicyId))
                currentPolicyName =  policy.getName() ;

        }

        // for new link protection the first policy is preselected
        if (!viewMode)
         currentPolicyName = (String) items.elementAt(0)	  ;

        // Items keep the order in which getPolicies returned the policies.
        _policyField = new ComboBoxField(POLICY_LABEL,
                    items.toArray(), currentPolicyName);

        mirrorDetailRow.addComponent(_policyField);
        addFormRow(mirrorDetailRow);

        //add the mirroring status information
        if (viewMode)
            addFormRow(getStatusRow()) ;

        // finish runs once all rows are added; the null returned after it tells callers the panel
        // was built.
        finish();

        return null;
    }

    private FormRow getStatusRow() {
        FormRow statusRow = new FormRow()  ;
        statusRow.setTitle(MIRROR_STATUS_LABEL ) ;
        statusRow.setDescription(MIRROR_STATUS_DESC) ;
        // Builds three newline-separated lines for state, status and progress, e.g. a progress of
        // 512 gives "Data transferred so far : 512 KB".
        StringBuffer statusString = new StringBuffer("Mirror state : " );

        statusString.append(_link.getSnapMirror().getState()) ;
        statusString.append("\n") ;
        statusString.append("Mirror status : " ) ;
        statusString.append(_link.getSnapMirror().getStatus()) ;
        statusString.append("\n") ;
        statusString.append("Data transferred so far : " ) ;
        statusString.append(_link.getSnapMirror().getProgress()) ;
        statusString.append(" KB") ;

        TextAreaField statusField = new TextAreaField("", statusString.toString()
        , 3,41) ;

        // Read-only because this row only reports the mirror's current status.
        statusField.setEditable(false) ;

        statusRow.addComponent(statusField);
        return statusRow;
    }

    /**
     * Apply the new settings to the link and take action
     */
   public void saveChanges() throws ValidationException {
	   // The current id is kept so it can be restored if the server call fails.
	   String policyId = _link.getProtectionPolicyId() ;

	   String newID = getPolicyId() ;

	   // A blank or null selection leaves protection untouched, and an unchanged id skips the
	   // server call too.
	   if (Validate.isNullOrBlank(newID)) {
		 // do nothing here
	   }
	   else if (!newID.equals(policyId)) {
	       // The link takes the new id before the call, so the rollback below leaves it with its
	       // old id on failure; the thrown message shows only the first error.
	       _link.setProtectionPolicyId(newID);
	       SnapMirror snapMirror = _link.getSnapMirror();
           ResultSet rs = snapMirror.modifyProtection(_link.getId() , newID);
           if (!rs.isCompletelySuccessful()) {
               _link.setProtectionPolicyId(policyId);   // Failed so set it back
               StringBuffer errorBuff =
                   new StringBuffer("Failed to modify protection policy for link: ");
                errorBuff.append(_link.getName());
                errorBuff.append("\n");
                errorBuff.append(((Exception)rs.getErrors().elementAt(0)).getMessage());

                throw new ValidationException(errorBuff.toString());
            }
       }

    }

   String getPolicyId() {
       // Maps the selected policy name back to its id; returns null when nothing in the table
       // matches the selection.
       return (String)_policyTable.get(_policyField.getSelectedItem()) ;
   }

   SnapMirror getSnapMirror() {
	   // Usable only after createEnablePanel, since _mirrorTable and _destinationField are set in
	   // edit mode alone.
	   return (SnapMirror)_mirrorTable.get(_destinationField.getSelectedItem()) ;
   }

   String getSecondaryShareName() {
       // Like getSnapMirror, this relies on the field that only edit mode creates.
       return _secondaryShareField.getText() ;
   }

}
