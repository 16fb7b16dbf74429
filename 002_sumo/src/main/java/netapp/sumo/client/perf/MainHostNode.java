/*
 * A tree node for a single host that always reports itself as a leaf, so its empty fill() never
 * needs to load children. The node icon is chosen by host type when the node is built.
 * getDisabledIcon picks the filer variant for Filer hosts and the vFiler variant for every other
 * host.
 */
package netapp.sumo.client.perf;

import javax.swing.ImageIcon;

import netapp.manage.NaException;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.vfiler.Vfiler;

/**
 * Node representing a host (filer or vFiler).
 */
class MainHostNode extends LazyTreeNode {
    MainHostNode(Host host) {
        super(host);
        setImageIcon(host);
    }

    public boolean isLeaf() {
        return true;
    }

    public void fill() throws NaException {
    }

    private void setImageIcon(Host host) {
        if (host instanceof Filer) {
            // Hosts that are neither Filer nor Vfiler get no icon set here.
            setIcon(IconFactory.getIcon(IconFactory.ICON_FILER));
        } else if (host instanceof Vfiler) {
            setIcon(IconFactory.getIcon(IconFactory.ICON_VFILER));
        }
    }

    public ImageIcon getDisabledIcon() {
	if ((Host) getNodeObject() instanceof Filer)
	    return IconFactory.getIcon(IconFactory.ICON_FILER_DISABLED);
	else
	    return IconFactory.getIcon(IconFactory.ICON_VFILER_DISABLED);
    }
}
