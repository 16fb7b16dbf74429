/*
 * Static helpers and tree operations for DFS link nodes selected in the namespace tree: showing
 * properties, refreshing, health checks, deleting, copy/cut to the clipboard, copying or moving
 * links into another root, and starting a migration wizard. Each SumoTreeOperation subclass
 * decides from the current selection whether it is enabled, then in execute takes the Link held by
 * the selected LinkNode and calls its server-side methods. Failures go to error dialogs, often
 * gathered in a ResultSet first. Deletion works in two steps: execute stores the removed nodes,
 * and updateComponent then detaches them from the shared NamespacesModel tree model. Copy and cut
 * put a LinkTransferable on the system clipboard, while LinkCopyToRootOp rebuilds each link's
 * targets under a destination root and, for a move, deletes the original.
 */
package netapp.sumo.client.namespace.link;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.task.wizard.TaskCreateWizard;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.ProgressBarOperation;
import netapp.sumo.toolkit.gui.util.Selection;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.gui.util.SystemClipboard;
import netapp.sumo.toolkit.util.ApiException;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * LinkOperations class
 * <P> Description: The class contains operations for
 *     Delete(multiple), copy, move(using '-cut'), refresh, migrate, properties and  health check
 *     for single or multiple dfs links
 */

public class LinkOperations {

    private static final String ERRORS_OCCURRED = "The following errors occurred";
    private static final String LINK_DELETE_TITLE = "Deleting Links";
    private static final String LINK_DELETE_ERRORS = "The following errors occurred deleting the links";
    private static final String LINK_DELETE_WARNING = "Deleting DFS links prevents clients from accessing the "+
                        "underlying data through these links, \nbut does not remove the data.";
    /**
     * MessageFormat pattern for a single link; {0} is filled with the link's full name.
     */
    private static final String LINK_SINGLE_DELETE_QUESTION = "Are you sure you want to delete {0}?";
    /**
     * For three selected links, {0} becomes "3", giving "Are you sure you want to delete these 3
     * links?".
     */
    private static final String LINK_MULTIPLE_DELETE_QUESTION = "Are you sure you want to delete these {0} links?";
    private static final String LINK_COPY_TITLE = "Copying Links...";
    private static final String LINK_MOVE_TITLE = "Moving Links...";

    private LinkOperations() {}

    // ----- Menu Operation Methods -----

    public static void linkProperties(SumoTreeOperation sumoOp, STreeComponent stc) {
        // Uses the first focused node; LinkPropertiesOp enables itself only for a single LinkNode
        // selection.
        Link link = getLinkObject(sumoOp);

        LinkProperties lp = new LinkProperties(link, null);
        lp.display();
    }

    // ----- Link delete method -----

    private static List deleteDfsLinks(Component parent, List linkNodes) {

        // Picks the single or multiple question by list size; args holds the one value that either
        // pattern substitutes.
        MessageFormat mf = null;
        Object args[] = new Object[1];
        List deletedNodes = new ArrayList();
        
        if (linkNodes.size() == 1) {
            Link link = (Link)((LinkNode)linkNodes.get(0)).getObject();
            mf = new MessageFormat(LINK_SINGLE_DELETE_QUESTION);
            args[0] = link.getFullName();
        } else {
            mf = new MessageFormat(LINK_MULTIPLE_DELETE_QUESTION);
            args[0] = (new Integer(linkNodes.size())).toString();
        }

        StringBuffer msg = new StringBuffer(LINK_DELETE_WARNING+"\n\n");
        msg.append(mf.format(args));

        // Any answer other than 0 cancels, and the empty list is returned, so the caller removes
        // no tree nodes.
        if (Dialog.showConfirmDialog(parent, LINK_DELETE_TITLE, msg.toString()) != 0) {
            return deletedNodes;
        }

        // Each link gets its own Result, so one failed deletion doesn't stop the rest and the
        // error dialog can list every failure.
        ResultSet rs = new ResultSet();
        Iterator it = linkNodes.iterator();
        while (it.hasNext()) {
            Result result = new Result(0);
            rs.add(result);
            LinkNode linkNode = (LinkNode) it.next();
            Link link = (Link) linkNode.getObject();
            try {
                link.deleteLink();
                result.setOk();
                deletedNodes.add(linkNode);
                // Also drops the link from the parent root's cached links vector, so later
                // duplicate-name checks against that root no longer see it.
                RootNode parentNode = (RootNode)linkNode.getParent();
                parentNode.getObject().getLinks().remove(link);
            } catch (NaException e) {
                // The error is tagged with the link's server name; the node is not added to
                // deletedNodes and stays in the tree.
                result.addException(new ApiException(link.getParentServer().getName(), e));
            }
        }
        if (!rs.isCompletelySuccessful()) {
            Dialog.showScrollErrorDialog(parent, LINK_DELETE_TITLE, LINK_DELETE_ERRORS,
                                         rs, 10, 50);
         }
      return deletedNodes;
    }

