/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the DFM's namespace requests (DFS roots, links, targets and shares, their data protection and the
 * SRM paths), answered from the namespaces block of the data file.
 */
package standin;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;

/**
 * In this stub, no DFS server, domain, SnapMirror relationship or SRM agent is ever contacted.
 * Creating, pulling, pushing, checking and protecting namespaces only read and change the elements
 * of the namespaces block, so any status is whatever is stored there, and a change shows only in
 * later answers from that block.
 */
public class NamespaceApi extends Api
{
    // the states of a link's data protection (as the client's Zephyr.DP_STATES)
    private static final String UNPROTECTED = "unprotected";
    private static final String PROTECTED = "protected";
    private static final String FAILED_OVER = "failed-over";

    public NamespaceApi(StandInData data)
    {
        super(data);
    }

    private NaElement ns()
    {
        return _data.get("namespaces");
    }

    private Vector all(String element)
    {
        return StandInData.children(ns(), element);
    }

    public boolean answer(NaElement user, NaElement in, NaElement out)
    {
        String name = in.getName();
        return answerRoot(name, in, out) || answerLink(name, in, out) || answerTarget(name, in, out)
            || answerProtection(name, in, out) || answerSRM(name, in, out);
    }

    public NaElement list(String family, NaElement in, NaElement out)
    {
        if (family.equals("namespace-list")) {
            return listRoots(in, out);
        } else if (family.equals("namespace-linkpoint-list")) {
            return listLinks(in, out);
        } else if (family.equals("namespace-target-list")) {
            return listShares(in);
        } else if (family.equals("namespace-server-list")) {
            return listServers(in, out);
        } else if (family.equals("namespace-agent-list")) {
            NaElement list = new NaElement("agents");
            for (Iterator i = _data.getHosts().iterator(); i.hasNext();) {
                NaElement host = (NaElement) i.next();
                if ("agent".equals(host.getAttr("host-type"))) {
                    NaElement info = new NaElement("agent-info");
                    info.childAddString("agent-name", host.getAttr("name"));
                    list.childAdd(info);
                }
            }
            return list;
        } else if (family.equals("report-share-connection-list")) {
            NaElement share = getShare(in.childGetString("target-path-or-id"), out);
            return share == null ? null : shareConnections(share);
        } else if (family.equals("dataprotection-snapmirror-list")) {
            return listMirrors(in);
        } else if (family.equals("policy-dataprotection-snapmirror-list")) {
            NaElement list = new NaElement("policy-info");
            for (Iterator i = all("protection-policy").iterator(); i.hasNext();) {
                list.childAdd(protectionPolicyInfo((NaElement) i.next()));
            }
            return list;
        }
        return listSRM(family, in, out);
    }

    //------------------------------------------------------------------------------------------
    // shares and targets

    private static String uncPath(NaElement share)
    {
        return "\\\\" + share.getAttr("host") + "\\" + share.getAttr("name");
    }

    // a share by its id or its UNC path (any case), or null after failing the request
    private NaElement getShare(String pathOrId, NaElement out)
    {
        for (Iterator i = all("share").iterator(); i.hasNext();) {
            NaElement share = (NaElement) i.next();
            if (share.getAttr("id").equals(pathOrId) || uncPath(share).equalsIgnoreCase(pathOrId)) {
                return share;
            }
        }
        fail(out, "There is no share " + pathOrId);
        return null;
    }

    private NaElement targetInfo(NaElement share, String referral)
    {
        NaElement info = new NaElement("target-info");
        info.childAddString("target-path", uncPath(share));
        info.childAddString("target-type", "share");
        info.childAddString("target-id", share.getAttr("id"));
        info.childAddString("status", share.getAttr("status"));
        info.childAddString("is-referral-enabled", referral);
        return info;
    }

    // the target-info elements of a root's or link's targets
    private NaElement targets(NaElement rootOrLink)
    {
        NaElement targets = new NaElement("targets");
        if (rootOrLink.getName().equals("root")) {
            targets.childAdd(targetInfo(getShare(rootOrLink.getAttr("share"), null), "true"));
        } else {
            for (Iterator i = StandInData.children(rootOrLink, "target").iterator(); i.hasNext();) {
                NaElement target = (NaElement) i.next();
                targets.childAdd(targetInfo(getShare(target.getAttr("share"), null), target.getAttr("referral")));
            }
        }
        return targets;
    }

    // Online when one of the targets is online
    private String status(NaElement rootOrLink)
    {
        for (Iterator i = targets(rootOrLink).childrenGet().iterator(); i.hasNext();) {
            if ("Online".equals(((NaElement) i.next()).childGetString("status"))) {
                return "Online";
            }
        }
        return "Offline";
    }

    private NaElement listShares(NaElement in)
    {
        NaElement host = _data.getHost(in.childGetString("target-host-or-id-or-ip"));
        String hostName = host != null ? host.getAttr("name") : in.childGetString("target-host-or-id-or-ip");
        NaElement list = new NaElement("namespace-target-list");
        for (Iterator i = all("share").iterator(); i.hasNext();) {
            NaElement share = (NaElement) i.next();
            if (share.getAttr("host").equalsIgnoreCase(hostName)) {
                list.childAdd(targetInfo(share, "true"));
            }
        }
        return list;
    }

