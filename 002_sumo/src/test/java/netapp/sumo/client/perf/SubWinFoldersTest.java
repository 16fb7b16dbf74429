/*
 * Checks the folder tree that a SubWin builds for a filer and for a group. expand walks the tree
 * depth first, filling each LazyTreeNode before reading its children, and turns it into a nested
 * "label[children]" string. That string is then compared whole with the expected layout.
 */
package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Iterator;

import javax.swing.tree.TreeNode;

import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.filer.Filer;

import org.junit.jupiter.api.Test;

/** The folders of a filer's window, filled from the stand-in as the tree expands. */
class SubWinFoldersTest {

    /** Each folder's children, after expanding it and its children: "label[children]". */
    static String expand(TreeNode node) throws Exception {
        // A LazyTreeNode loads its children only when filled, so it is filled before its child
        // count is read.
        if (node instanceof LazyTreeNode) {
            ((LazyTreeNode) node).fill();
        }
        StringBuffer sb = new StringBuffer(node.toString());
        if (node.getChildCount() > 0) {
            sb.append("[");
            for (int i = 0; i < node.getChildCount(); i++) {
                // Siblings are joined by single spaces, as in "vol0[Volume Latency] vol1
                // vol1_clone".
                sb.append(i == 0 ? "" : " ").append(expand(node.getChildAt(i)));
            }
            sb.append("]");
        }
        return sb.toString();
    }

    @Test
    void filerWindowListsItsViewsByFolder() throws Exception {
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        Group lab = null;
        for (Iterator i = Group.getGroups(Sumo.getCurrentDFM(), true).iterator(); i.hasNext();) {
            Group g = (Group) i.next();
            if (g.getFullName().equals("Lab")) {
                lab = g;
            }
        }
        // Passing this filer to SubWin gives the filer's tree; passing null gives the group's
        // tree.
        Filer filer = new Filer("filer1.example");
        filer.setID("10");
        assertEquals("filer1.example[User Defined Overall Performance[Basic] Subsystems[nfsv3[nfs] system volume["
            + "vol0[Volume Latency] vol1 vol1_clone]]]", expand(new SubWin(lab, filer).createBrowserTree()));
        assertEquals("Lab[User Defined[Lab CPU] Overall Performance]", expand(new SubWin(lab, null).createBrowserTree()));
    }
}