    // ----- Misc Methods -----

    public static void refreshParentRoots(Vector links) {
        if (links != null) {
            // Tracks root ids already refreshed so each root is refreshed once; links from roots
            // A, A and B cause two refreshes.
            Vector dfsRootIds = new Vector();
            for (int r = 0; r < links.size(); r++) {
                Link link = (Link) links.elementAt(r);
                String rootId = link.getRootId();

                if (!dfsRootIds.contains(rootId)) {
                    try {
                        NamespacesModel.refreshRoot(rootId);
                    } catch (NaException ne) {
                        Dialog.showErrorDialog(null, "Root Refresh Error", ne.getMessage());
                    }
                    // The id is recorded even when the refresh failed, so a failing root shows its
                    // error dialog only once.
                    dfsRootIds.add(rootId);
                }
            }
        }
    }

    /**
     * Casts the first focused selection node; callers enable themselves only for a single LinkNode
     * selection, which keeps the cast valid.
     */
    private static Link getLinkObject(SumoTreeOperation sumoOp) {
        return (Link)((LinkNode)(sumoOp.getFocusedSelectionNodes())[0]).getObject();
    }

    /**
     * Case-sensitive exact match on the short link name; an empty root, a null links vector or an
     * NaException while reading the links all give false.
     */
    public static boolean linkExistsInRoot(Root root, String linkName) {
        try {
            Vector links = root.getLinks();
            if (links == null || links.size() == 0)
                return false;
            int len = links.size();
            for (int m = 0; m < len; m++) {
                String longLinkName = ((Link)links.elementAt(m)).getName();
                if (longLinkName.equals(linkName))
                    return true;
            }
        } catch (NaException ne) {
            return false;
        }
        return false;
    }

    /**
     * Returns the first name in the destination root that matches the name of any given node; the
     * order follows the destination vector, not the given array. Null means no clash, and it is
     * also returned when reading the links throws.
     */
    public static String linkExistsInRoot(Root root, LinkNode links[]) {
        try {
            Vector dest = root.getLinks();
            if (dest == null || dest.size() == 0)
                return null;
            int destLen = dest.size();
            for (int m = 0; m < destLen; m++) {
                String destLinkName = ((Link)dest.elementAt(m)).getName();
                for (int n = 0; n < links.length; n++) {
                    if (links[n].getObject().getName().equals(destLinkName))
                        return destLinkName;
                }
            }
        } catch (NaException ne) {
            return null;
        }
        return null;
    }

    public static class LinkRefreshOp extends SumoTreeOperation {

        public LinkRefreshOp(STreeComponent stree) { super(stree); }

