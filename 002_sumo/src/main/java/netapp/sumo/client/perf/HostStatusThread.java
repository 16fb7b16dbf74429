/*
 * Fetches the performance capability of the hosts under a group node in the background and
 * repaints the tree as each result arrives. spawnThreads deals the group's Filer and Vfiler hosts
 * round-robin into NUM_THREADS lists and starts one thread per list, even when a list is empty.
 * Each thread walks its list and fetches each host's status from the DFM. When a fetch fails, it
 * records a legacy or error reason, then repaints so the renderer can show the new state.
 */
package netapp.sumo.client.perf;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;

import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.perf.FilerPerfCapable;
import netapp.sumo.toolkit.zephyr.vfiler.Vfiler;
import netapp.sumo.toolkit.zephyr.vfiler.perf.VfilerPerfCapable;

class HostStatusThread extends Thread {
    final static int NUM_THREADS = 5;

    final static String ZAPI_UNABLE_TO_FIND_API = "Unable to find API:";

    JTree _parentTree;

    DFM _dfm;

    Vector _hosts;

    /**
     * Starts the thread itself, so creating the object is enough to begin work; the fields are set
     * before start so run sees them.
     */
    public HostStatusThread(JTree parentTree, DFM dfm, Vector hosts) {
        super();
        _parentTree = parentTree;
        _dfm = dfm;
        _hosts = hosts;
        start();
    }

    static void spawnThreads(JTree parentTree, DFM dfm, MainGroupNode groupNode) {
        Vector allHosts[] = new Vector[NUM_THREADS];
        int index = 0;

        for (int i = 0; i < NUM_THREADS; i++) {
            allHosts[i] = new Vector();
        }

        // Only direct children are read. MainHostNode entries whose object is not a Filer or
        // Vfiler, and any other node, are skipped without taking a slot.
        Enumeration enumValue = groupNode.children();
        while (enumValue.hasMoreElements()) {
            Object item = enumValue.nextElement();

            Filer f = null;
            Vfiler v = null;

            if (item instanceof MainHostNode) {
                NameComparator nameItem = ((MainHostNode) item).getNodeObject();
                if (nameItem instanceof Filer || nameItem instanceof Vfiler) {
                    if (nameItem instanceof Filer) {
                        f = (Filer) nameItem;
                    } else if (nameItem instanceof Vfiler) {
                        v = (Vfiler) nameItem;
                    }
                } else {
                    continue;
                }
            } else {
                continue;
            }
            
            // index grows only for accepted hosts, so with 7 hosts lists 0 and 1 get two each and
            // the other three lists get one.
            allHosts[index++ % NUM_THREADS].addElement(f == null ? v : f);
        }

        // Spawn threads
        for (int i = 0; i < NUM_THREADS; i++) {
            new HostStatusThread(parentTree, dfm, allHosts[i]);
        }
    }

    public void run() {
        boolean first = true;
        Enumeration hostEnum = _hosts.elements();
        while (hostEnum.hasMoreElements()) {
            Object item = hostEnum.nextElement();

            try {
                if (item instanceof Filer) {
                    Filer f = (Filer) item;

                    if (first != true) {
                        ((FilerPerfCapable) f.getPerfCapable()).setLegacyReason();
                    } else {
                        f.fetchPerfCapable(_dfm);
                    }

                } else if (item instanceof Vfiler) {
                    Vfiler v = (Vfiler) item;

                    if (first != true) {
                        ((VfilerPerfCapable) v.getPerfCapable()).setLegacyReason();
                    } else {
                        v.fetchPerfCapable(_dfm);
                    }
                }
            } catch (NaException e) {
                String msg = e.getMessage();

                // A missing API is logged as info and marks the host with the legacy reason; other
                // NaExceptions are only logged as errors.
                if (msg.indexOf(ZAPI_UNABLE_TO_FIND_API) != -1) {
                    SumoLog.logInfo(msg);
                    // Possibly running against a legacy ONTAP
                    if (item instanceof Filer) {
                        ((FilerPerfCapable) ((Filer) item).getPerfCapable()).setLegacyReason();
                    } else {
                        ((VfilerPerfCapable) ((Vfiler) item).getPerfCapable()).setLegacyReason();
                    }
                } else
                    SumoLog.logError(e);
            } catch (IllegalArgumentException e) {
                // The host reply could not be handled, so record a reason code
                SumoLog.logError(e);
                // Records reason code 2 on the host's capability object.
                if (item instanceof Filer) {
                    ((FilerPerfCapable) ((Filer) item).getPerfCapable()).setReason(2);
                } else {
                    ((VfilerPerfCapable) ((Vfiler) item).getPerfCapable()).setReason(2);
                }
            }

            // Repaints after every host, including failed ones, so each update shows without
            // waiting for the rest of the list.
            _parentTree.repaint();
        }
    }
}