    private NaElement shareConnections(NaElement share)
    {
        NaElement info = new NaElement("cifs-share-info");
        info.childAddString("share-name", share.getAttr("name"));
        info.childAddString("share-type", "cifs");
        info.childAddString("share-remark", share.getAttr("remark"));
        info.childAddString("connection-limit", share.getAttr("connection-limit"));
        info.childAddString("current-connections", share.getAttr("connections"));
        NaElement list = new NaElement("share-info");
        list.childAdd(info);
        return list;
    }

    private boolean answerTarget(String name, NaElement in, NaElement out)
    {
        if (name.equals("namespace-target-health-check")) {
            NaElement share = getShare(in.childGetString("target-path-or-id"), out);
            if (share != null) {
                // A real health check looks at the share itself. Here the stored status comes back
                // with the current time as its time stamp, so a share's status never changes
                // unless a request sets it.
                out.childAddString("target-status", share.getAttr("status"));
                out.childAddString("target-time-stamp", now());
            }
        } else if (name.equals("dfs-target-add")) {
            String host = in.childGetString("host-name-or-ip-or-id");
            NaElement known = _data.getHost(host);
            NaElement share = new NaElement("share");
            share.addAttr("host", known != null ? known.getAttr("name") : host);
            share.addAttr("name", in.childGetString("share-name"));
            if (known == null && in.childGetString("agent-name-or-ip-or-id") == null) {
                fail(out, "There is no host named " + host);
            } else if (getShare(uncPath(share), new NaElement("results")) != null) {
                fail(out, "The share " + uncPath(share) + " already exists");
            } else {
                share.addAttr("id", _data.newId());
                share.addAttr("path", in.childGetString("physical-path"));
                share.addAttr("status", "Online");
                share.addAttr("remark", "");
                share.addAttr("connection-limit", "-1");
                share.addAttr("connections", "0");
                ns().childAdd(share);
                out.childAddString("target-id", share.getAttr("id"));
            }
        } else {
            return false;
        }
        return true;
    }

    //------------------------------------------------------------------------------------------
    // roots

    // a root by its id or its path (any case; in DFM or only on its server), or null after failing the request
    private NaElement getRoot(String pathOrId, NaElement out)
    {
        for (Iterator i = all("root").iterator(); i.hasNext();) {
            NaElement root = (NaElement) i.next();
            if (root.getAttr("id").equals(pathOrId) || root.getAttr("path").equalsIgnoreCase(pathOrId)) {
                return root;
            }
        }
        fail(out, "There is no namespace " + pathOrId);
        return null;
    }

    private static boolean isInDfm(NaElement root)
    {
        return !"false".equals(root.getAttr("in-dfm"));
    }

    private NaElement listRoots(NaElement in, NaElement out)
    {
        String pathOrId = in.childGetString("namespace-root-path-or-id");
        NaElement one = pathOrId == null ? null : getRoot(pathOrId, out);
        if (pathOrId != null && one == null) {
            return null;
        }
        NaElement list = new NaElement("namespace-names-list");
        for (Iterator i = all("root").iterator(); i.hasNext();) {
            NaElement root = (NaElement) i.next();
            if (!isInDfm(root) || one != null && root != one) {
                continue;
            }
            NaElement info = new NaElement("namespace-info");
            info.childAddString("namespace-root-path", root.getAttr("path"));
            info.childAddString("domain-name", root.getAttr("domain"));
            info.childAddString("namespace-status", status(root));
            info.childAddString("namespace-type", "dfs");
            info.childAddString("namespace-comment", root.getAttr("comment"));
            info.childAddString("namespace-timeout", root.getAttr("timeout"));
            info.childAddString("namespace-id", root.getAttr("id"));
            NaElement servers = new NaElement("namespace-server-list");
            NaElement server = new NaElement("namespace-server-info");
            server.childAddString("namespace-server-name", root.getAttr("server"));
            servers.childAdd(server);
            info.childAdd(servers);
            list.childAdd(info);
        }
        return list;
    }