        public void execute() {
            // Works on the single selected link; a refresh failure of any exception type is shown
            // as an error dialog.
            Link link = (Link) getLinkObject(this);
            if (link==null) return;
            try {
                link.refresh();
            } catch (Exception e) {
                Dialog.showErrorDialog(null, "Link Refresh Error", e.getMessage());
            }
        }

        public boolean isEnabled() {
            return isSingleSelection(LinkNode.class);
        }
    }

    public static class LinkPropertiesOp extends SumoTreeOperation {

        public LinkPropertiesOp(STreeComponent stree) { super(stree); }

        public void execute() {
            linkProperties(this, stree);
        }

        public boolean isEnabled() {
            return isSingleSelection(LinkNode.class);
        }
    }

    public static class LinkCheckHealthOp extends SumoTreeOperation {

        public LinkCheckHealthOp(STreeComponent stree) { super(stree); }

        public void execute() {
            Link link = (Link) getLinkObject(this);
            if (link==null) return;
            try {
                // The dialog reports only that the check finished; any exception from the check
                // skips it and shows the error instead.
                link.checkHealth(true);
                Dialog.showMessageDialog(null, "Link Heath Check",
                     "Link '" + link.getName() + "' health check completed.");

            } catch (Exception e) {
                Dialog.showErrorDialog(null, "Link Check Error", e.getMessage());
            }
        }
        public boolean isEnabled() {
            return isSingleSelection(LinkNode.class);
        }
    }

    public static class LinkDeleteOp extends SumoTreeOperation {
        /**
         * These fields are set only by the component/list constructor; the tree constructor leaves
         * _linkNodes null, so execute falls back to the focused selection.
         */
        Component _comp;
        List _linkNodes;
        List _deletedNodes;
        ResultSet _resultSet;

        public LinkDeleteOp(STreeComponent stree) { 
            super(stree);
        }

        public LinkDeleteOp(Component comp, List linkNodes) {
            // No tree component is given here, and the confirm and error dialogs use _comp as
            // their parent.
            super(null);
            _comp = comp;
            _linkNodes = linkNodes;
        }

        public void execute() { 
            // An explicit node list takes priority over the tree selection; either way the nodes
            // actually deleted end up in _deletedNodes.
            if (_linkNodes != null) {
                _deletedNodes = deleteDfsLinks(_comp, _linkNodes);
            } else {
                List linkNodes = Arrays.asList(getFocusedSelectionNodes());
                _deletedNodes = deleteDfsLinks(stree, linkNodes);
            }
        }

        /**
         * Depends on execute having filled _deletedNodes, and removes only nodes whose server-side
         * deletion worked.
         */
        public void updateComponent() {
            DefaultTreeModel treeModel = NamespacesModel.getTreeModel();
            for(PresentationNode node: (List<PresentationNode>)_deletedNodes) {
                treeModel.removeNodeFromParent(node);
            }
        }

        public boolean isEnabled() {
            // Deleting several links needs them all to be LinkNodes from the same origin, as the
            // selection check requires.
            return isSameOriginHomogenousSelection(LinkNode.class);
        }
    }

    // ------- Link Copy Operations --------

    public static class LinkCopyOp extends SumoTreeOperation {

        // 1 = copy, 2 = move
        int action = 1;

        /**
         * The action field is 1 here; LinkCutOp changes it to 2 so the clipboard payload marks a
         * move.
         */
        public LinkCopyOp(STreeComponent stree) { super(stree); }

        public void execute() {
            // Returns null when the selection mixes node types; in that case nothing is put on the
            // clipboard.
            LinkNode[] linkNodes = getExportLinkNodes(this);
            if (linkNodes == null) {
                return;
            }
            Transferable linkTransferable = new LinkTransferable(stree, action, linkNodes);
            SystemClipboard.setContents(linkTransferable, null);
        }

        public boolean isEnabled() {
            return isSameOriginHomogenousSelection(LinkNode.class);
        }

    }

    // ------- Link Cut Operations --------

    public static class LinkCutOp extends LinkCopyOp {

