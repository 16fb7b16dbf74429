/*
 * Builds a lazily expanded tree for picking a domain, CIFS server, share or agent from a DFM
 * server, and opens it in a PathChooserDialog. addNodes fills the first level with one DomainNode
 * per domain and keeps that set as the root. Each node's getChildren queries DFM only when that
 * node is expanded, and what it returns depends on the chooser's selection type. Nodes are
 * selectable exactly when they are leaves, so the selection type also decides which level the user
 * can pick. The static show methods build a chooser, optionally reject an empty root, and return
 * the dialog's result string.
 */
package netapp.sumo.client.namespace.util;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.TreeChooser;
import netapp.sumo.toolkit.gui.util.TreeChooserNode;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
  Tree chooser for picking a domain, server, share or agent known to DFM.
 */
public class PathChooser extends TreeChooser {
    /**
     * The four selection types set where the tree stops: DOMAIN at domains, SERVER at CIFS servers
     * under a domain, SHARE at shares under those servers, and AGENT at agents under a domain.
     */
    public static final int            DOMAIN_TYPE = 1;
    public static final int            SERVER_TYPE = 2;
    public static final int            SHARE_TYPE = 3;
    public static final int            AGENT_TYPE = 4;

    private int _selectionType = SHARE_TYPE;
    /**
     * Domain names found by getAllDomains; null when the domain lookup threw, which
     * showServerChooser and showShareChooser treat the same as an empty set.
     */
    private TreeSet                     _root;

    public PathChooser(int selectionType) {
        this(Sumo.getCurrentDFM(), selectionType);
    }

    public PathChooser(DFM server, int selectionType) {
        super(server);
        _selectionType = selectionType;
    }

    /**
     * Only the first level is filled here; deeper levels are produced on demand by each node's
     * getChildren.
     */
    public void addNodes(DefaultMutableTreeNode parent) {
        // 1st level : The list of domains in DFM.
        setRoot(getAllDomains(parent));
    }

    public void setRoot(TreeSet root) {
        _root = root;
    }
    public TreeSet getRoot() {
        return _root;
    }

    int getSelectionType() {
        return _selectionType;
    }

    public static String showDomainChooser(JFrame parent, DFM server) {
        PathChooser filer = new PathChooser(server, DOMAIN_TYPE);
        PathChooserDialog dlg = new PathChooserDialog(parent, filer);
        return dlg.display();
    }

    /**
     * Returns null without opening the dialog when the root is null or empty, after showing an
     * explanatory error; otherwise returns whatever the dialog returns.
     */
    public static String showServerChooser(JFrame parent, DFM server) {
        PathChooser filer = new PathChooser(server, SERVER_TYPE);
        if (filer.getRoot() == null || filer.getRoot().size() == 0) {
            Dialog.showErrorDialog(null , "Select a server", "There is no host known to DFM yet. To add hosts to DFM, you can do either:"+"\n"+"1. Run the discovery process on the DFM server."+"\n"+"2. Manually add hosts to DFM using the DFM CLI.");
        } else {
            PathChooserDialog dlg = new PathChooserDialog(parent, filer);
            return dlg.display();
        }
        return null;
    }

    /**
     * Unlike the server and share choosers, this does not check the root and opens the dialog even
     * when no domains were found.
     */
    public static String showAgentChooser(JFrame parent, DFM server) {
        PathChooser filer = new PathChooser(server, AGENT_TYPE);
        PathChooserDialog dlg = new PathChooserDialog(parent, filer);
        return dlg.display();
    }

    public static String showShareChooser(JFrame parent, DFM server) {
        PathChooser filer = new PathChooser(server, SHARE_TYPE);
        if (filer.getRoot() == null || filer.getRoot().size() == 0) {
            Dialog.showErrorDialog(null , "Select a share", "There is no host, capable of hosting a share, known to DFM yet. To add hosts to DFM, you can do either:"+"\n"+"1. Run the discovery process on the DFM server."+"\n"+"2. Manually add hosts to DFM using the DFM CLI.");
        } else {
            PathChooserDialog dlg = new PathChooserDialog(parent, filer);
            return dlg.display();
        }
        return null;
    }

