/*
 * Orders named objects by name without case, then by case, so names differing only in case never
 * compare equal.
 */
package netapp.sumo.toolkit.common;

/**
 * Orders named objects by name, ignoring case first.
 */
public class NameSorter
{
    public static int compare(Object a, Object b)
    {
        String nameA = ((NameComparator) a).getName();
        String nameB = ((NameComparator) b).getName();
        int result = nameA.compareToIgnoreCase(nameB);
        if (result == 0)
        {
            result = nameA.compareTo(nameB);
        }
        return result;
    }
}
