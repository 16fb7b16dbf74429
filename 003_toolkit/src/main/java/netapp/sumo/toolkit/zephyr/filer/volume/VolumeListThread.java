/*
 * Lists every volume on one filer with a volume-list-info request and merges them into a TreeSet
 * shared with other threads. Volume.getVolumes starts one such thread per filer over the same set.
 */
package netapp.sumo.toolkit.zephyr.filer.volume;

import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

public class VolumeListThread extends ApiThread
{
    private TreeSet _volTree;
    
    public VolumeListThread(ZephyrServer filer, TreeSet volTree) {
	super(filer);
        _volTree = volTree;
    }

    protected long getTimeout() {
        return 3 * 1000;
    }

    protected String getApiName() {
	return "List volumes for " + getServer().getName();
    }

    protected NaElement getInput() {
        return new NaElement("volume-list-info");
    }

    /**
     * Builds the volumes in a local list first, so the shared set is locked only once, for a
     * single addAll.
     */
    protected void handleOutput(NaElement output) {
	// collect this thread's volumes
        Vector temp = new Vector();
        Vector volList = output.childGet("volumes").childrenGet();
        for (Enumeration e = volList.elements(); e.hasMoreElements();) {
            Volume volume = new Volume((NaElement)e.nextElement());
            // The parent must be set before the volume reaches the set. The comparator orders by
            // parent name first, so without it a vol0 on each of two filers would count as
            // duplicates.
            volume.setParentServer(getServer());
            temp.add(volume);
        }
        // Thread-safe add to the shared output set
        synchronized (_volTree) {
            _volTree.addAll(temp);
        }
    }
}
