package netapp.sumo.client.namespace.policy.util;

import java.util.Vector;

import javax.swing.event.ChangeListener;

import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.AMDListRow;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Selection of Domains for a policy</p>
 */

public class DomainRow extends AMDListRow {
    private static final String DOMAIN_LABEL = "Domains";
    private static final String DOMAIN_DESC = "Enter the list of domains for share search.\nNewly discovered shares belonging to any of these domains will be added automatically to the namespace.";

    private DFM _dfm;

    /**
     * Constructor for DomainRow
     */

     public DomainRow(DFM dfm, Vector vector, ChangeListener l) {
         // The wizard pages pass null for both the initial vector and the change listener.
         super("Domain", vector, l);
         // Kept for onAdd, where the domain chooser needs it.
         _dfm = dfm;
         setListRows(3);
         setTitle(DOMAIN_LABEL);
         setDescription(DOMAIN_DESC);
     }

    /**
     * Lets the user choose a domain and adds it to the list.
     */
    public void onAdd() {
        // A null result leaves the list unchanged.
        String domain = PathChooser.showDomainChooser(null, _dfm);
        if (domain != null) {
           addNewObject(domain);
        }
    }
}
