package netapp.sumo.client.perf;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JTree;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;

/**
 * Represents a DFM group.  May have hosts and sub-groups.
 */
class MainGroupNode extends LazyTreeNode {
    /**
     * Passed to child group nodes and to the host status threads.
     */
    JTree  _parentTree;

    /**
     * Construct <code>MainGroupNode</code>.
     * 
     * @param group the group
     * @param tree the tree containing this node
     */
    MainGroupNode(Group group, JTree tree) {
        super(group);
        _parentTree = tree;
    }

    /**
     * Fill the children of this group.
     */
    public void fill() throws NaException {
        // Cleared first so that refilling does not add duplicate children.
        removeAllChildren();

        Group group = (Group) getNodeObject();

        // sub-groups
        for (
            Iterator i = ((TreeSet) group.getChildren()).iterator();
                i.hasNext();
            ) {
            // Sub-groups are added before hosts, each in TreeSet iteration order.
            add(new MainGroupNode((Group) i.next(), _parentTree));
        }

        // members
        try {
            group.fetchMembers(Sumo.getCurrentDFM());
        } catch (NaException e) {
            // Only this exact server message is tolerated. The members already held by the group
            // are still added below.
            if (e.getMessage().indexOf("Unknown type 'vFiler'") != -1) {
                // do nothing - the server does not know the vFiler type
            } else {
                throw e;
            }
        }
        for (
            Iterator i = ((TreeSet) group.getMembers()).iterator();
                i.hasNext();
            ) {
            add(new MainHostNode((Host) i.next()));
        }

        // The node is marked filled before the status threads start on its children.
        setFilled(true);

        // start threads to check host status
        HostStatusThread.spawnThreads(_parentTree, Sumo.getCurrentDFM(), this);
    }


}
