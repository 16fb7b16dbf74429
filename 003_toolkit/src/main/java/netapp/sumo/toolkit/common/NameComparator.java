package netapp.sumo.toolkit.common;

import java.util.Comparator;

/**
 * A named object that orders objects of its kind, so that an instance can serve as the
 * comparator of a sorted set of them.
 */
public interface NameComparator extends Comparator
{
    public String getName();
}
