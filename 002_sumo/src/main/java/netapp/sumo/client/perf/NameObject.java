package netapp.sumo.client.perf;

import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;

/**
 * A named object that is only a label, such as a folder of the view tree.
 */
class NameObject implements NameComparator {
    private String _name;

    NameObject(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public int compare(Object a, Object b) {
        return NameSorter.compare(a, b);
    }

    public String toString() {
        return _name;
    }
}
