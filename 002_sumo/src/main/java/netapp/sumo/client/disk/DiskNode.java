package netapp.sumo.client.disk;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.filer.disk.Disk;

/**
 * Leaf node for one disk; a row of the disk reports.
 */
public class DiskNode extends PresentationNode {
    private Disk _disk;

    public DiskNode(Disk disk) {
        _disk = disk;
        setName(_disk.getName());
    }

    public Disk getDisk() {
        return _disk;
    }
}
