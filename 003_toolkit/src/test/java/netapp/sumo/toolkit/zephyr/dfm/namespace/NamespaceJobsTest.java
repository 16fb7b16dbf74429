/*
 * Exercises namespace jobs (DFS roots, links, targets, shares, data protection and SRM paths)
 * against a StandInServer that is built and started anew before each test and stopped after it.
 * Because of that, one test's creates and deletes never reach another. Every test uses an admin
 * DFM on the server's HTTPS port. The helpers look up roots by full name and links by name through
 * fresh listings and return null when nothing matches, which lets a test confirm a delete. Most
 * tests create an object, read it back from a listing, change it, then delete it and check that it
 * is gone.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.SnapMirror;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The namespace jobs of the toolkit (roots, links, targets, data protection, SRM) against a fresh stand-in each. */
class NamespaceJobsTest
{
    /**
     * These are instance fields, so each test gets its own server and DFM from start.
     */
    StandInServer server;
    DFM dfm;

    @BeforeEach
    void start() throws Exception
    {
        File stubs = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();
        server = new StandInServer(new File(stubs, "standin-data.xml"), new File(stubs, "keystore.jks"));
        server.start(0, 0, 0, 0);
        dfm = new DFM("dfm.example", new Credentials("admin", "admin-pw"));
        dfm.setPort(server.getDfmHttpsPort());
    }

    @AfterEach
    void stop()
    {
        server.stop();
    }