    /**
     * Adds one DomainNode per name in the set's iteration order. Any exception is shown in an
     * error dialog and swallowed, so the result is null if getDomains itself failed, or the full
     * set if adding nodes stopped partway.
     */
    private TreeSet getAllDomains(DefaultMutableTreeNode parent) {
        TreeSet list = null;
        try {
            list = Root.getDomains((DFM)getServer());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                parent.add(new DomainNode(this, name));
            }
        } catch (Exception e) {
            Dialog.showErrorDialog(null, "Domain List Error", e.getMessage());
        }
        return list;
    }

    /**
     * Adds one ServerNode per CIFS server name under parent; on failure it shows an error and
     * keeps any nodes already added.
     */
    private void getAllServers(DefaultMutableTreeNode parent) {
        try {
            TreeSet list = (TreeSet) Host.getCIFSServers((DFM)getServer());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                parent.add(new ServerNode(this, name));
            }
        } catch (Exception e) {
            Dialog.showErrorDialog(null, "Server List Error", e.getMessage());
        }
    }

    // ------------------------------------------------------------------------
    // InnerClass for DomainNode
    // ------------------------------------------------------------------------
    private static class DomainNode extends TreeChooserNode {
        private final PathChooser chooser;

        /**
         * Each node keeps the chooser so that getChildren and isLeaf can read its selection type
         * and DFM server.
         */
        DomainNode(PathChooser chooser, String name) {
            super(name);
            this.chooser = chooser;
            setIcon(IconFactory.getIcon(IconFactory.DOMAIN));
        }
        /**
         * For SERVER and SHARE types the children are the domain's CIFS servers, for AGENT they
         * are its agents, and for DOMAIN the vector stays empty. A lookup failure shows an error
         * and returns the children gathered so far.
         */
        public Vector getChildren() {
            Vector children = new Vector();
            try {
                if (chooser._selectionType == SERVER_TYPE || chooser._selectionType == SHARE_TYPE) {
                    TreeSet servers = (TreeSet) Host.getDomainCIFSServers((DFM)chooser.getServer(), getId());
                    for (Iterator it = servers.iterator(); it.hasNext(); ) {
                        String server = (String) it.next();
                        children.addElement(new ServerNode(chooser, server));
                    }
                } else if (chooser._selectionType == AGENT_TYPE) {
                    TreeSet agents = (TreeSet) Host.getAgents((DFM)chooser.getServer(), getId());
                    for (Iterator it = agents.iterator(); it.hasNext(); ) {
                        String agent = (String) it.next();
                        children.addElement(new AgentNode(chooser, agent));
                    }
                }       
            } catch (NaException e) {
                Dialog.showErrorDialog(null, "Server List Error", e.getMessage());
            }
            return children;
        }
        /**
         * Selectable only when a leaf, which for a domain means only in DOMAIN_TYPE.
         */
        public boolean isNodeSelectable() {
            return isLeaf();
        }
        public boolean isLeaf() {
            if (chooser._selectionType == DOMAIN_TYPE) return true;
            return false;
        }
    };

    // ------------------------------------------------------------------------
    // InnerClass for ServerNode
    // ------------------------------------------------------------------------
    private static class ServerNode extends TreeChooserNode {
        private final PathChooser chooser;

        ServerNode(PathChooser chooser, String name) {
            super(name);
            this.chooser = chooser;
            setIcon(IconFactory.getIcon(IconFactory.SERVER));
        }
        /**
         * Lists the shares (targets) of this server as ShareNodes; a failed lookup shows an error
         * and returns the shares gathered so far.
         */
        public Vector getChildren() {
            Vector children = new Vector();

            try {
                // The inherited _id is used as the server name both for the DFM query and for each
                // share's UNC path.
                TreeSet targets = (TreeSet) Target.getTargets((DFM)chooser.getServer(), _id);
                for (Iterator it = targets.iterator(); it.hasNext(); ) {
                    Target target = (Target) it.next();
                    String name = target.getName();
                    children.addElement(new ShareNode(chooser, _id, name));
                }
            } catch (NaException e) {
                Dialog.showErrorDialog(null, "Share List Error", e.getMessage());
            }
            return children;
        }
        public boolean isNodeSelectable() {
            return isLeaf();
        }
        /**
         * A server is a leaf only in SERVER_TYPE; in SHARE_TYPE it expands to its shares and
         * cannot itself be picked.
         */
        public boolean isLeaf() {
            if (chooser._selectionType == SERVER_TYPE) return true;
            return false;
        }
    };

    // ------------------------------------------------------------------------
    // InnerClass for AgentNode
    // ------------------------------------------------------------------------
    private static class AgentNode extends TreeChooserNode {
        private final PathChooser chooser;

        AgentNode(PathChooser chooser, String name) {
            super(name);
            this.chooser = chooser;
            setIcon(IconFactory.getIcon(IconFactory.SERVER));
        }
        /**
         * Agents are always leaves, so they have no children and are always selectable.
         */
        public Vector getChildren() {
            return null;
        }
        public boolean isNodeSelectable() {
            return isLeaf();
        }
        public boolean isLeaf() {
            return true;
        }
    }

    // ------------------------------------------------------------------------
    // InnerClass for ShareNode
    // ------------------------------------------------------------------------
    private static class ShareNode extends TreeChooserNode {
        private final PathChooser chooser;
        private String            _shareUNCPath;

        /**
         * Builds the UNC path from the two names; for server "filer1" and share "data" it is
         * \\filer1\data.
         */
        ShareNode(PathChooser chooser, String serverName, String shareName) {
            super(shareName);
            this.chooser = chooser;
            _shareUNCPath = "\\\\" + serverName + "\\" + shareName;
            setIcon(IconFactory.getIcon(IconFactory.NAMESPACE_TARGET));
        }

        public Vector getChildren() {
            return null;
        }
        public boolean isNodeSelectable() {
            return isLeaf();
        }
        public boolean isLeaf() {
            return true;
        }
        /**
         * Overrides the id with the UNC path, so code reading this node's id gets the full
         * \\server\share path rather than the bare share name.
         */
        public String getId() {
            return _shareUNCPath;
        }
    };

    /**
     * Opens a share chooser against the DFM server given as the first argument, using the second
     * and third as user and password over HTTP; fewer than three arguments print the usage line.
     */
    public static void main(String[] args) {
        try {
            DFM server = new DFM(args[0], new Credentials(args[1], args[2]));
            server.setTransportHTTP();
            PathChooser.showShareChooser(null, server);
        } catch (ArrayIndexOutOfBoundsException e) {
             System.out.println("usage:PathChooser {dfmserver} {user} {passwd}");
        } catch (Exception e) {
             e.printStackTrace();
        }
    }
}