    private boolean answerRoot(String name, NaElement in, NaElement out)
    {
        if (name.equals("dfs-namespace-detail")) {
            NaElement root = getRoot(in.childGetString("dfs-root-path-or-id"), out);
            if (root != null) {
                out.childAddString("is-standalone", root.getAttr("standalone"));
                NaElement namespace = new NaElement("namespace");
                namespace.childAdd(node(root.getAttr("path"), targets(root)));
                out.childAdd(namespace);
            }
        } else if (name.equals("dfs-namespace-create")) {
            createRoot(in, out);
        } else if (name.equals("namespace-delete")) {
            NaElement root = getRoot(in.childGetString("namespace-root-path-or-id"), out);
            if (root != null) {
                ns().childrenGet().remove(root);
            }
        } else if (name.equals("namespace-health-check")) {
            NaElement root = getRoot(in.childGetString("root-path-or-id"), out);
            if (root != null) {
                out.childAddString("status", status(root));
                out.childAddString("namespace-timestamp", now());
            }
        } else if (name.equals("namespace-server-detail")) {
            String server = in.childGetString("namespace-server-name-or-ip-or-id");
            NaElement info = new NaElement("namespace-server-info");
            NaElement domain = getDomainOf(server);
            if (domain != null) {
                info.childAddString("domain-name", domain.getAttr("name"));
            }
            NaElement detail = new NaElement("namespace-server");
            detail.childAdd(info);
            out.childAdd(detail);
        } else if (name.equals("namespace-domain-list-info")) {
            NaElement list = new NaElement("domain-list");
            for (Iterator i = all("domain").iterator(); i.hasNext();) {
                NaElement domain = (NaElement) i.next();
                NaElement info = new NaElement("domain-info");
                info.childAddString("domain-id", domain.getAttr("id"));
                info.childAddString("domain-name", domain.getAttr("name"));
                list.childAdd(info);
            }
            out.childAdd(list);
        } else if (name.equals("dfs-namespace-pull")) {
            pull(in, out);
        } else if (name.equals("namespace-push")) {
            NaElement root = getRoot(in.childGetString("namespace-path-or-id"), out);
            if (root != null) {
                // one image: the server takes every link of the DFM's image
                NaElement operations = new NaElement("namespace-operations");
                for (Iterator i = StandInData.children(root, "link").iterator(); i.hasNext();) {
                    NaElement operation = new NaElement("namespace-operation-info");
                    operation.childAddString("operation-status", "Succeeded");
                    // In this stub every link is reported as Succeeded, unlike a push to a real
                    // DFS server, which can fail link by link. is-force only switches the reported
                    // operation type between create and update.
                    operation.childAddString("operation-type", "true".equals(in.childGetString("is-force")) ? "create" : "update");
                    operation.childAddString("dfs-path", linkPath(root, (NaElement) i.next()));
                    operations.childAdd(operation);
                }
                out.childAdd(operations);
            }
        } else if (name.equals("namespace-compare")) {
            compare(in, out);
        } else {
            return false;
        }
        return true;
    }

    private NaElement getDomainOf(String server)
    {
        for (Iterator i = all("domain").iterator(); i.hasNext();) {
            NaElement domain = (NaElement) i.next();
            if (StandInData.find(StandInData.children(domain, "server"), "name", server) != null) {
                return domain;
            }
        }
        return null;
    }

    private NaElement listServers(NaElement in, NaElement out)
    {
        String domainNameOrId = in.childGetString("domain-name-or-id");
        NaElement list = new NaElement("namespace-server-list");
        for (Iterator i = all("domain").iterator(); i.hasNext();) {
            NaElement domain = (NaElement) i.next();
            if (domainNameOrId != null && !domainNameOrId.equals(domain.getAttr("name"))
                && !domainNameOrId.equals(domain.getAttr("id"))) {
                continue;
            }
            for (Iterator s = StandInData.children(domain, "server").iterator(); s.hasNext();) {
                NaElement info = new NaElement("namespace-server-info");
                info.childAddString("dns-name", ((NaElement) s.next()).getAttr("name"));
                list.childAdd(info);
            }
        }
        return list;
    }

    private void createRoot(NaElement in, NaElement out)
    {
        String server = in.childGetString("dfs-server-name-or-ip-or-id");
        boolean standalone = "true".equals(in.childGetString("is-standalone"));
        NaElement domain = getDomainOf(server);
        NaElement share = getShare("\\\\" + server + "\\" + in.childGetString("target-name"), out);
        if (share == null) {
            return;
        }
        if (!standalone && domain == null) {
            fail(out, "The server " + server + " is in no domain");
            return;
        }
        String path = "\\\\" + (standalone ? server : domain.getAttr("name")) + "\\" + in.childGetString("dfs-root-name");
        if (getRoot(path, new NaElement("results")) != null) {
            fail(out, "The namespace " + path + " already exists");
            return;
        }
        NaElement root = new NaElement("root");
        root.addAttr("id", _data.newId());
        root.addAttr("path", path);
        root.addAttr("server", server);
        root.addAttr("share", share.getAttr("id"));
        if (domain != null) {
            root.addAttr("domain", domain.getAttr("name"));
        }
        root.addAttr("standalone", String.valueOf(standalone));
        root.addAttr("comment", in.childGetString("comment"));
        root.addAttr("timeout", "300");
        ns().childAdd(root);
        out.childAddString("namespace-id", root.getAttr("id"));
    }

    // a node of a namespace image: its path and its targets
    private static NaElement node(String path, NaElement targets)
    {
        NaElement node = new NaElement("dfs-node-info");
        node.childAddString("dfs-path", path);
        node.childAdd(targets);
        return node;
    }

