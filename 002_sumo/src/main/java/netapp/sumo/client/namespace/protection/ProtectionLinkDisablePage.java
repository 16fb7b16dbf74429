/*
 * Shows a dialog for turning off protection on a link. The constructor builds the whole form at
 * once: it fetches the link's protection details, shows the first target as primary and the
 * SnapMirror destination as secondary. It also offers two unchecked options for deleting the
 * mirror relation and the secondary data as well. saveSettings passes those two check boxes to
 * SnapMirror.unMirrorLink and turns any failure into a ValidationException.
 */
package netapp.sumo.client.namespace.protection;

import java.util.Vector;

import javax.swing.JFrame;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.link.LinkProperties;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.SnapMirror;

/**
 * This class is used for disabling protection on a link.
 */

public class ProtectionLinkDisablePage extends OCDialog {

    // Property row and field labels/descriptions
    private static final String TARGET_LABEL = "Primary and Secondary";
    private static final String TARGET_DESC = "The following are the primary and secondary targets of the link."
                     + "Currently data is being mirrored between them. If you disable protection, "
                     + "this mirroring will no longer take place.";
    private static final String SOURCE_LABEL = "Primary Target";
    private static final String DEST_LABEL = "Secondary Target";
    private static final String OPTION_TITLE = "Options";
    private static final String OPTION_DESC =  "You can choose to perform the following additional "
                            + "operations also as part of disabling protection." ;
    private static final String SNAP_LABEL = "Do you want to delete the mirroring relation also ?";
    private static final String SECONDARY_LABEL =  "Do you want to delete the secondary(backup) data also ?";

    private Link _link;
    /**
     * Option to delete the secondary (backup) data; passed as the last argument of unMirrorLink.
     */
    private CheckBoxField _secondarField ;
    /**
     * Option to delete the mirror relation; passed as the middle argument of unMirrorLink.
     */
    private CheckBoxField _snapMirrorField ;
    private static final int WINDOW_WIDTH = 400 ;
    private static final int WINDOW_HEIGHT = 400 ;

    /**
     * A failure while fetching protection details makes this constructor throw, so no dialog is
     * made.
     */
    public ProtectionLinkDisablePage(JFrame frame, Link link) throws ValidationException {
        super(frame);
        _link = link;
        // The panel is built and added during construction, so display only sets the title and
        // shows it.
        FormRowPanel disablePanel = createDisablePanel();
        getTopPanel().add(disablePanel);
        setSize(WINDOW_WIDTH , WINDOW_HEIGHT);
    }


    private FormRowPanel createDisablePanel() throws ValidationException {

        FormRowPanel disablePanel =  new FormRowPanel();
        disablePanel.addFormRow(LinkProperties.getNameRow(_link.getDfsPath()));

        FormRow targetRow = new FormRow()  ;

        targetRow.setTitle(TARGET_LABEL ) ;
        targetRow.setDescription(TARGET_DESC) ;

        Vector targets = _link.getTargets();
        // Only the first target is taken as primary; the link must have at least one target.
        Target t = (Target)targets.elementAt(0);
        String primaryTarget = t.getUNCPath();

        ResultSet rs = null;
        try {
            // Details are fetched before the destination is read from the link's SnapMirror; an
            // NaException is rethrown with its message.
            rs = _link.getDpDetails() ;
        }
        catch (NaException e) {
            throw new ValidationException (e.getMessage()) ;
        }

        // A null result counts as success; a partial failure reports only the first error, under a
        // line naming the link.
        if (rs != null) {
            if (!rs.isCompletelySuccessful()) {
                StringBuffer errorBuff =
                    new StringBuffer("Failed to get protection details for link: ");
                errorBuff.append(_link.getName());
                errorBuff.append("\n");
                errorBuff.append(((Exception)rs.getErrors().elementAt(0)).getMessage());

                throw new ValidationException(errorBuff.toString());
            }
        }

        String destination = _link.getSnapMirror().getSnapmirrorDestination();

        LabelField primarTargetField  =
            new LabelField(SOURCE_LABEL, primaryTarget);

        LabelField secondaryTargetField =
            new LabelField(DEST_LABEL, destination);

        targetRow.addComponent(primarTargetField);
        targetRow.addComponent(secondaryTargetField);

        disablePanel.addFormRow(targetRow);

        FormRow optionRow = new FormRow();

        optionRow.setTitle(OPTION_TITLE) ;
        optionRow.setDescription(OPTION_DESC) ;

         // Both options start unchecked, so unless the user ticks them unMirrorLink gets false for
         // both flags.
         _snapMirrorField =   new CheckBoxField(SNAP_LABEL, false);
         _secondarField =  new CheckBoxField(SECONDARY_LABEL, false);
         optionRow.addComponent(_snapMirrorField);
         optionRow.addComponent(_secondarField);

         disablePanel.addFormRow(optionRow);

         // finish runs after the last row is added.
         disablePanel.finish();

        return disablePanel;

    }

    protected String getDialogTitle() {
        return "Disable Data Protection";
    }

    public void display() {
       setTitle(getDialogTitle());
       setVisible(true);
    }

    public void saveSettings() throws ValidationException {

        SnapMirror snapMirror = _link.getSnapMirror() ;
        // removeRF comes from the secondary data box and removeMirror from the relation box; the
        // call takes removeMirror before removeRF.
        boolean removeRF = _secondarField.isSelected();
        boolean removeMirror =  _snapMirrorField.isSelected() ;

        ResultSet rs = null;

        // Any exception from the call, not only NaException, is printed and rethrown as a
        // ValidationException with its message.
        try {
            rs = snapMirror.unMirrorLink(_link.getId() , removeMirror , removeRF) ;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new ValidationException(e.getMessage());
        }

        // A null result counts as success; otherwise the message carries only the first error.
        if (rs != null) {
            if (!rs.isCompletelySuccessful()) {
                StringBuffer errorBuff =
                    new StringBuffer("Failed to disable protection on link: ");
                errorBuff.append(_link.getName());
                errorBuff.append("\n");
                errorBuff.append(((Exception)rs.getErrors().elementAt(0)).getMessage());

                throw new ValidationException(errorBuff.toString());
            }
        }
    }
}
