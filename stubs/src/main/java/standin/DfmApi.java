/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the requests that the DFM server answers, from the state of the data file.
 */
package standin;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

import netapp.manage.NaElement;

/**
 * In this stub, host attributes, privileges, groups and performance status are read as they are
 * stored, not gathered from monitored systems as a real DFM server gathers them. A request that is
 * not the DFM's own goes to the performance, namespace and policy areas in turn, and false means
 * none of them answered it.
 */
public class DfmApi extends Api
{
    // the requests of the program's areas, each asked in turn for what the DFM's own do not answer
    private Api[] _areas;

    public DfmApi(StandInData data)
    {
        super(data);
        _areas = new Api[] { new PerfApi(data), new NamespaceApi(data), new PolicyApi(data) };
    }

    public boolean answer(NaElement user, NaElement in, NaElement out)
    {
        String name = in.getName();
        if (name.equals("dfm-about")) {
            out.childAddString("version", _data.getDfm().getAttr("version"));
            out.childAddString("system-time", Long.toString(System.currentTimeMillis() / 1000));
        } else if (name.equals("dfm-privileges-get")) {
            NaElement privileges = new NaElement("privileges");
            for (Iterator i = StandInData.children(user, "privilege").iterator(); i.hasNext();) {
                NaElement info = new NaElement("privilege-info");
                info.childAddString("privilege-name", ((NaElement) i.next()).getContent());
                privileges.childAdd(info);
            }
            out.childAdd(privileges);
        } else if (name.equals("license-list-info")) {
            // Like any stand-in for a licence server, it never holds a licence: the list is empty.
            out.childAdd(new NaElement("licenses"));
        } else if (name.equals("host-get-attributes")) {
            NaElement host = getHost(in.childGetString("host-name-or-id"), out);
            if (host != null) {
                out.childAddString("id", host.getAttr("id"));
                out.childAddString("name", host.getAttr("name"));
                out.childAddString("host-type", host.getAttr("host-type"));
                out.childAddString("address", getAddress(host.getAttr("name")));
            }
        } else if (name.equals("perf-status-get")) {
            NaElement host = getHost(in.childGetString("host-name-or-id"), out);
            if (host != null) {
                String status = host.getAttr("perf-status");
                boolean available = "available".equals(status);
                out.childAddString("is-data-available", String.valueOf(available));
                if (!available && status != null) {
                    NaElement reasons = new NaElement("data-unavailable-reason");
                    NaElement reason = new NaElement("perf-status-reason");
                    reason.childAddString("error", status);
                    reasons.childAdd(reason);
                    out.childAdd(reasons);
                }
            }
        } else {
            for (int i = 0; i < _areas.length; i++) {
                if (_areas[i].answer(user, in, out)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // the address that the host name resolves to, or null
    private static String getAddress(String name)
    {
        try {
            return InetAddress.getByName(name).getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public NaElement list(String family, NaElement in, NaElement out)
    {
        if (family.equals("group-list")) {
            NaElement list = new NaElement("group-list");
            addGroups(list, null, !"false".equals(in.childGetString("list-subgroups")));
            return list;
        }
        if (family.equals("group-member-list")) {
            return listMembers(in, out);
        }
        NaElement list = null;
        for (int i = 0; i < _areas.length && list == null && out.resultsStatus(); i++) {
            list = _areas[i].list(family, in, out);
        }
        return list;
    }

    // adds the subgroups of parent (the top-level groups for null), parents before their children
    private void addGroups(NaElement list, NaElement parent, boolean subgroups)
    {
        for (Iterator i = _data.getSubgroups(parent).iterator(); i.hasNext();) {
            NaElement group = (NaElement) i.next();
            NaElement info = new NaElement("group-info");
            info.childAddString("id", group.getAttr("id"));
            info.childAddString("name", _data.getFullName(group));
            info.childAddString("short-name", group.getAttr("name"));
            if (parent != null) {
                info.childAddString("parent-group-id", parent.getAttr("id"));
            }
            info.childAddString("type", group.getAttr("type"));
            list.childAdd(info);
            if (subgroups) {
                addGroups(list, group, true);
            }
        }
    }

    // the members of the groups in groups/group (every host for none), of the hosts type Filer|vFiler if given
    private NaElement listMembers(NaElement in, NaElement out)
    {
        String type = in.childGetString("type");
        boolean hide = !"false".equals(in.childGetString("hide-subgroup-members"));
        NaElement list = new NaElement("group-member-list");
        NaElement groups = in.childGet("groups");
        if (groups == null) {
            for (Iterator i = _data.getHosts().iterator(); i.hasNext();) {
                addMember(list, "Host", ((NaElement) i.next()).getAttr("name"), type);
            }
            return list;
        }
        for (Iterator i = groups.childrenGet().iterator(); i.hasNext();) {
            String name = ((NaElement) i.next()).getContent();
            NaElement group = _data.getGroup(name);
            if (group == null) {
                fail(out, "There is no group named " + name);
                return null;
            }
            addMembers(list, group, hide, type);
        }
        return list;
    }

    private void addMembers(NaElement list, NaElement group, boolean hide, String type)
    {
        for (Iterator i = StandInData.children(group, "member").iterator(); i.hasNext();) {
            NaElement member = (NaElement) i.next();
            addMember(list, member.getAttr("type"), member.getAttr("name"), type);
        }
        for (Iterator i = _data.getSubgroups(group).iterator(); i.hasNext();) {
            NaElement subgroup = (NaElement) i.next();
            addMember(list, "Resource Group", _data.getFullName(subgroup), type);
            if (!hide) {
                addMembers(list, subgroup, false, type);
            }
        }
    }

    // adds one member record unless the list has it or it is not a host of the type asked for
    private void addMember(NaElement list, String memberType, String name, String type)
    {
        NaElement target;
        if (memberType.equals("Host")) {
            target = _data.getHost(name);
        } else if (memberType.equals("Resource Group")) {
            target = _data.getGroup(name);
        } else {
            target = _data.getObject(memberType.toLowerCase(), name);
        }
        String hostType = memberType.equals("Host") ? target.getAttr("host-type") : null;
        if (type != null && !type.equalsIgnoreCase(hostType)) {
            return;
        }
        for (Iterator i = list.childrenGet().iterator(); i.hasNext();) {
            NaElement info = (NaElement) i.next();
            if (name.equals(info.childGetString("name")) && memberType.equals(info.childGetString("type"))) {
                return;
            }
        }
        NaElement info = new NaElement("group-member-info");
        info.childAddString("name", name);
        info.childAddString("id", target.getAttr("id"));
        info.childAddString("type", memberType);
        String revision = target.getAttr("os-revision");
        if (revision != null) {
            NaElement attributes = new NaElement("group-member-attributes");
            NaElement attribute = new NaElement("group-member-attribute-info");
            attribute.childAddString("name", "OS Revision");
            attribute.childAddString("value", revision);
            attributes.childAdd(attribute);
            info.childAdd(attributes);
        }
        list.childAdd(info);
    }
}
