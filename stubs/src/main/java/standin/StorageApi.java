/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the storage actions that a storage system answers, on its host element in the data file. Its
 * aggregates and volumes are brought online, offline or restricted, destroyed (when offline) or
 * created, their options read and set and their languages read, a volume's file count set; its
 * disks are failed, removed (spares only) and unfailed (broken ones only). A destroyed or removed
 * object leaves the DFM's groups too.
 */
package standin;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;

public class StorageApi extends Api
{
    public StorageApi(StandInData data)
    {
        super(data);
    }

    public boolean answer(NaElement filer, NaElement in, NaElement out)
    {
        String name = in.getName();
        if (name.equals("aggr-options-list-info")) {
            options(get(filer, "aggregate", in.childGetString("aggregate"), out), "aggr-option-info", out);
        } else if (name.equals("volume-options-list-info")) {
            options(get(filer, "volume", in.childGetString("volume"), out), "volume-option-info", out);
        } else if (name.equals("aggr-set-option")) {
            setOption(get(filer, "aggregate", in.childGetString("aggregate"), out), in);
        } else if (name.equals("volume-set-option")) {
            setOption(get(filer, "volume", in.childGetString("volume"), out), in);
        } else if (name.equals("volume-set-total-files")) {
            NaElement volume = get(filer, "volume", in.childGetString("volume"), out);
            if (volume != null) {
                volume.addAttr("files-total", in.childGetString("requested-total-files"));
                out.childAddString("resulting-total-files", volume.getAttr("files-total"));
            }
        } else if (name.equals("volume-get-language")) {
            NaElement volume = get(filer, "volume", in.childGetString("volume"), out);
            if (volume != null) {
                out.childAddString("language", volume.getAttr("language"));
            }
        } else if (name.equals("volume-create")) {
            create(filer, in, out);
        } else if (name.equals("disk-unfail")) {
            NaElement disk = get(filer, "disk", in.childGetString("disk"), out);
            if (disk != null && !"broken".equals(disk.getAttr("raid-state"))) {
                fail(out, "Disk " + disk.getAttr("name") + " is not failed");
            } else if (disk != null) {
                disk.addAttr("raid-type", "spare");
                disk.addAttr("raid-state", "spare");
            }
        } else if (name.equals("system-cli")) {
            cli(filer, in.childGet("args").childrenGet(), out);
        } else if (name.startsWith("aggr-")) {
            return act(filer, "aggregate", in.childGetString("aggregate"), name.substring("aggr-".length()), out);
        } else if (name.startsWith("volume-")) {
            return act(filer, "volume", in.childGetString("name"), name.substring("volume-".length()), out);
        } else {
            return false;
        }
        return true;
    }

    // the storage system's object of that element and name, or null after failing the request
    private static NaElement get(NaElement filer, String element, String name, NaElement out)
    {
        NaElement object = StandInData.find(StandInData.children(filer, element), "name", name);
        if (object == null) {
            fail(out, "There is no " + element + " named " + name);
        }
        return object;
    }

    // the options of an aggregate or volume, each as an info element with its name and value
    private static void options(NaElement object, String infoName, NaElement out)
    {
        if (object == null) {
            return;
        }
        NaElement list = new NaElement("options");
        for (Iterator i = StandInData.children(object, "option").iterator(); i.hasNext();) {
            NaElement option = (NaElement) i.next();
            NaElement info = new NaElement(infoName);
            info.childAddString("name", option.getAttr("name"));
            info.childAddString("value", option.getAttr("value"));
            list.childAdd(info);
        }
        out.childAdd(list);
    }

    // sets the option that the request names, which the options list of the object then gives
    private static void setOption(NaElement object, NaElement in)
    {
        if (object == null) {
            return;
        }
        String name = in.childGetString("option-name");
        NaElement option = StandInData.find(StandInData.children(object, "option"), "name", name);
        if (option == null) {
            option = new NaElement("option");
            option.addAttr("name", name);
            object.childAdd(option);
        }
        option.addAttr("value", in.childGetString("option-value"));
    }