    // lists the roots of a DFS server, or reads one root's image from its server (and imports it)
    private void pull(NaElement in, NaElement out)
    {
        NaElement namespaces = new NaElement("namespaces");
        String server = in.childGetString("server-name-or-ip-or-id");
        if (server != null) {
            for (Iterator i = all("root").iterator(); i.hasNext();) {
                NaElement root = (NaElement) i.next();
                if (root.getAttr("server").equalsIgnoreCase(server)) {
                    NaElement info = new NaElement("dfs-namespace-info");
                    info.childAddString("dfs-root-path", root.getAttr("path"));
                    namespaces.childAdd(info);
                }
            }
            out.childAdd(namespaces);
            return;
        }
        NaElement root = getRoot(in.childGetString("namespace-name-or-id"), out);
        if (root == null) {
            return;
        }
        // The image is built from the stored root, not read from the DFS server named in the
        // request. is-update-dfm only marks the root as in DFM, and from then on the root and its
        // links appear in the namespace and link lists.
        if ("true".equals(in.childGetString("is-update-dfm"))) {
            root.addAttr("in-dfm", "true");
        }
        NaElement info = new NaElement("dfs-namespace-info-1");
        info.childAddString("dfs-root-path", root.getAttr("path"));
        NaElement nodes = new NaElement("nodes");
        nodes.childAdd(node(root.getAttr("path"), targets(root)));
        for (Iterator i = StandInData.children(root, "link").iterator(); i.hasNext();) {
            NaElement link = (NaElement) i.next();
            nodes.childAdd(node(linkPath(root, link), targets(link)));
        }
        info.childAdd(nodes);
        namespaces.childAdd(info);
        out.childAdd(namespaces);
    }