        public LinkCutOp(STreeComponent stree) {
            super(stree);
            // Runs after the LinkCopyOp constructor, so every LinkCutOp carries action 2.
            action = 2;
        }
    }

    public static class LinkCopyToRootOp extends ProgressBarOperation {

        /**
         * The progress dialog appears only for batches of at least this many links.
         */
        private static int MIN_TOTAL = 10;

        LinkNode[] _linkNodes;
        RootNode _destRootNode;
        /**
         * True means move: each successful copy is followed by deleting the source link.
         */
        boolean _removeNodes;
        Component _comp;

        public LinkCopyToRootOp(Component comp, LinkNode[] linkNodes, RootNode destRootNode, boolean removeNodes) {
            super(comp);
            _comp = comp;
            _linkNodes = linkNodes;
            _destRootNode = destRootNode;
            _removeNodes = removeNodes;
        }

        public void execute() {

            String title = LINK_COPY_TITLE;
            if (_removeNodes) {
                title = LINK_MOVE_TITLE;
            }

            // All per-target and per-deletion outcomes come back in one ResultSet, and a single
            // scrolling dialog lists the failures.
            ResultSet resultSet = copyLinks(_linkNodes, _destRootNode, _removeNodes);
            if (!resultSet.isCompletelySuccessful()) {
                Dialog.showScrollErrorDialog(_comp, title, "The following errors occurred", resultSet, 10, 40);
            }
        }

        public void updateComponent() {
            // A move changes both the source and destination roots, so the whole model is
            // refreshed; a copy only added nodes under destRootNode, so a structure-changed event
            // is enough.
            if (_removeNodes)
                NamespacesModel.refresh();
            else
                NamespacesModel.fireStructureChanged();
        }

        private ResultSet copyLinks(LinkNode[] linkNodes, RootNode destRootNode, boolean moveLink) {

            ResultSet resultSet = new ResultSet();

            // The source root is taken from the first node's parent; this assumes every node
            // shares that parent, which the same-origin selection check on copy/cut provides.
            Root srcRoot = ((RootNode)linkNodes[0].getParent()).getObject();
            Root destRoot = destRootNode.getObject();

            // Roots are compared by name; copying into the same root adds one error Result and
            // copies nothing.
            if (srcRoot.getName().equals(destRoot.getName())) {
                Result result = new Result();
                result.addException(new Exception("The DFS Root " + destRoot.getFullName() +
                                                  " already contains the selected link(s).") );
                resultSet.add(result);
                return resultSet;
            }

            // If any selected link name already exists in the destination, the whole batch is
            // refused before anything is created.
            String linkExists = linkExistsInRoot(destRoot, linkNodes);
            if (linkExists != null) {
                Result result = new Result();
                result.addException(new Exception("The DFS Root " + destRoot.getFullName() +
                                                  " already contains a link named " + linkExists + "." ));
                resultSet.add(result);
                return resultSet;
            }
            int linkCnt = 0;

            // The range runs from 0 to length-1 because the value is set to the count of links
            // copied before each success, so the last success sets length-1.
            setProgressRange(0, linkNodes.length-1);
            for (int i = 0; i < linkNodes.length && !isCanceled(); ++i) {

                // With 12 links, the dialog becomes visible when the second link starts, once one
                // link has been copied; batches under 10 never show it.
                if (linkCnt > 0 && linkNodes.length >= MIN_TOTAL) {
                    setDialogVisible(true);
                }

                // The new Link is built from the source link and then pointed at the destination
                // root's server, namespace, path and root id.
                Link srcLink = (Link)linkNodes[i].getObject();
                Link newLink = new Link(srcLink);

                String lnkname = srcLink.getName();
                String dfsPath = destRoot.getFullName();
                setProgressMessage(lnkname + " to " + dfsPath);

                // keep the source link id so a move can delete the original link
                String curLinkId = newLink.getId();

                newLink.setDfsServerName(destRoot.getFullServerName());
                newLink.setNamespaceName(destRoot.getFullName());
                newLink.setDfsPath(destRoot.getFullName() + "\\" + newLink.getName());
                newLink.setRootId(destRoot.getId());
                // The copied target list is kept aside and the link's target list emptied, so each
                // target is added back one at a time through addLink against the destination.
                Vector copiedTargets = newLink.getTargets();
                newLink.setTargets(new Vector());

                // Set to 0 by any failed target; the link then gets no tree node, no progress step
                // and no move deletion, so a failed copy leaves the source in place.
                int noErrors = 1;
                for (int tgtNo = 0; tgtNo < copiedTargets.size(); tgtNo++) {
                    Result result = new Result(0);
                    resultSet.add(result);
                    try {
                        newLink.addLink((Target) copiedTargets.elementAt(tgtNo));
                        result.setOk();
                    } catch (NaException ne) {
                        noErrors = 0;
                        result.addException(new ApiException(newLink.getParentServer().getName(), ne));
                    }
                }

                if(noErrors==1) {
                    LinkNode linkNode = new LinkNode(newLink);
                    destRootNode.add(linkNode);
                    setProgressValue(linkCnt++);
                } else {    //do not carry out the other operations for this link
                    continue;
                }

                if (moveLink) {
                    // Saves the id the new link now holds, swaps in the source link's id so
                    // deleteLink removes the original, and the finally block restores the copied
                    // id even if deletion throws.
                    String copiedId = newLink.getId();
                    newLink.setId(curLinkId);
                    Result result = new Result(0);
                    resultSet.add(result);
                    try {
                        newLink.deleteLink();
                        result.setOk();
                    } catch (NaException ne) {
                        result.addException(new ApiException(newLink.getParentServer().getName(), ne));
                    } finally {
                        newLink.setId(copiedId);
                    }
                }
            }

            return resultSet;
        }
    }

