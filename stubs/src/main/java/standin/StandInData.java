/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the in-memory state, loaded from the plain XML data file (stubs/standin-data.xml), and lookups in it.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;

public class StandInData
{
    private NaElement _root;

    public StandInData(File file) throws IOException
    {
        InputStream in = new FileInputStream(file);
        try {
            _root = NaElement.parse(in);
        } catch (NaException e) {
            throw new IOException(file + ": " + e.getMessage());
        } finally {
            in.close();
        }
    }

    public NaElement getDfm()
    {
        return _root.childGet("dfm");
    }

    /** The block of the file of that name (perf, namespaces, policies, events, ...), or null. */
    public NaElement get(String name)
    {
        return _root.childGet(name);
    }

    /** An id that no element of the file holds yet: one above the highest. */
    public String newId()
    {
        return String.valueOf(maxId(_root) + 1);
    }

    private static long maxId(NaElement e)
    {
        long max = e.getAttr("id") == null ? 0 : Long.parseLong(e.getAttr("id"));
        for (Iterator i = e.childrenGet().iterator(); i.hasNext();) {
            max = Math.max(max, maxId((NaElement) i.next()));
        }
        return max;
    }

    /** The children of that element with that name, in the order of the file. */
    public static Vector children(NaElement parent, String name)
    {
        Vector found = new Vector();
        for (Iterator i = parent.childrenGet().iterator(); i.hasNext();) {
            NaElement child = (NaElement) i.next();
            if (child.getName().equals(name)) {
                found.add(child);
            }
        }
        return found;
    }

    public Vector getUsers()
    {
        return children(_root, "user");
    }

    public Vector getHosts()
    {
        return children(_root, "host");
    }

    public Vector getGroups()
    {
        return children(_root, "group");
    }

    /** The first element whose attribute holds that value (a value of null matches none), or null. */
    public static NaElement find(Vector elements, String attr, String value)
    {
        for (Iterator i = elements.iterator(); i.hasNext();) {
            NaElement e = (NaElement) i.next();
            if (value != null && value.equals(e.getAttr(attr))) {
                return e;
            }
        }
        return null;
    }

    /** A host by its name or its id, or null. */
    public NaElement getHost(String nameOrId)
    {
        NaElement host = find(getHosts(), "name", nameOrId);
        return host != null ? host : find(getHosts(), "id", nameOrId);
    }

    /** A group by its full name or its id, or null. */
    public NaElement getGroup(String fullNameOrId)
    {
        for (Iterator i = getGroups().iterator(); i.hasNext();) {
            NaElement group = (NaElement) i.next();
            if (getFullName(group).equals(fullNameOrId) || group.getAttr("id").equals(fullNameOrId)) {
                return group;
            }
        }
        return null;
    }

    public NaElement getParent(NaElement group)
    {
        return find(getGroups(), "id", group.getAttr("parent"));
    }

    /** The names of the group and its parents, top first, joined by "/". */
    public String getFullName(NaElement group)
    {
        NaElement parent = getParent(group);
        return parent == null ? group.getAttr("name") : getFullName(parent) + "/" + group.getAttr("name");
    }

    /** The direct subgroups of a group, or the top-level groups for null. */
    public Vector getSubgroups(NaElement group)
    {
        Vector found = new Vector();
        for (Iterator i = getGroups().iterator(); i.hasNext();) {
            NaElement g = (NaElement) i.next();
            if (getParent(g) == group) {
                found.add(g);
            }
        }
        return found;
    }

    /** A volume, aggregate or disk (the element name) by its name "filer:object", or null. */
    public NaElement getObject(String element, String fullName)
    {
        int colon = fullName.indexOf(':');
        NaElement host = colon < 0 ? null : find(getHosts(), "name", fullName.substring(0, colon));
        return host == null ? null : find(children(host, element), "name", fullName.substring(colon + 1));
    }

    /** Every volume of every storage system, as {host, volume} pairs. */
    public Vector getVolumes()
    {
        Vector found = new Vector();
        for (Iterator h = getHosts().iterator(); h.hasNext();) {
            NaElement host = (NaElement) h.next();
            for (Iterator v = children(host, "volume").iterator(); v.hasNext();) {
                found.add(new NaElement[] { host, (NaElement) v.next() });
            }
        }
        return found;
    }
}