    // brings an aggregate or volume online, offline or restricted, or destroys it; false when the
    // action is not one of those
    private boolean act(NaElement filer, String element, String name, String action, NaElement out)
    {
        String state = action.equals("restrict") ? "restricted" : action;
        if (!state.equals("online") && !state.equals("offline") && !state.equals("restricted") && !action.equals("destroy")) {
            return false;
        }
        NaElement object = get(filer, element, name, out);
        if (object != null && !action.equals("destroy")) {
            object.addAttr("state", state);
        } else if (object != null && !"offline".equals(object.getAttr("state"))) {
            fail(out, "Unable to destroy " + element + " " + name + ": it is not offline");
        } else if (object != null) {
            remove(filer, object, element);
            // the disks of a destroyed aggregate become spares
            for (Iterator i = StandInData.children(filer, "disk").iterator(); i.hasNext();) {
                NaElement disk = (NaElement) i.next();
                if (element.equals("aggregate") && name.equals(disk.getAttr("aggregate"))) {
                    disk.addAttr("aggregate", null);
                    disk.addAttr("raid-group", null);
                    disk.addAttr("raid-type", "spare");
                    disk.addAttr("raid-state", "spare");
                }
            }
        }
        return true;
    }

    // a new volume, online and empty, of the type, language and RAID that the request names
    private static void create(NaElement filer, NaElement in, NaElement out)
    {
        String name = in.childGetString("volume");
        if (StandInData.find(StandInData.children(filer, "volume"), "name", name) != null) {
            fail(out, "Volume " + name + " already exists");
            return;
        }
        NaElement volume = new NaElement("volume");
        volume.addAttr("name", name);
        volume.addAttr("state", "online");
        // flexible or traditional: flex or trad, as the lists name them
        volume.addAttr("type", in.childGetString("volume-type").substring(0, 4));
        volume.addAttr("raid-status", in.childGetString("raid-type"));
        volume.addAttr("raid-size", in.childGetString("raid-size"));
        volume.addAttr("language", in.childGetString("language-code"));
        volume.addAttr("checksum-style", "block");
        volume.addAttr("size-total", "0");
        volume.addAttr("size-used", "0");
        volume.addAttr("files-used", "0");
        volume.addAttr("files-total", "0");
        filer.childAdd(volume);
    }

    // the command line's "disk fail <disk> [-f]" and "disk remove <disk>"
    private void cli(NaElement filer, Vector args, NaElement out)
    {
        StringBuffer line = new StringBuffer();
        for (Iterator i = args.iterator(); i.hasNext();) {
            line.append(' ').append(((NaElement) i.next()).getContent());
        }
        String[] words = line.toString().trim().split(" ");
        String verb = words.length > 2 && words[0].equals("disk") ? words[1] : "";
        if (!verb.equals("fail") && !verb.equals("remove")) {
            fail(out, "Unable to run: " + line.toString().trim());
            return;
        }
        NaElement disk = get(filer, "disk", words[2], out);
        if (disk == null) {
            return;
        }
        if (verb.equals("fail")) {
            // it leaves its RAID group
            disk.addAttr("aggregate", null);
            disk.addAttr("raid-group", null);
            disk.addAttr("raid-state", "broken");
        } else if (!"spare".equals(disk.getAttr("raid-state"))) {
            fail(out, "disk remove: disk " + words[2] + " is not a spare");
            return;
        } else {
            remove(filer, disk, "disk");
        }
        out.childAddString("cli-output", "Disk " + words[2] + (verb.equals("fail") ? " failed." : " removed."));
    }

    // takes the object from the storage system, and the DFM's groups lose it as a member
    private void remove(NaElement filer, NaElement object, String element)
    {
        filer.childrenGet().remove(object);
        String member = filer.getAttr("name") + ":" + object.getAttr("name");
        for (Iterator g = _data.getGroups().iterator(); g.hasNext();) {
            NaElement group = (NaElement) g.next();
            for (Iterator m = StandInData.children(group, "member").iterator(); m.hasNext();) {
                NaElement e = (NaElement) m.next();
                if (member.equals(e.getAttr("name")) && element.equalsIgnoreCase(e.getAttr("type"))) {
                    group.childrenGet().remove(e);
                }
            }
        }
    }
}
