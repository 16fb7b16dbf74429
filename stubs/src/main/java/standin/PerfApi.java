/*
 * Part of the stand-in for the DFM server (see StandInServer): the Performance Advisor's requests,
 * answered from the perf block of the data file: the perf objects of each host with their
 * instances and counters, the counter groups and the views (kept as the requests carry them).
 * The data of a counter group is made up from its state: one sample every sample rate seconds
 * over its sample buffer up to now, none while it is stopped, each value a plain function of the
 * data source and the time.
 */
package standin;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;

public class PerfApi extends Api
{
    // the dialog's defaults, for a counter group that sets none
    static final long DEFAULT_SAMPLE_RATE = 60;
    static final long DEFAULT_SAMPLE_BUFFER = 432000;

    public PerfApi(StandInData data)
    {
        super(data);
    }

    private NaElement getPerf()
    {
        return _data.get("perf");
    }

    // the views (perf-view-info) or the counter groups (perf-counter-group-info) of the state
    private Vector getAll(String element)
    {
        return StandInData.children(getPerf(), element);
    }

    public boolean answer(NaElement user, NaElement in, NaElement out)
    {
        String name = in.getName();
        if (name.equals("perf-object-list-info")) {
            NaElement host = getHost(in.childGetString("appliance-name-or-id"), out);
            if (host != null) {
                NaElement objects = new NaElement("objects");
                for (Iterator i = getObjects(host).iterator(); i.hasNext();) {
                    NaElement info = new NaElement("perf-object-info");
                    info.childAddString("object-name", ((NaElement) i.next()).getAttr("name"));
                    objects.childAdd(info);
                }
                out.childAdd(objects);
            }
        } else if (name.equals("perf-object-counter-list-info")) {
            NaElement object = getObject(in, out);
            if (object != null) {
                NaElement counters = new NaElement("counters");
                for (Iterator i = StandInData.children(object, "counter").iterator(); i.hasNext();) {
                    NaElement counter = (NaElement) i.next();
                    NaElement info = new NaElement("counter-info");
                    info.childAddString("counter-name", counter.getAttr("name"));
                    info.childAddString("description", counter.getAttr("description"));
                    info.childAddString("unit", counter.getAttr("unit"));
                    if (counter.getAttr("labels") != null) {
                        info.childAddString("label-names", counter.getAttr("labels"));
                    }
                    counters.childAdd(info);
                }
                out.childAdd(counters);
            }
        } else if (name.equals("perf-view-create") || name.equals("perf-view-modify")) {
            NaElement view = in.childGet("perf-view-info");
            if (find("perf-counter-group-info", "counter-group-name", view.childGetString("counter-group-name"), view, out) != null) {
                store("perf-view-info", "view-name", in.childGetString("view-name"), view, out);
            }
        } else if (name.equals("perf-view-destroy")) {
            remove(find("perf-view-info", "view-name", in.childGetString("view-name"), in, out));
        } else if (name.equals("perf-counter-group-create") || name.equals("perf-counter-group-modify")) {
            NaElement group = in.childGet("perf-counter-group-info");
            NaElement old = in.childGetString("counter-group-name") == null ? null
                : find("perf-counter-group-info", "counter-group-name", in.childGetString("counter-group-name"), group, out);
            if ((old != null || name.endsWith("-create")) && isKnown(group, out)) {
                set(group, "is-stopped", old == null ? "false" : old.childGetString("is-stopped"));
                store("perf-counter-group-info", "counter-group-name", in.childGetString("counter-group-name"), group, out);
            }
        } else if (name.equals("perf-counter-group-destroy")) {
            NaElement group = find("perf-counter-group-info", "counter-group-name", in.childGetString("counter-group-name"), in, out);
            NaElement view = group == null ? null
                : findByField(getAll("perf-view-info"), "counter-group-name", in.childGetString("counter-group-name"), in, true);
            if (view != null) {
                fail(out, "The view " + view.childGetString("view-name") + " uses the counter group "
                    + in.childGetString("counter-group-name"));
            } else {
                remove(group);
            }
        } else if (name.equals("perf-counter-group-start") || name.equals("perf-counter-group-stop")) {
            NaElement group = find("perf-counter-group-info", "counter-group-name", in.childGetString("counter-group-name"), in, out);
            if (group != null) {
                set(group, "is-stopped", String.valueOf(name.endsWith("-stop")));
            }
        } else if (name.equals("perf-data-get")) {
            NaElement group = find("perf-counter-group-info", "counter-group-name", in.childGetString("counter-group-name"), in, out);
            if (group != null) {
                getData(group, in, out);
            }
        } else {
            return false;
        }
        return true;
    }

