/*
 * Tree node for one filer whose children are loaded on demand: fetchImmediateChildren queries the
 * volumes, disks or aggregates of that filer, according to the descendant type given at
 * construction, and adds one child node per item. Loading happens once, and a fetch that is not
 * completely successful disables the node so later calls return without querying again.
 */
package netapp.sumo.client.filer;

import java.util.TreeSet;

import netapp.sumo.client.aggregate.AggregateNode;
import netapp.sumo.client.disk.DiskNode;
import netapp.sumo.client.volume.VolumeNode;
import netapp.sumo.toolkit.gui.node.LazyNode;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;
import netapp.sumo.toolkit.zephyr.filer.disk.Disk;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

public class FilerNode extends LazyNode {
    private Filer _filer;
    /**
     * Selects the child kind: 2 for volumes, 3 for disks, 4 for aggregates; any other value adds
     * no children and leaves the node enabled.
     */
    private int _descendantType;

    public FilerNode(Filer filer, int descendantType) {
        super();
        _filer = filer;
        _descendantType = descendantType;
        setName(_filer.getName());
    }
    
    public boolean isLeaf() {
        return false;
    }

    public Filer getFiler() {
        return _filer;
    }
    
    public void setFiler(Filer filer) {
        _filer = filer;    
    }

    public void fetchAllDescendants() {
        fetchImmediateChildren();
    }

    public void fetchImmediateChildren() {
        if(!isEnabled())
            return;
        // An empty result adds no children, so a later call will query again.
        if(children().hasMoreElements())
            return; // children already fetched

        // The query methods take a set of filers, so this one filer is wrapped in a TreeSet
        // ordered by a Filer instance acting as comparator.
        TreeSet filers = new TreeSet(new Filer());
        filers.add(_filer);
        ResultSet rs = null;
        switch(_descendantType) {
            case 2: // volumes
                rs = Volume.getVolumes(filers);
                for(Volume volume : (TreeSet<Volume>)rs.getData()) {
                    VolumeNode node = new VolumeNode(volume);
                    node.setName(volume.getName());
                    add(node);
                }
                break;
            case 3: // disks
                rs = Disk.getDisks(filers);
                for(Disk disk : (TreeSet<Disk>)rs.getData()) {
                    DiskNode node = new DiskNode(disk);
                    node.setName(disk.getName());
                    add(node);
                }
                break;
            case 4: // aggregates
                rs = Aggregate.getAggregates(filers);
                for(Aggregate aggr : (TreeSet<Aggregate>)rs.getData()) {
                    AggregateNode node = new AggregateNode(aggr);
                    node.setName(aggr.getName());
                    add(node);
                }
                break;
        }
        // If the data fetch had problems, disable the node so it
        // is not fetched again.
        if((rs != null) && !rs.isCompletelySuccessful()) {
            setEnabled(false);
        }
    }

}
