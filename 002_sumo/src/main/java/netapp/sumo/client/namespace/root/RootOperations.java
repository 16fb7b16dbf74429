/*
 * Tree actions for DFS roots, each a static nested operation class that the UI creates and starts.
 * Seven of them act on the single focused RootNode. Their isEnabled checks for a single selection
 * of the RootNode class, which is resolved once and cached in the shared rootNodeClass. Their
 * execute reads that node's Root and deletes it, refreshes it, health-checks it, pastes links into
 * it, opens its sync window or properties, or adds a link. Namespace refresh, import and create
 * are always enabled. Import and create do nothing in execute and open their wizards from
 * updateComponent.
 */
package netapp.sumo.client.namespace.root;

import java.awt.dnd.DnDConstants;
import java.text.MessageFormat;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.link.LinkOperations;
import netapp.sumo.client.namespace.link.LinkTransferable;
import netapp.sumo.client.namespace.link.wizard.LinkAddWizard;
import netapp.sumo.client.namespace.root.wizard.RootCreateWizard;
import netapp.sumo.client.namespace.root.wizard.pull.RootImportWizard;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.gui.util.SystemClipboard;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
    Action operations for root.  User events initiated by buttons, menus, or popups
    on root instantiate one of these classes and invoke {@link AsyncOperation#start()}.
 */
public class RootOperations
{
    /**
     * Only static members and nested classes are used, so instances are never needed.
     */
    private RootOperations() {}

    private static final String DFS_ROOT_DELETE_TITLE   = "Deleting DFS Root";
    /**
     * {0} is filled with the root's full name, so a root named sales gives "Are you sure you want
     * to delete sales?".
     */
    private static final String DFS_ROOT_DELETE_WARNING = "Are you sure you want to delete {0}?";

    /**
     * Holds the RootNode Class shared by every nested operation, filled by the first isEnabled
     * call that needs it and reused afterwards.
     */
    static private Class rootNodeClass = null;


    /**
     * Reads the first focused node and casts it to RootNode; the callers' isEnabled gates on a
     * single RootNode selection.
     */
    private static Root getRootObject(SumoTreeOperation op)
    {
        return ((RootNode)op.getFocusedSelectionNodes()[0]).getObject();
    }

    /** Deletes a <code>Root</code> from DFS after asking the user for
        confirmation, and removes the selected nodes from the tree. */
    public static void deleteDfsRoot(SumoTreeOperation op, STreeComponent stree)
    {
        Root root       = getRootObject(op);

        MessageFormat headingFormat = new MessageFormat(DFS_ROOT_DELETE_WARNING);
        Object[] headingValues = new Object[1];
        headingValues[0] = root.getFullName();
        String msg = headingFormat.format(headingValues);

        // Only a result of 0 goes ahead; any other answer returns without touching DFS or the
        // tree.
        if (Dialog.showConfirmDialog(null, DFS_ROOT_DELETE_TITLE, msg) != 0)
            return;
        
        if (root != null)
        {
            try
            {
                // The tree nodes are removed only after deleteRoot returns without NaException, so
                // a failed delete leaves the tree as it was and shows the message instead.
                root.deleteRoot();
                NamespacesModel.getTreeModel().removeNodes(op.getFocusedSelectionNodes());
            }
            catch (NaException e)
            {

                Dialog.showErrorDialog(null, "Namespace Delete Error",e.getMessage());
            }

        }

    } // deleteDfsRoot




    /** A <code>SumoTreeOperation</code> which corresponds to {@link #deleteDfsRoot} */
    public static class RootDeleteOp extends SumoTreeOperation
    {
        public RootDeleteOp(STreeComponent stree)
        {
            super(stree);
        }
        public void execute()
        {
            deleteDfsRoot(this, stree);
        }
        public boolean isEnabled()
        {
            // On first use this resolves and caches the RootNode class, then enables the operation
            // only for a single selection of that class.
            return isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass);
        }
    } // class RootDeleteOp




    /** A <code>SumoTreeOperation</code> which synchronizes the links on a DFS
        <code>Root</code>. */
    public static class RootSynchronizeOp extends SumoTreeOperation
    {
        public RootSynchronizeOp(STreeComponent stree)
        {
            super(stree);
        }
        public void execute()
        {
            // Opens the synchronize window for the focused root with no owner frame.
            new RootSynchronizeWindow(getRootObject(this),null);
        }
        public boolean isEnabled()
        {
            return isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass);
        }
    } // class RootSynchronizeOp





    /** A <code>SumoTreeOperation</code> which refreshes a single DFS
        <code>Root</code> and its <code>Link</code>s. */
    public static class RootRefreshOp extends SumoTreeOperation
    {
        public RootRefreshOp(STreeComponent stree)
        {

            super(stree);
        }
        public void execute()
        {
            RootNode node = (RootNode) getFocusedSelectionNodes()[0];


            try
            {
                // Reloads the Root through the current DFM and rebuilds its link children; the
                // structure-changed event then redraws them, and it is skipped when the refresh
                // throws.
                node.refresh();
                NamespacesModel.fireStructureChanged();
            }
            catch (NaException e)
            {
                Dialog.showErrorDialog(null, "Namespace Refresh Error", e.getMessage());

            }
        }
        public boolean isEnabled()
        {
            return isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass);
        }
    } // class RootRefreshOp

    /** A <code>SumoTreeOperation</code> which refreshes the whole namespace model. */
    public static class RefreshNamespaceOp extends SumoTreeOperation
    {
        public RefreshNamespaceOp()
        {
            // No tree component is needed, because this refreshes the whole namespace model rather
            // than a selection.
            super(null);
        }

        public void execute()
        {
                NamespacesModel.refresh();
        }
        public boolean isEnabled()
        {
            return true;
        }
    } // class RefreshNamespaceOp

    /** A <code>SumoTreeOperation</code> which runs a health check on a DFS
        <code>Root</code>. */
    public static class RootCheckHealthOp extends SumoTreeOperation
    {
        public RootCheckHealthOp(STreeComponent stree)
        {
            super(stree);
        }
        public void execute()
        {
            Root root = getRootObject(this);

            if (root != null)
            {
                try
                {
                    // The completion message appears only when checkHealth returns without
                    // throwing.
                    root.checkHealth(true);
                    Dialog.showMessageDialog(null, "Namespace Heath Check", new StringBuffer().append("Namespace '").append(root.getName()).append("' health check completed.").toString());
                }
                catch (NaException e)
                {
                    Dialog.showErrorDialog(null, "Namespace Check Error", e.getMessage());
                }
            }
        }
        public boolean isEnabled()
        {
            return isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass);
        }
    } // class RootCheckHealthOp

    /** A <code>SumoTreeOperation</code> which pastes links from the clipboard to a <code>Root</code>. */
    public static class RootPasteLinkOp extends SumoTreeOperation
    {
        public RootPasteLinkOp(STreeComponent stree)
        {
            super(stree);
        }
        public void execute()
        {
            boolean doingCut = false;
            LinkTransferable transferable = LinkTransferable.getTransferableFromClipboard();
            // No link transferable on the clipboard means there is nothing to paste.
            if (transferable == null)
            {
                return;
            }
            LinkNode[] linkNodes = transferable.getLinkNodes();

            int action = transferable.getTransferAction();

            // A move transfer is a cut, so the system clipboard is cleared before the copy starts
            // and doingCut tells the copy operation to treat it as a move.
            if (action == DnDConstants.ACTION_MOVE)
            {
                doingCut = true;

                SystemClipboard.clear();
            }
            RootNode node = (RootNode) getFocusedSelectionNodes()[0];
            // The copy to the focused root runs as a separately started asynchronous operation.
            new LinkOperations.LinkCopyToRootOp(stree, linkNodes, node, doingCut).start();
        }
        public boolean isEnabled()
        {
            // Enabled only when a single RootNode is selected and the clipboard holds a link
            // transferable.
            if (!(isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass)))
                return false;

            LinkTransferable transferable = LinkTransferable.getTransferableFromClipboard();
            if (transferable == null)
            {
                return false;
            }

            return true;
        }
    } // class RootPasteLinkOp

    public static class RootPropertiesOp extends SumoTreeOperation
    {
        public RootPropertiesOp(STreeComponent stree)
        {
            super(stree);
        }
        public void execute()
        {
            RootNode node = (RootNode) getFocusedSelectionNode();
            // The properties dialog gets the node rather than the Root, so it can list the node's
            // link children.
            RootProperties properties = new RootProperties(node,null);
            properties.display();
        }
        public boolean isEnabled()
        {
            return isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass);
        }
    } // class RootPropertiesOp


    public static class RootImportOp extends AsyncOperation
    {
        public RootImportOp()
        {
            super();
        }

        /**
         * No background work is done; the wizard is opened from updateComponent with no owner.
         */
        public void execute()
        {
        }

        public void updateComponent()
        {
            new RootImportWizard(null, false).setVisible(true);
        }

        public boolean isEnabled()
        {
            return true;
        } 
        
    }

    public static class RootWizardOp extends AsyncOperation
    {
        public RootWizardOp()
        {
        }
        public void execute()
        {
        }
        public void updateComponent()
        {
          (new RootCreateWizard(null,true)).setVisible(true);
        }
        public boolean isEnabled()
        {
            return true;
        }
    } // class RootWizardOp



    public static class RootAddLinkOp extends SumoTreeOperation
    {
        /**
         * This is the root the wizard adds a link to; it is fixed by the node constructor or taken
         * from the selection at execute time.
         */
        RootNode _rootNode;

        public RootAddLinkOp(STreeComponent stree)
        {
            super(stree);
        }

        /**
         * Builds the operation for a given node with no tree; RootProperties.onAdd uses it so that
         * the wizard targets that dialog's root.
         */
        public RootAddLinkOp(RootNode node)
        {
            super(null);
            _rootNode = node;
        }
        
        public void execute()
        {
            // With a tree present, the current focused selection replaces any stored node just
            // before the wizard opens.
            if (stree != null)
                _rootNode = (RootNode) getFocusedSelectionNode();
            new LinkAddWizard(null,true,_rootNode).setVisible(true);
        }

        public boolean isEnabled()
        {
            return isSingleSelection(rootNodeClass == null ? (rootNodeClass = classForName("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass);
        }
    } // class RootAddLinkOp



    
    /**
     * Turns the checked ClassNotFoundException into an Error, so the isEnabled expressions can
     * call this inline without try blocks.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage()); // For a class to not be found here is
                                                            // tantamount to a programmer error
                                                            // so a runtime error is appropriate
        }
    } // classForName

} // RootOperations
