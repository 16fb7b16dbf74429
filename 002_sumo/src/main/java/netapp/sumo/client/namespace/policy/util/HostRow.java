package netapp.sumo.client.namespace.policy.util;

import java.util.Vector;

import javax.swing.event.ChangeListener;

import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.AMDListRow;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Selection of Hosts for a policy</p>
 */

public class HostRow extends AMDListRow {
    private static final String HOST_LABEL = "Hosts";
    private static final String HOST_DESC = "Enter the list of hosts for share search.\nNewly discovered shares belonging to any of these hosts will be added automatically to the namespace.";

    private DFM _dfm;

    /**
     * Constructor for HostRow
     */

     public HostRow(DFM dfm, Vector vector, ChangeListener l) {
         // The wizard pages pass null for both the initial vector and the change listener.
         super("Host", vector, l);
         // Kept for onAdd, where the server chooser needs it.
         _dfm = dfm;
         setListRows(3);
         setTitle(HOST_LABEL);
         setDescription(HOST_DESC);
     }

    /**
     * Lets the user choose a host and adds it to the list.
     */
    public void onAdd() {
        // A null result leaves the list unchanged.
        String host = PathChooser.showServerChooser(null, _dfm);
        if (host != null) {
           addNewObject(host);
        }
    }
}
