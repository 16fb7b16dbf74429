/*
 * Shows a dialog for turning on protection for a link, with a ProtectionDetailPage in edit mode as
 * its content. The constructor builds that panel and throws if a lookup did not fully succeed.
 * saveSettings reads the chosen policy, snap mirror and share name from it and calls mirrorLink on
 * the chosen snap mirror.
 */
package netapp.sumo.client.namespace.protection;

import javax.swing.JFrame;

import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.SnapMirror;

/**
 * This class is used for enabling protection on a link.
 */

public class ProtectionLinkEnablePage extends OCDialog {
    private Link _link;
    private ProtectionDetailPage _protectionPanel;

    private static final int WINDOW_WIDTH = 400 ;
    private static final int WINDOW_HEIGHT = 370 ;

    public ProtectionLinkEnablePage (JFrame frame, Link link) throws ValidationException {
        super(frame);
        _link = link;
        _protectionPanel = new ProtectionDetailPage(_link);
        // A null result means the panel was built; a partly failed lookup becomes a
        // ValidationException naming the link and the first error.
        ResultSet rs = _protectionPanel.createEnablePanel() ;

        if (rs != null) {
            if (!rs.isCompletelySuccessful()) {
                StringBuffer errorBuff =
                    new StringBuffer("Failed to enable protection on link: ");
                errorBuff.append(_link.getName());
                errorBuff.append("\n");
                errorBuff.append(((Exception)rs.getErrors().elementAt(0)).getMessage());

                throw new ValidationException(errorBuff.toString());
            }
        }
        setSize(WINDOW_WIDTH , WINDOW_HEIGHT);
    }

    protected String getDialogTitle() {
        return "Enable Data Protection";
    }

    public void display() {

        // Unlike the disable dialog, the panel is added to the top panel only when the dialog is
        // displayed.
        getTopPanel().add(_protectionPanel);
        setTitle(getDialogTitle());
        setVisible(true);
    }

    public void saveSettings() throws ValidationException {

        // The id is looked up from the selected policy name and is null if that name has no entry
        // in the table.
        String policyId =  _protectionPanel.getPolicyId() ;

        SnapMirror snapMirror = _protectionPanel.getSnapMirror() ;

        String sourceVol = snapMirror.getSnapmirrorDestination();

        String shareName = _protectionPanel.getSecondaryShareName() ;

        // The link is protected through the snap mirror picked in the destination combo box, with
        // the typed share name and the chosen policy id.
        ResultSet rs = snapMirror.mirrorLink(_link.getId() ,shareName, policyId) ;

        if (rs != null) {
            if (!rs.isCompletelySuccessful()) {
                StringBuffer errorBuff =
                    new StringBuffer("Failed to enable protection on link: ");
                errorBuff.append(_link.getName());
                errorBuff.append("\n");
                errorBuff.append(((Exception)rs.getErrors().elementAt(0)).getMessage());

                throw new ValidationException(errorBuff.toString());
            }
        }
    }
}
