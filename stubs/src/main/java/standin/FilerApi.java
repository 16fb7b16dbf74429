/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the requests that a storage system answers, from its host element in the data file.
 */
package standin;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;

public class FilerApi extends Api
{
    public FilerApi(StandInData data)
    {
        super(data);
    }

    public boolean answer(NaElement filer, NaElement in, NaElement out)
    {
        String name = in.getName();
        if (name.equals("system-get-info")) {
            NaElement info = new NaElement("system-info");
            info.childAddString("system-name", filer.getAttr("name"));
            info.childAddString("system-id", filer.getAttr("system-id"));
            info.childAddString("system-model", filer.getAttr("model"));
            info.childAddString("system-serial-number", filer.getAttr("serial-number"));
            out.childAdd(info);
        } else if (name.equals("system-get-version")) {
            out.childAddString("version", filer.getAttr("version"));
        } else if (name.equals("system-get-ontapi-version")) {
            String version = filer.getAttr("ontapi-version");
            int dot = version.indexOf('.');
            out.childAddString("major-version", version.substring(0, dot));
            out.childAddString("minor-version", version.substring(dot + 1));
        } else if (name.equals("aggr-list-info")) {
            list(filer, "aggregate", in.childGetString("aggregate"), out, "aggregates", "aggr-info",
                new String[] { "name", "state", "type", "checksum-style", "raid-size", "files-used", "files-total" });
        } else if (name.equals("volume-list-info")) {
            list(filer, "volume", in.childGetString("volume"), out, "volumes", "volume-info",
                new String[] { "name", "state", "type", "raid-status", "checksum-style", "raid-size", "files-used", "files-total" });
        } else if (name.equals("disk-list-info")) {
            list(filer, "disk", in.childGetString("disk"), out, "disk-details", "disk-detail-info",
                new String[] { "name", "raid-group", "raid-type", "raid-state", "checksum-compatibility", "bay", "shelf",
                    "port-name", "pool", "used-space", "physical-space", "serial-number", "host-adapter" });
        } else {
            return new StorageApi(_data).answer(filer, in, out);
        }
        return true;
    }

    /**
     * Lists the storage system's objects of that element (all, or the one named) into the list
     * element: each as an info element with the attributes of those names, and the fields that
     * come from the objects beside it.
     */
    private void list(NaElement filer, String element, String name, NaElement out, String listName, String infoName,
        String[] attrs)
    {
        Vector selected = select(filer, element, name, out);
        if (selected == null) {
            return;
        }
        NaElement list = new NaElement(listName);
        for (Iterator i = selected.iterator(); i.hasNext();) {
            NaElement object = (NaElement) i.next();
            NaElement info = new NaElement(infoName);
            for (int a = 0; a < attrs.length; a++) {
                if (object.getAttr(attrs[a]) != null) {
                    info.childAddString(attrs[a], object.getAttr(attrs[a]));
                }
            }
            if (element.equals("aggregate")) {
                // its disks are those that name it; its used size is the total of its volumes
                info.childAddString("disk-count", String.valueOf(parts(filer, "disk", object).size()));
                long used = 0;
                for (Iterator v = parts(filer, "volume", object).iterator(); v.hasNext();) {
                    used += Long.parseLong(((NaElement) v.next()).getAttr("size-total"));
                }
                addSizes(info, Long.parseLong(object.getAttr("size-total")), used, "size-percentage-used");
            } else if (element.equals("volume")) {
                info.childAddString("containing-aggregate", object.getAttr("aggregate"));
                addSizes(info, Long.parseLong(object.getAttr("size-total")), Long.parseLong(object.getAttr("size-used")),
                    "percentage-used");
            } else {
                // blocks of 4 KB
                info.childAddString("used-blocks", String.valueOf(Long.parseLong(object.getAttr("used-space")) / 4096));
                info.childAddString("physical-blocks", String.valueOf(Long.parseLong(object.getAttr("physical-space")) / 4096));
                if (object.getAttr("aggregate") != null) {
                    info.childAddString("volume", object.getAttr("aggregate"));
                }
            }
            list.childAdd(info);
        }
        out.childAdd(list);
    }

    // the storage system's objects of that element: all, or the one named (null after failing the request)
    private static Vector select(NaElement filer, String element, String name, NaElement out)
    {
        Vector all = StandInData.children(filer, element);
        if (name == null) {
            return all;
        }
        NaElement one = StandInData.find(all, "name", name);
        if (one == null) {
            fail(out, "There is no " + element + " named " + name);
            return null;
        }
        Vector found = new Vector();
        found.add(one);
        return found;
    }

    // the volumes or disks of the storage system that lie in that aggregate
    private static Vector parts(NaElement filer, String element, NaElement aggregate)
    {
        Vector found = new Vector();
        for (Iterator i = StandInData.children(filer, element).iterator(); i.hasNext();) {
            NaElement part = (NaElement) i.next();
            if (aggregate.getAttr("name").equals(part.getAttr("aggregate"))) {
                found.add(part);
            }
        }
        return found;
    }

    private static void addSizes(NaElement info, long total, long used, String percentName)
    {
        info.childAddString("size-total", String.valueOf(total));
        info.childAddString("size-used", String.valueOf(used));
        info.childAddString("size-available", String.valueOf(total - used));
        info.childAddString(percentName, String.valueOf(total == 0 ? 0 : used * 100 / total));
    }
}