    /**
     * Roots print by full name and links by name; anything else is cast to Target and printed by
     * UNC path, joined with single spaces.
     */
    static String names(Vector objects)
    {
        StringBuffer s = new StringBuffer();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            Object o = i.next();
            s.append(o instanceof Root ? ((Root) o).getFullName() : o instanceof Link ? ((Link) o).getName()
                : ((Target) o).getUNCPath()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Fetches the roots again on every call, so it sees the server's current state; null means no
     * root has that full name.
     */
    Root root(String path) throws NaException
    {
        for (Iterator i = Root.getRoots(dfm).iterator(); i.hasNext();) {
            Root root = (Root) i.next();
            if (root.getFullName().equals(path)) {
                return root;
            }
        }
        return null;
    }

    /**
     * A Target with only its UNC path set, enough to name a link target or the share a target
     * points at.
     */
    static Target target(String path)
    {
        Target target = new Target();
        target.setUNCPath(path);
        return target;
    }

    /**
     * Lists the root's links through the DFM on each call; null means no link has that name.
     */
    Link link(Root root, String name) throws NaException
    {
        for (Iterator i = root.getLinks(dfm).iterator(); i.hasNext();) {
            Link link = (Link) i.next();
            if (link.getName().equals(name)) {
                return link;
            }
        }
        return null;
    }

    @Test
    void browsesRootsWithTheirLinksAndTargets() throws Exception
    {
        Vector roots = Root.getRoots(dfm);
        // In Java source each doubled backslash is one character, so the expected text begins with
        // two backslashes.
        assertEquals("\\\\EXAMPLE\\eng", names(roots));
        Root eng = (Root) roots.get(0);
        assertTrue(eng.isDomain());
        assertEquals("Online", eng.getStatus());
        assertEquals("\\\\filer1.example\\eng", names(eng.getTargets()));
        Vector links = eng.getLinks(dfm);
        assertEquals("docs archive", names(links));
        Link docs = (Link) links.get(0);
        assertEquals("\\\\filer1.example\\docs \\\\filer2.example\\docs", names(docs.getTargets()));
        assertEquals("Online", docs.getStatus());
        // DP states are compared as raw numbers: 2 for the online docs link and 1 for the offline
        // second link.
        assertEquals(2, docs.getDpState());
        assertEquals("Offline", ((Link) links.get(1)).getStatus());
        assertEquals(1, ((Link) links.get(1)).getDpState());
        eng.checkHealth(true);
        assertEquals("Online", eng.getStatus());
    }

    @Test
    void createsChecksAndDeletesAStandaloneRoot() throws Exception
    {
        Root root = new Root();
        root.setParentServer(dfm);
        root.setName("tools");
        root.setServerName("filer2.example");
        root.setShareName("tools");
        root.setIsStandalone(true);
        root.setComment("Tools");
        root.setCacheTimeout("600");
        // Comment and cache timeout are checked on the copy found in the listing, not on the local
        // object.
        root.create();
        root.saveSettings();
        // A standalone root is listed by its server and share name, not by the name set with
        // setName.
        Root listed = root("\\\\filer2.example\\tools");
        assertEquals("Tools", listed.getComment());
        assertEquals("600", listed.getCacheTimeout());
        // the health check finds the root by its id, not by its short name \\filer2\tools
        listed.checkHealth(false);
        assertEquals("Online", listed.getStatus());
        // Creating the same root a second time throws NaException.
        assertThrows(NaException.class, () -> root.create());
        listed.deleteRoot();
        assertNull(root("\\\\filer2.example\\tools"));

        // A root whose share does not exist on the server is rejected at create.
        Root unshared = new Root();
        unshared.setParentServer(dfm);
        unshared.setName("none");
        unshared.setServerName("filer2.example");
        unshared.setShareName("no-such-share");
        unshared.setIsStandalone(true);
        assertThrows(NaException.class, () -> unshared.create());
    }

    @Test
    void addsALinkAndTargetsChangesAndRemovesThem() throws Exception
    {
        Root eng = root("\\\\EXAMPLE\\eng");
        Link link = new Link("tools");
        link.setParentServer(dfm);
        // The link is tied to the eng root by its id, and its targets are set before addLink sends
        // it.
        link.setRootId(eng.getId());
        link.setComment("Tools");
        link.setCacheTimeout("900");
        Vector targets = new Vector();
        targets.add(target("\\\\filer2.example\\tools"));
        link.setTargets(targets);
        link.addLink();
        link.saveSettings();
        // The root is refreshed before the lookup, and the listed copy must carry the id the local
        // link got from addLink.
        eng.refresh();
        Link listed = link(eng, "tools");
        assertEquals(link.getId(), listed.getId());
        assertEquals("900", listed.getCacheTimeout());

        // addLink with a Target adds that target to an existing link; adding the same target again
        // throws NaException.
        listed.addLink(target("\\\\filer1.example\\docs"));
        assertThrows(NaException.class, () -> listed.addLink(target("\\\\filer1.example\\docs")));
        listed.refresh();
        // The original target comes first and the added one second, which is why the indexes 0 and
        // 1 below pick them.
        assertEquals("\\\\filer2.example\\tools \\\\filer1.example\\docs", names(listed.getTargets()));
        Target docs = (Target) listed.getTargets().get(1);
        // Only the referral flag changes, on the target taken from the listing, and that target's
        // own saveSettings stores it.
        docs.setReferralEnabled(false);
        docs.saveSettings();
        listed.removeTarget((Target) listed.getTargets().get(0));
        listed.refresh();
        assertEquals("\\\\filer1.example\\docs", names(listed.getTargets()));
        // After the first target is removed, the remaining one keeps the referral flag saved
        // above.
        assertFalse(((Target) listed.getTargets().get(0)).getReferralEnabled());

        listed.deleteLink();
        eng.refresh();
        assertNull(link(eng, "tools"));
    }

    @Test
    void importsPushesAndComparesARootOfADfsServer() throws Exception
    {
        // The DFS server reports one root; pulling it with false gives an image whose links carry
        // full paths, and no root is added to the DFM, as the null check confirms.
        assertEquals("[\\\\filer2.example\\projects]", Root.getRootsFromDFSServer("filer2.example", dfm).toString());
        Root image = Root.pullRootFromDFSServer("\\\\filer2.example\\projects", false, true, dfm);
        assertEquals("\\\\filer2.example\\projects\\tools", names(image.getLinks()));
        assertNull(root("\\\\filer2.example\\projects"));
        // Pulling with true adds the root, and its links, listed through the DFM, carry short
        // names.
        Root.pullRootFromDFSServer("\\\\filer2.example\\projects", true, true, dfm);
        Root imported = root("\\\\filer2.example\\projects");
        assertEquals("tools", names(imported.getLinks(dfm)));
        assertTrue(imported.pushImageToServer(false).isCompletelySuccessful());
        // The compare text must report one link in the namespace, matching the single imported
        // link.
        assertTrue(imported.getNamespaceCompare().indexOf("Links in the namespace :1") >= 0);
    }

    @Test
    void listsChecksAndAddsSharesAndTheirConnections() throws Exception
    {
        // The second filer lists four shares, in this order.
        assertEquals("\\\\filer2.example\\archive \\\\filer2.example\\docs \\\\filer2.example\\projects \\\\filer2.example\\tools",
            names(new Vector(Target.getTargets(dfm, "filer2.example"))));
        // The static health check on a path returns a Target whose status is read at once.
        assertEquals("Offline", Target.checkHealth(dfm, true, "\\\\filer2.example\\archive").getStatus());
        Target share = new Target();
        share.setParentServer(dfm);
        share.setHostName("filer1.example");
        share.setName("home");
        share.setMountPoint("/vol/vol1/home");
        // add gives the share an id and raises the first filer's share count to 3; adding it again
        // throws NaException.
        share.add(true);
        assertNotNull(share.getId());
        assertEquals(3, Target.getTargets(dfm, "filer1.example").size());
        assertThrows(NaException.class, () -> share.add(true));

        // Connection data is looked up by target id 201, which is the docs share, with 12 current
        // connections.
        ShareConnection connection = ShareConnection.getShareConnectionObject(dfm, "201");
        assertEquals("docs", connection.getName());
        assertEquals("12", connection.getCurrentConnections());
    }

    @Test
    void protectsFailsOverAndUnprotectsALink() throws Exception
    {
        ProtectionPolicy policy = new ProtectionPolicy("Hourly");
        policy.setParentServer(dfm);
        policy.setRetryCount(5);
        // The first create succeeds; a copy built from the policy has the same name, so its create
        // reports failure instead of throwing.
        assertTrue(policy.create().isCompletelySuccessful());
        ProtectionPolicy sameName = new ProtectionPolicy(policy);
        sameName.setParentServer(dfm);
        assertFalse(sameName.create().isCompletelySuccessful());
        // setNewName followed by saveSettings renames the policy; the listing then shows the
        // policy with id 400, which the test did not create, before the renamed one.
        policy.setNewName("Hourly mirror");
        assertTrue(policy.saveSettings().isCompletelySuccessful());
        assertEquals("[ProtectionPolicy[name=Mirror nightly,id=400], ProtectionPolicy[name=Hourly mirror,id=" + policy.getId() + "]]",
            ProtectionPolicy.getPolicies(dfm).getData().toString());

        Link docs = link(root("\\\\EXAMPLE\\eng"), "docs");
        // Mirrors for target id 201 come keyed by host and volume path, and the chosen mirror
        // needs the DFM set before it can act.
        Hashtable mirrors = (Hashtable) SnapMirror.getSnapMirrors(dfm, "201").getData();
        SnapMirror mirror = (SnapMirror) mirrors.get("filer2.example:/vol/vol1");
        mirror.setParentServer(dfm);
        // Protection takes the link id, a secondary share name and the policy id; afterwards the
        // link's secondary share is docs_dr on the mirror's host.
        assertTrue(mirror.mirrorLink(docs.getId(), "docs_dr", policy.getId()).isCompletelySuccessful());
        docs.refresh();
        assertTrue(docs.isProtectionEnabled());
        assertTrue(docs.getDpDetails().isCompletelySuccessful());
        assertEquals("\\\\filer2.example\\docs_dr", docs.getSecondaryShareName());
        assertEquals(SnapMirror.STATE_SNAPMIRRORED, docs.getSnapMirror().getState());
        // Failover moves the DP state to 6; unmirroring brings it back to 2, the value before
        // protection, and DP details then throw NaException.
        assertTrue(mirror.failoverLink(docs.getId()).isCompletelySuccessful());
        docs.refresh();
        assertEquals(6, docs.getDpState());
        assertTrue(mirror.unMirrorLink(docs.getId(), false, false).isCompletelySuccessful());
        docs.refresh();
        assertEquals(2, docs.getDpState());
        assertThrows(NaException.class, () -> docs.getDpDetails());
        // Deleting the new policy leaves only the policy listed before the test began.
        assertTrue(policy.delete().isCompletelySuccessful());
        assertEquals(1, ((Vector) ProtectionPolicy.getPolicies(dfm).getData()).size());
    }

    @Test
    void addsWalksReportsAndDeletesSrmPaths() throws Exception
    {
        // The first SRM path is on the docs share; the figures joined below are raw used, file
        // count and directory count, in that order.
        SRMPath docs = (SRMPath) SRMPath.getSRMPaths(dfm).get(0);
        assertEquals("\\\\filer1.example\\docs", docs.getTargetPath());
        assertEquals("[Daily, Weekly]", SRMPath.getAllSRMSchedules(dfm).toString());
        TargetStorage storage = TargetStorage.getStorageObject(dfm, docs.getTargetId());
        assertEquals("2686976 3 2", storage.getRawUsed() + " " + storage.getTotalFileCount() + " " + storage.getTotalDirCount());

        SRMPath tools = new SRMPath();
        tools.setParentServer(dfm);
        tools.setTargetPath("\\\\filer2.example\\tools");
        tools.setAgentName("agent1.example");
        tools.setScheduleName("Daily");
        tools.add();
        // Adding the same path twice throws NaException.
        assertThrows(NaException.class, () -> tools.add());
        // The target id is set by hand to 205 before modifyPath changes the schedule to Weekly.
        tools.setTargetId("205");
        tools.modifyPath("Weekly");
        // The walk status reads started after startWalk and failed after stopWalk.
        SRMPath.startWalk(tools);
        assertEquals("started", SRMPath.getWalkStatus(tools));
        SRMPath.stopWalk(tools);
        assertEquals("failed", SRMPath.getWalkStatus(tools));
        // refresh rereads the path from the DFM, so the Weekly schedule read next comes from the
        // server.
        tools.refresh(dfm);
        assertEquals("Weekly", tools.getScheduleName());
        tools.deletePath();
        // Only the original path remains after the delete.
        assertEquals(1, SRMPath.getSRMPaths(dfm).size());
    }
}