    public NaElement list(String family, NaElement in, NaElement out)
    {
        if (family.equals("perf-object-instance-list")) {
            NaElement object = getObject(in, out);
            if (object == null) {
                return null;
            }
            NaElement instances = new NaElement("instances");
            for (Iterator i = StandInData.children(object, "instance").iterator(); i.hasNext();) {
                NaElement info = new NaElement("instance-info");
                info.childAddString("instance-name", ((NaElement) i.next()).getAttr("name"));
                instances.childAdd(info);
            }
            return instances;
        }
        if (family.equals("perf-view-list")) {
            NaElement views = new NaElement("views");
            for (Iterator i = getAll("perf-view-info").iterator(); i.hasNext();) {
                NaElement view = (NaElement) i.next();
                if (selects(view, in)) {
                    views.childAdd(view);
                }
            }
            return views;
        }
        if (family.equals("perf-counter-group-list")) {
            String name = in.childGetString("counter-group-name");
            boolean details = "true".equals(in.childGetString("include-details"));
            NaElement groups = new NaElement("counter-groups");
            for (Iterator i = getAll("perf-counter-group-info").iterator(); i.hasNext();) {
                NaElement group = (NaElement) i.next();
                if (name == null || name.equals(group.childGetString("counter-group-name")) && getScope(group).equals(getScope(in))) {
                    NaElement info = new NaElement(group.getName());
                    for (Iterator j = group.childrenGet().iterator(); j.hasNext();) {
                        NaElement field = (NaElement) j.next();
                        if (details || !field.getName().equals("data-sources")) {
                            info.childAdd(field);
                        }
                    }
                    groups.childAdd(info);
                }
            }
            return groups;
        }
        return null;
    }

    // whether the view list's filters select the view (see the client's ViewQuery)
    private boolean selects(NaElement view, NaElement in)
    {
        String userDefined = in.childGetString("is-user-defined");
        if (userDefined != null && !userDefined.equals(String.valueOf(!"true".equals(view.childGetString("is-default"))))) {
            return false;
        }
        if (in.childGetString("appliance-name-or-id") != null
            && !sameHost(in.childGetString("appliance-name-or-id"), view.childGetString("appliance-name-or-id"))) {
            return false;
        }
        String group = in.childGetString("group-name-or-id");
        if (group != null && (_data.getGroup(group) == null
            || _data.getGroup(group) != _data.getGroup(view.childGetString("group-name-or-id")))) {
            return false;
        }
        String object = in.childGetString("object-name");
        if (object == null) {
            return true;
        }
        // "appliance/object/instance"; a view of the object itself has no instance
        String reference = view.childGetString("object-instance-reference");
        String instance = in.childGetString("instance-name");
        return reference != null && reference.indexOf('/') < reference.lastIndexOf('/')
            && object.equals(reference.substring(reference.indexOf('/') + 1, reference.lastIndexOf('/')))
            && reference.substring(reference.lastIndexOf('/') + 1).equals(instance == null ? "" : instance);
    }

    private boolean sameHost(String a, String b)
    {
        return a != null && b != null && _data.getHost(a) != null && _data.getHost(a) == _data.getHost(b);
    }

    // the perf objects of the host
    private Vector getObjects(NaElement host)
    {
        NaElement objects = StandInData.find(StandInData.children(getPerf(), "perf-objects"), "host", host.getAttr("name"));
        return objects == null ? new Vector() : StandInData.children(objects, "perf-object");
    }

    // the perf object named by object-name on the host of appliance-name-or-id, or null after failing the request
    private NaElement getObject(NaElement in, NaElement out)
    {
        NaElement host = getHost(in.childGetString("appliance-name-or-id"), out);
        if (host == null) {
            return null;
        }
        NaElement object = StandInData.find(getObjects(host), "name", in.childGetString("object-name"));
        if (object == null) {
            fail(out, "There is no perf object " + in.childGetString("object-name") + " on " + host.getAttr("name"));
        }
        return object;
    }

    // whether the counter group's scope and data sources name hosts, groups, objects, instances and counters
    // that are known; fails the request otherwise
    private boolean isKnown(NaElement group, NaElement out)
    {
        String scope = group.childGetString("group-name-or-id");
        if (scope != null && _data.getGroup(scope) == null) {
            fail(out, "There is no group named " + scope);
            return false;
        }
        scope = group.childGetString("appliance-name-or-id");
        if (scope != null && getHost(scope, out) == null) {
            return false;
        }
        NaElement sources = group.childGet("data-sources");
        for (Iterator i = sources == null ? new Vector().iterator() : sources.childrenGet().iterator(); i.hasNext();) {
            NaElement source = (NaElement) i.next();
            if (source.childGetString("group-name-or-id") != null) {
                if (_data.getGroup(source.childGetString("group-name-or-id")) == null) {
                    fail(out, "There is no group named " + source.childGetString("group-name-or-id"));
                    return false;
                }
                continue;
            }
            NaElement object = getObject(source, out);
            if (object == null) {
                return false;
            }
            String[] names = { "instance", source.childGetString("instance-name"), "counter", source.childGetString("counter-name") };
            for (int n = 0; n < names.length; n += 2) {
                if (names[n + 1] != null && StandInData.find(StandInData.children(object, names[n]), "name", names[n + 1]) == null) {
                    fail(out, "There is no " + names[n] + " " + names[n + 1] + " of the perf object " + object.getAttr("name"));
                    return false;
                }
            }
        }
        return true;
    }