    // DFM's image against the server's: one image here, so every part is alike ("0")
    private void compare(NaElement in, NaElement out)
    {
        NaElement root = getRoot(in.childGetString("namespace-path1-or-id"), out);
        if (root == null) {
            return;
        }
        String links = String.valueOf(StandInData.children(root, "link").size());
        out.childAddString("former-sub-type", in.childGetString("namespace-type"));
        out.childAddString("latter-sub-type", in.childGetString("namespace-type"));
        out.childAddString("sub-type-compare", "0");
        out.childAddString("former-no-links", links);
        out.childAddString("latter-no-links", links);
        out.childAddString("link-count-compare", "0");
        NaElement diffs = new NaElement("namespace-diff");
        Vector nodes = new Vector();
        nodes.add(root);
        nodes.addAll(StandInData.children(root, "link"));
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            NaElement node = (NaElement) i.next();
            NaElement diff = new NaElement("namespace-diff-info");
            diff.childAddString("dfs-path", node == root ? root.getAttr("path") : linkPath(root, node));
            diff.childAddString("dfs-path-compare", "0");
            String[] alike = { "comment", node.getAttr("comment"), "status", status(node), "time-out", node.getAttr("timeout") };
            for (int a = 0; a < alike.length; a += 2) {
                diff.childAddString("former-" + alike[a], alike[a + 1]);
                diff.childAddString("latter-" + alike[a], alike[a + 1]);
                diff.childAddString(alike[a] + "-compare", "0");
            }
            NaElement targets = new NaElement("targets");
            for (Iterator t = targets(node).childrenGet().iterator(); t.hasNext();) {
                NaElement target = (NaElement) t.next();
                NaElement info = new NaElement("target-diff-info");
                info.childAddString("target-path", target.childGetString("target-path"));
                String[] same = { "status", target.childGetString("status"), "target-type", "share" };
                for (int a = 0; a < same.length; a += 2) {
                    info.childAddString("former-" + same[a], same[a + 1]);
                    info.childAddString("latter-" + same[a], same[a + 1]);
                    info.childAddString(same[a] + "-compare", "0");
                }
                targets.childAdd(info);
            }
            diff.childAdd(targets);
            diffs.childAdd(diff);
        }
        out.childAdd(diffs);
    }

    //------------------------------------------------------------------------------------------
    // links

    private static String linkPath(NaElement root, NaElement link)
    {
        return root.getAttr("path") + "\\" + link.getAttr("name");
    }

    // {root, link} of a link by its id or its full path (any case), or null after failing the request
    private NaElement[] getLink(String pathOrId, NaElement out)
    {
        for (Iterator r = all("root").iterator(); r.hasNext();) {
            NaElement root = (NaElement) r.next();
            for (Iterator i = StandInData.children(root, "link").iterator(); i.hasNext();) {
                NaElement link = (NaElement) i.next();
                if (link.getAttr("id").equals(pathOrId) || linkPath(root, link).equalsIgnoreCase(pathOrId)) {
                    return new NaElement[] { root, link };
                }
            }
        }
        fail(out, "There is no link " + pathOrId);
        return null;
    }

    private NaElement listLinks(NaElement in, NaElement out)
    {
        String rootPathOrId = in.childGetString("namespace-root-path-or-id");
        String linkPathOrId = in.childGetString("namespace-linkpoint-path-or-id");
        NaElement root1 = rootPathOrId == null ? null : getRoot(rootPathOrId, out);
        NaElement[] link1 = linkPathOrId == null ? null : getLink(linkPathOrId, out);
        if (out.getAttr("reason") != null) {
            return null;
        }
        NaElement list = new NaElement("namespace-linkpoint-list");
        for (Iterator r = all("root").iterator(); r.hasNext();) {
            NaElement root = (NaElement) r.next();
            if (!isInDfm(root) || root1 != null && root != root1) {
                continue;
            }
            for (Iterator i = StandInData.children(root, "link").iterator(); i.hasNext();) {
                NaElement link = (NaElement) i.next();
                if (link1 != null && link != link1[1]) {
                    continue;
                }
                NaElement info = new NaElement("namespace-linkpoint-info");
                info.childAddString("namespace-name", root.getAttr("path"));
                info.childAddString("linkpoint-path", linkPath(root, link));
                info.childAddString("comment", link.getAttr("comment"));
                info.childAddString("status", status(link));
                info.childAddString("timeout", link.getAttr("timeout"));
                info.childAddString("linkpoint-id", link.getAttr("id"));
                info.childAddString("dataprotection-state", link.getAttr("dp-state"));
                info.childAdd(targets(link));
                list.childAdd(info);
            }
        }
        return list;
    }

    private boolean answerLink(String name, NaElement in, NaElement out)
    {
        if (name.equals("dfs-linkpoint-add")) {
            addLink(in, out);
        } else if (name.equals("dfs-linkpoint-set-info")) {
            setInfo(in, out);
        } else if (name.equals("namespace-linkpoint-delete")) {
            NaElement[] link = getLink(in.childGetString("namespace-linkpoint-path-or-id"), out);
            String target = in.childGetString("target-path-or-id");
            if (link == null) {
                return true;
            }
            if (target == null) {
                link[0].childrenGet().remove(link[1]);
                return true;
            }
            NaElement share = getShare(target, out);
            NaElement found = share == null ? null : StandInData.find(StandInData.children(link[1], "target"), "share", share.getAttr("id"));
            if (found == null) {
                fail(out, "The link has no target " + target);
            } else {
                link[1].childrenGet().remove(found);
            }
        } else if (name.equals("namespace-linkpoint-health-check")) {
            NaElement[] link = getLink(in.childGetString("linkpoint-path-or-id"), out);
            if (link != null) {
                out.childAddString("linkpoint-status", status(link[1]));
                out.childAddString("linkpoint-timestamp", now());
            }
        } else if (name.equals("dfs-linkpoint-detail")) {
            NaElement[] link = getLink(in.childGetString("dfs-path-or-id"), out);
            if (link != null) {
                NaElement info = new NaElement("dfs-namespace-info");
                if (link[1].getAttr("snapmirror") != null) {
                    NaElement dp = new NaElement("dfs-dataprotection-info");
                    dp.childAddString("policy-id", link[1].getAttr("dp-policy"));
                    dp.childAddString("secondary-target-path", link[1].getAttr("secondary"));
                    dp.childAddString("snapmirror-id", link[1].getAttr("snapmirror"));
                    NaElement dpLink = new NaElement("dfs-dataprotection-linkpoint-info");
                    dpLink.childAdd(dp);
                    info.childAdd(dpLink);
                }
                NaElement pathInfo = new NaElement("path-info");
                pathInfo.childAdd(info);
                out.childAdd(pathInfo);
            }
        } else {
            return false;
        }
        return true;
    }

    // adds a link with its target, or the target to the link of that name
    private void addLink(NaElement in, NaElement out)
    {
        NaElement root = getRoot(in.childGetString("root-path-or-id"), out);
        NaElement share = root == null ? null : getShare(in.childGetString("target-path-or-id"), out);
        if (share == null) {
            return;
        }
        NaElement link = StandInData.find(StandInData.children(root, "link"), "name", in.childGetString("link-name"));
        if (link == null) {
            link = new NaElement("link");
            link.addAttr("id", _data.newId());
            link.addAttr("name", in.childGetString("link-name"));
            link.addAttr("comment", in.childGetString("comment"));
            link.addAttr("timeout", "1800");
            link.addAttr("dp-state", UNPROTECTED);
            root.childAdd(link);
        } else if (StandInData.find(StandInData.children(link, "target"), "share", share.getAttr("id")) != null) {
            fail(out, uncPath(share) + " is already a target of " + linkPath(root, link));
            return;
        }
        NaElement target = new NaElement("target");
        target.addAttr("share", share.getAttr("id"));
        target.addAttr("referral", "true");
        link.childAdd(target);
        out.childAddString("linkpoint-id", link.getAttr("id"));
        out.childAddString("target-id", share.getAttr("id"));
    }

    // sets a root's or link's timeout and comment, or a link target's referral
    private void setInfo(NaElement in, NaElement out)
    {
        String pathOrId = in.childGetString("dfs-path-or-id");
        NaElement root = getRoot(pathOrId, new NaElement("results"));
        NaElement[] link = root != null ? null : getLink(pathOrId, out);
        NaElement node = root != null ? root : link == null ? null : link[1];
        if (node == null) {
            return;
        }
        String target = in.childGetString("target-path-or-id");
        if (target == null) {
            node.addAttr("timeout", in.childGetString("timeout"));
            node.addAttr("comment", in.childGetString("comment"));
            return;
        }
        NaElement share = getShare(target, out);
        NaElement found = share == null ? null : StandInData.find(StandInData.children(node, "target"), "share", share.getAttr("id"));
        if (found == null) {
            fail(out, "The link has no target " + target);
        } else {
            found.addAttr("referral", in.childGetString("is-referral-online"));
        }
    }

    //------------------------------------------------------------------------------------------
    // data protection

    private NaElement listMirrors(NaElement in)
    {
        String share = in.childGetString("target-path-or-id");
        String id = in.childGetString("snapmirror-id");
        NaElement list = new NaElement("dataprotection-snapmirror-list");
        for (Iterator i = all("snapmirror").iterator(); i.hasNext();) {
            NaElement mirror = (NaElement) i.next();
            if ((share == null || share.equals(mirror.getAttr("share"))) && (id == null || id.equals(mirror.getAttr("id")))) {
                NaElement info = new NaElement("dataprotection-snapmirror-info");
                info.childAddString("snapmirror-id", mirror.getAttr("id"));
                info.childAddString("snapmirror-source-name", mirror.getAttr("source"));
                info.childAddString("snapmirror-destination-name", mirror.getAttr("destination"));
                list.childAdd(info);
            }
        }
        return list;
    }

    private static NaElement protectionPolicyInfo(NaElement policy)
    {
        NaElement generic = new NaElement("policy-generic-info");
        generic.childAddString("policy-name", policy.getAttr("name"));
        generic.childAddString("policy-id", policy.getAttr("id"));
        generic.childAddString("policy-type", "dataprotection");
        NaElement genericPolicy = new NaElement("generic-policy");
        genericPolicy.childAdd(generic);
        NaElement parameters = new NaElement("policy-dataprotection-parameters");
        parameters.childAddString("userdefined-script", policy.getAttr("script"));
        parameters.childAddString("is-break-on-failover", policy.getAttr("break-on-failover"));
        parameters.childAddString("is-automatic-failover", policy.getAttr("automatic-failover"));
        parameters.childAddString("retry-count", policy.getAttr("retry-count"));
        NaElement policyParameters = new NaElement("policy-parameters");
        policyParameters.childAdd(parameters);
        NaElement info = new NaElement("policy-info");
        info.childAdd(genericPolicy);
        info.childAdd(policyParameters);
        return info;
    }

    // a data protection policy by its id or name, or null after failing the request
    private NaElement getProtectionPolicy(String idOrName, NaElement out)
    {
        NaElement policy = StandInData.find(all("protection-policy"), "id", idOrName);
        policy = policy != null ? policy : StandInData.find(all("protection-policy"), "name", idOrName);
        if (policy == null) {
            fail(out, "There is no data protection policy " + idOrName);
        }
        return policy;
    }

    // sets the policy's name (when given and free) and parameters; false after failing the request
    private boolean setProtectionPolicy(NaElement policy, String name, NaElement in, NaElement out)
    {
        NaElement other = name == null ? null : StandInData.find(all("protection-policy"), "name", name);
        if (other != null && other != policy) {
            fail(out, "A policy named " + name + " already exists");
            return false;
        }
        if (name != null) {
            policy.addAttr("name", name);
        }
        NaElement parameters = in.childGet("policy-parameters").childGet("policy-dataprotection-parameters");
        String script = parameters.childGetString("userdefined-script");
        policy.addAttr("script", script == null ? "" : script);
        policy.addAttr("break-on-failover", parameters.childGetString("is-break-on-failover"));
        policy.addAttr("automatic-failover", parameters.childGetString("is-automatic-failover"));
        policy.addAttr("retry-count", parameters.childGetString("retry-count"));
        return true;
    }

    private boolean answerProtection(String name, NaElement in, NaElement out)
    {
        if (name.equals("policy-dataprotection-snapmirror-create")) {
            NaElement policy = new NaElement("protection-policy");
            if (setProtectionPolicy(policy, in.childGetString("policy-name"), in, out)) {
                policy.addAttr("id", _data.newId());
                ns().childAdd(policy);
                out.childAddString("policy-id", policy.getAttr("id"));
            }
        } else if (name.equals("policy-dataprotection-snapmirror-modify")) {
            NaElement policy = getProtectionPolicy(in.childGetString("policy-id-or-name"), out);
            String newName = in.childGetString("policy-new-name");
            if (policy != null) {
                setProtectionPolicy(policy, newName == null || newName.length() == 0 ? null : newName, in, out);
            }
        } else if (name.equals("policy-destroy")) {
            // only the data protection policies: the other policies' requests go on to their own API
            NaElement policy = StandInData.find(all("protection-policy"), "id", in.childGetString("policy-id-or-name"));
            if (policy == null) {
                return false;
            }
            ns().childrenGet().remove(policy);
        } else if (name.equals("dataprotection-snapmirror-status-get")) {
            NaElement mirror = getMirror(in.childGetString("snapmirror-id"), out);
            if (mirror != null) {
                out.childAddString("snapmirror-state", mirror.getAttr("state"));
                out.childAddString("snapmirror-status", mirror.getAttr("status"));
                out.childAddString("snapmirror-progress", mirror.getAttr("progress"));
            }
        } else if (name.startsWith("dataprotection-linkpoint-")) {
            NaElement[] link = getLink(in.childGetString("dfs-path-or-id"), out);
            if (link != null) {
                changeProtection(name.substring("dataprotection-linkpoint-".length()), link[1], in, out);
            }
        } else {
            return false;
        }
        return true;
    }

    private NaElement getMirror(String id, NaElement out)
    {
        NaElement mirror = StandInData.find(all("snapmirror"), "id", id);
        if (mirror == null) {
            fail(out, "There is no SnapMirror " + id);
        }
        return mirror;
    }

    // enable, disable, failover or modify the protection of a link
    private void changeProtection(String action, NaElement link, NaElement in, NaElement out)
    {
        String policy = in.childGetString("policy-name-or-id");
        if (policy != null && getProtectionPolicy(policy, out) == null) {
            return;
        }
        if (action.equals("enable")) {
            NaElement mirror = getMirror(in.childGetString("snapmirror-id"), out);
            if (mirror != null) {
                String destination = mirror.getAttr("destination");
                link.addAttr("dp-state", PROTECTED);
                link.addAttr("dp-policy", getProtectionPolicy(policy, out).getAttr("id"));
                link.addAttr("snapmirror", mirror.getAttr("id"));
                link.addAttr("secondary", "\\\\" + destination.substring(0, destination.indexOf(':')) + "\\"
                    + in.childGetString("secondary-share-name"));
            }
        } else if (action.equals("disable")) {
            if ("true".equals(in.childGetString("is-delete-snapmirror"))) {
                ns().childrenGet().remove(StandInData.find(all("snapmirror"), "id", link.getAttr("snapmirror")));
            }
            link.addAttr("dp-state", UNPROTECTED);
            link.addAttr("dp-policy", null);
            link.addAttr("snapmirror", null);
            link.addAttr("secondary", null);
        } else if (action.equals("failover")) {
            link.addAttr("dp-state", FAILED_OVER);
            NaElement mirror = StandInData.find(all("snapmirror"), "id", link.getAttr("snapmirror"));
            if (mirror != null) {
                mirror.addAttr("state", "broken-off");
            }
        } else if (action.equals("modify")) {
            link.addAttr("dp-policy", getProtectionPolicy(policy, out).getAttr("id"));
        } else {
            fail(out, "Unable to find API: dataprotection-linkpoint-" + action);
        }
    }

    //------------------------------------------------------------------------------------------
    // SRM

    // an SRM path by the id of its share (target), or null after failing the request
    private NaElement getSRMPath(String targetId, NaElement out)
    {
        NaElement path = StandInData.find(all("srm-path"), "share", targetId);
        if (path == null) {
            fail(out, "There is no SRM path for target " + targetId);
        }
        return path;
    }

    private NaElement listSRM(String family, NaElement in, NaElement out)
    {
        String targetId = in.childGetString("target-path-or-id");
        if (family.equals("report-srm-path-list")) {
            String agent = in.childGetString("srm-agent-name-or-ip-or-id");
            NaElement list = new NaElement("srm-path-list");
            for (Iterator i = all("srm-path").iterator(); i.hasNext();) {
                NaElement path = (NaElement) i.next();
                if ((targetId == null || targetId.equals(path.getAttr("share")))
                    && (agent == null || agent.equals(path.getAttr("agent")))) {
                    list.childAdd(srmPathInfo(path));
                }
            }
            return list;
        } else if (family.equals("report-srm-schedule-list")) {
            NaElement list = new NaElement("srm-schedule-list");
            for (Iterator i = all("srm-schedule").iterator(); i.hasNext();) {
                NaElement info = new NaElement("srm-schedule-info");
                info.childAddString("schedule-name", ((NaElement) i.next()).getAttr("name"));
                list.childAdd(info);
            }
            return list;
        } else if (!family.equals("report-file-type-list") && !family.equals("report-file-properties-list")
            && !family.equals("report-storage-consumed-list")) {
            return null;
        }
        NaElement path = getSRMPath(targetId, out);
        if (path == null) {
            return null;
        }
        Vector files = StandInData.children(path, "file");
        if (family.equals("report-file-type-list")) {
            return filesByType(files);
        } else if (family.equals("report-file-properties-list")) {
            return fileProperties(files, in.childGetString("sort-column"), in.childGetString("sort-order"));
        }
        NaElement share = getShare(targetId, out);
        long used = 0;
        TreeSet directories = new TreeSet();
        for (Iterator i = files.iterator(); i.hasNext();) {
            NaElement file = (NaElement) i.next();
            used += Long.parseLong(file.getAttr("size"));
            directories.add(file.getAttr("path"));
        }
        NaElement info = new NaElement("report-storage-consumed-info");
        info.childAddString("target-path", uncPath(share));
        info.childAddString("target-local-path", share.getAttr("path"));
        info.childAddString("total-space-used", String.valueOf(used));
        info.childAddString("target-protocol", "cifs");
        info.childAddString("total-file-count", String.valueOf(files.size()));
        info.childAddString("total-directory-count", String.valueOf(directories.size()));
        NaElement list = new NaElement("report-storage-consumed-list");
        list.childAdd(info);
        return list;
    }

    private NaElement srmPathInfo(NaElement path)
    {
        NaElement info = new NaElement("report-srm-path-info");
        info.childAddString("target-id", path.getAttr("share"));
        info.childAddString("target-path", uncPath(getShare(path.getAttr("share"), null)));
        info.childAddString("srm-path-id", path.getAttr("id"));
        info.childAddString("srm-agent-name", path.getAttr("agent"));
        info.childAddString("schedule-name", path.getAttr("schedule"));
        long started = Long.parseLong(path.getAttr("last-walk-started"));
        long finished = Long.parseLong(path.getAttr("last-walk-finished"));
        info.childAddString("last-walk-started", String.valueOf(started));
        info.childAddString("last-walk-finished", String.valueOf(finished));
        info.childAddString("last-walk-duration", String.valueOf(finished >= started ? finished - started : 0));
        info.childAddString("walk-status", path.getAttr("walk-status"));
        return info;
    }

    // the count and bytes of the files by their type (the name's extension)
    private static NaElement filesByType(Vector files)
    {
        TreeMap types = new TreeMap();
        for (Iterator i = files.iterator(); i.hasNext();) {
            NaElement file = (NaElement) i.next();
            String name = file.getAttr("name");
            String type = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
            long[] sums = (long[]) types.get(type);
            if (sums == null) {
                types.put(type, sums = new long[2]);
            }
            sums[0]++;
            sums[1] += Long.parseLong(file.getAttr("size"));
        }
        NaElement list = new NaElement("files-by-type-list");
        for (Iterator i = types.keySet().iterator(); i.hasNext();) {
            String type = (String) i.next();
            long[] sums = (long[]) types.get(type);
            NaElement info = new NaElement("file-type-info");
            info.childAddString("file-type", type);
            info.childAddString("file-count", String.valueOf(sums[0]));
            info.childAddString("bytes-used", String.valueOf(sums[1]));
            list.childAdd(info);
        }
        return list;
    }

    // the files sorted by that column (file-size or file-*-time) in that order (asc or desc, any case)
    private static NaElement fileProperties(Vector files, String column, String order)
    {
        final String attr = column.substring("file-".length());
        final boolean descending = "desc".equalsIgnoreCase(order);
        Vector sorted = new Vector(files);
        Collections.sort(sorted, new Comparator() {
            public int compare(Object a, Object b)
            {
                long c = Long.parseLong(((NaElement) a).getAttr(attr)) - Long.parseLong(((NaElement) b).getAttr(attr));
                return (descending ? -1 : 1) * (c < 0 ? -1 : c > 0 ? 1 : 0);
            }
        });
        NaElement list = new NaElement("file-info-list");
        for (Iterator i = sorted.iterator(); i.hasNext();) {
            NaElement file = (NaElement) i.next();
            NaElement info = new NaElement("file-info");
            String[] attrs = { "name", "owner", "path", "size", "access-time", "creation-time", "modification-time" };
            for (int a = 0; a < attrs.length; a++) {
                info.childAddString("file-" + attrs[a], file.getAttr(attrs[a]));
            }
            list.childAdd(info);
        }
        return list;
    }

    private boolean answerSRM(String name, NaElement in, NaElement out)
    {
        if (!name.startsWith("report-srm-")) {
            return false;
        }
        String targetPathOrId = in.childGetString("target-path-or-id");
        if (name.equals("report-srm-path-add")) {
            NaElement share = getShare(targetPathOrId, out);
            if (share == null) {
                return true;
            }
            if (StandInData.find(all("srm-path"), "share", share.getAttr("id")) != null) {
                fail(out, "There is an SRM path for " + targetPathOrId + " already");
                return true;
            }
            NaElement path = new NaElement("srm-path");
            path.addAttr("id", _data.newId());
            path.addAttr("share", share.getAttr("id"));
            path.addAttr("agent", in.childGetString("srm-agent-name-or-ip-or-id"));
            path.addAttr("schedule", in.childGetString("srm-schedule-name-or-id"));
            path.addAttr("walk-status", "unknown");
            path.addAttr("last-walk-started", "0");
            path.addAttr("last-walk-finished", "0");
            ns().childAdd(path);
            return true;
        }
        NaElement path = getSRMPath(targetPathOrId, out);
        if (path == null) {
            return true;
        }
        if (name.equals("report-srm-path-modify")) {
            path.addAttr("schedule", in.childGetString("srm-schedule-name-or-id"));
        } else if (name.equals("report-srm-path-delete")) {
            ns().childrenGet().remove(path);
        } else if (name.equals("report-srm-walk-start")) {
            path.addAttr("walk-status", "started");
            // In this stub a walk gets only this status and start time. No files are scanned and
            // the walk never completes, so the status stays started until report-srm-walk-stop
            // marks it failed.
            path.addAttr("last-walk-started", now());
        } else if (name.equals("report-srm-walk-stop")) {
            // a walk that is stopped does not complete
            path.addAttr("walk-status", "failed");
            path.addAttr("last-walk-finished", now());
        } else {
            return false;
        }
        return true;
    }
}