    public static class LinkMigrateOp extends SumoTreeOperation {

        public LinkMigrateOp(STreeComponent stree) { super(stree); }

        public void execute() {
            Link link = (Link) getLinkObject(this);

            // More than one target gets an error dialog, zero targets do nothing, and exactly one
            // opens the task wizard with that target's trimmed UNC path as the source.
            Vector linkTargets = link.getTargets();
            if(linkTargets.size()>1) {
                Dialog.showErrorDialog(null, "Migration Task Creation Error", "The system cannot initiate a migration task\n as mulitple targets are associated with the link '" + link.getName()+"'");
                return;
            }
            if(linkTargets.size()==1) {
                String sourcePath = new String();
                Target target = (Target)linkTargets.elementAt(0);
                sourcePath = target.getUNCPath().trim();
                TaskCreateWizard mpw = new TaskCreateWizard(null, true, true, sourcePath);
                mpw.setVisible(true);
            }
        }

        public boolean isEnabled() {
            // Requires a data-migration licence, a data-migration privilege and a single LinkNode
            // selection.
            if (Sumo.isDataMigrationLicensed() && Sumo.isDataMigrationPrivileged() &&
                isSingleSelection(LinkNode.class)) {
                return true;
            } else {
                return false;
            }
        }
     }
    // ----- Node Copy/Cut Export methods -----

    private static LinkNode[] getExportLinkNodes(SumoTreeOperation sumoOp) {
        // Null for any selection that isn't all LinkNodes; otherwise the nodes are copied into a
        // typed array in selection order.
        PresentationNode[] nodes = sumoOp.getFocusedSelectionNodes();
        if(!Selection.isHomogenousSelection(nodes,LinkNode.class))
            return null;
        LinkNode[] linkNodes = new LinkNode[nodes.length];
        for (int i=0; i<nodes.length; i++)
            linkNodes[i] = (LinkNode)nodes[i];

        return linkNodes;
    }

}