    // the view (not a default one) or counter group whose name field has that name in the scope of
    // the other element, or null after failing the request
    private NaElement find(String element, String field, String name, NaElement scope, NaElement out)
    {
        NaElement found = findByField(getAll(element), field, name, scope, false);
        if (found == null) {
            fail(out, "There is no " + (element.indexOf("view") >= 0 ? "view" : "counter group") + " named " + name);
        }
        return found;
    }

    /**
     * Stores a new view or counter group (oldName null), or puts it in the place of the one of
     * oldName; its name must not be another's.
     */
    private void store(String element, String field, String oldName, NaElement info, NaElement out)
    {
        String name = info.childGetString(field);
        NaElement other = findByField(getAll(element), field, name, info, false);
        if (other != null && !name.equals(oldName)) {
            fail(out, "The name " + name + " is already taken");
            return;
        }
        Vector children = getPerf().childrenGet();
        if (oldName == null) {
            children.add(info);
        } else if (find(element, field, oldName, info, out) != null) {
            children.set(children.indexOf(find(element, field, oldName, info, out)), info);
        }
    }

    // the element whose field has that value in the scope of the other element, or null; names are
    // a scope's own, and the default views have names apart
    private NaElement findByField(Vector elements, String field, String value, NaElement scope, boolean withDefaults)
    {
        for (Iterator i = elements.iterator(); i.hasNext();) {
            NaElement e = (NaElement) i.next();
            if (value != null && value.equals(e.childGetString(field)) && getScope(e).equals(getScope(scope))
                && (withDefaults || !"true".equals(e.childGetString("is-default")))) {
                return e;
            }
        }
        return null;
    }

    private void remove(NaElement element)
    {
        if (element != null) {
            getPerf().childrenGet().remove(element);
        }
    }

    private static void set(NaElement element, String field, String value)
    {
        NaElement child = element.childGet(field);
        if (child == null) {
            element.childAddString(field, value);
        } else {
            child.setContent(value);
        }
    }

    /**
     * Answers the counter group's data of a data source in [start-time, end-time] as "data",
     * "time:value,..." in ascending time: a sample every sample rate seconds over the sample
     * buffer up to now, none while the group is stopped.
     */
    private void getData(NaElement group, NaElement in, NaElement out)
    {
        NaElement source = in.childGet("perf-data-source");
        NaElement sources = group.childGet("data-sources");
        NaElement found = null;
        for (Iterator i = sources == null ? new Vector().iterator() : sources.childrenGet().iterator(); i.hasNext();) {
            NaElement s = (NaElement) i.next();
            if (getKey(s).equals(getKey(source))) {
                found = s;
            }
        }
        if (found == null) {
            fail(out, "The counter group " + group.childGetString("counter-group-name") + " does not collect " + getKey(source));
            return;
        }
        long rate = group.childGetInt("sample-rate", 0) > 0 ? group.childGetInt("sample-rate", 0) : DEFAULT_SAMPLE_RATE;
        long buffer = group.childGetInt("sample-buffer", 0) > 0 ? group.childGetInt("sample-buffer", 0) : DEFAULT_SAMPLE_BUFFER;
        long now = System.currentTimeMillis() / 1000;
        long end = Math.min(Long.parseLong(in.childGetString("end-time")), now);
        long first = Math.max(Long.parseLong(in.childGetString("start-time")), now - buffer);
        StringBuffer data = new StringBuffer();
        int seed = getKey(source).hashCode();
        if ("true".equals(group.childGetString("is-stopped"))) {
            end = first - 1;
        }
        for (long t = (first + rate - 1) / rate * rate; t <= end; t += rate) {
            // between 5 and 95, in waves of 2 to 26 hours whose length and phase differ by data source
            double value = 50 + 45 * Math.sin(2 * Math.PI * t / (3600 * (2 + Math.abs(seed % 25))) + seed % 7);
            data.append(data.length() == 0 ? "" : ",").append(t).append(':').append(Math.round(value * 100) / 100.0);
        }
        out.childAddString("data", data.toString());
    }

    // the scope of a view, counter group or request: "host <id>", "group <id>", or "" for all
    private String getScope(NaElement e)
    {
        String appliance = e.childGetString("appliance-name-or-id");
        NaElement host = _data.getHost(appliance);
        NaElement group = _data.getGroup(e.childGetString("group-name-or-id"));
        return host != null ? "host " + host.getAttr("id") : group != null ? "group " + group.getAttr("id") : "";
    }

    // the data source as "scope/object/instance/counter/labels", with a host by its id
    private String getKey(NaElement source)
    {
        String appliance = source.childGetString("appliance-name-or-id");
        NaElement host = _data.getHost(appliance);
        NaElement group = _data.getGroup(source.childGetString("group-name-or-id"));
        String scope = host != null ? host.getAttr("id") : group != null ? group.getAttr("id") : appliance;
        return scope + "/" + source.childGetString("object-name") + "/" + source.childGetString("instance-name")
            + "/" + source.childGetString("counter-name") + "/" + source.childGetString("label-names");
    }
}
