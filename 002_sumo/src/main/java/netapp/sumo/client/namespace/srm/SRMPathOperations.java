package netapp.sumo.client.namespace.srm;

import java.text.MessageFormat;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.srm.wizard.SRMPathCreateWizard;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

/**
 * Static SRM Path tree operation helper functions.
 */
public class SRMPathOperations
{
    /** Delete SRM Path dialog strings. */
    private static final String SRM_PATH_DELETE_TITLE = "Deleting SRM Path";               
    /**
     * {0} is replaced with the path name by MessageFormat.
     */
    private static final String SRM_PATH_DELETE_WARNING =
        "Are you sure you want to delete the SRM Path {0}?";
	
	/**
     * Execute delete SRM Path.
     */
    public static void deleteSRMPath(SumoTreeOperation op, STreeComponent stree)
    {
        // The path is read before confirmation because its name goes into the prompt.
        SRMPath srmPath = getSRMPathObject(op);
        
        // Provide a confirmation dialog
        int choice = Dialog.showConfirmDialog(null, SRM_PATH_DELETE_TITLE
            , new MessageFormat(SRM_PATH_DELETE_WARNING).format(new Object [] 
               { srmPath.getName() }));
        
        // Only a choice of 0 proceeds. Any other value returns without deleting anything.
        if( choice != 0 )
            return;
        
        if (srmPath != null)
        {
            try
            {
                srmPath.deletePath( );
                // Tree nodes are removed only after the server delete succeeds. On NaException the
                // tree stays as it was and an error dialog is shown.
                NamespacesModel.getTreeModel().removeNodes(op.getFocusedSelectionNodes());
            }
            catch (NaException e)
            {
                Dialog.showErrorDialog(null, "SRM Path Delete Error", e.getMessage());
            }
        }
    }
    
    /**
     * Get the selected SRM Path object
     */
    private static SRMPath getSRMPathObject(SumoTreeOperation op)
    {
        // Requires the first focused node to be an SRMPathNode. Callers rely on isEnabled's
        // single-selection check; any other node type fails the cast.
        SRMPathNode  node  = (SRMPathNode) op.getFocusedSelectionNodes()[0];
        SRMPath      srm = node.getObject();
        
        return srm;
    }
    
    //
    // Tree operations
    //
    
    /** SRM Path wizard operation. */
    public static class SRMPathWizardOp extends SumoTreeOperation
    {
        /**
         * Primary constructor.
         */
        public SRMPathWizardOp(STreeComponent stree)
        {
            super(stree);
        }
        /**
         * Execute SRM Path add wizard operation.
         */
        public void execute()
        {
            // The wizard does not use the tree's selection.
            SRMPathCreateWizard wizard = 
                new SRMPathCreateWizard(null, true);
            wizard.setVisible(true);
        }
        
        /**
         * Determine if SRM Path add wizard operation is enabled.
         */
        public boolean isEnabled()
        {
            // Always enabled here. License and privilege gating is done in SRMPathActions.
            return true;
        }
    }
    /** Delete an SRM Path operation. */
    public static class SRMPathDeleteOp extends SumoTreeOperation
    {
        /**
         * Primary constructor.
         */
        public SRMPathDeleteOp(STreeComponent stree)
        {
            super(stree);
        }
        /**
         * Execute an SRM Path delete operation.
         */
        public void execute() 
        {
            SRMPathOperations.deleteSRMPath(this, stree);
        }
        
        /**
         * Determine if SRM Path delete operation is enabled.  
         */
        public boolean isEnabled()
        {
            // Exactly one SRMPathNode must be selected, the precondition of getSRMPathObject.
            return isSingleSelection(SRMPathNode.class);
        }
    }
    /** Edit SRM Path properties. */
    public static class SRMPathEditOp extends SumoTreeOperation
    {
        /**
         * Primary constructor.
         */
        public SRMPathEditOp(STreeComponent stree)
        {
            super(stree);
        }
        /**
         * Execute SRM Path properties operation.
         */
        public void execute() 
        {
            SRMPath vol = SRMPathOperations.getSRMPathObject(this);     
            
            SRMPathEditDialog dlg = new SRMPathEditDialog(vol, null);
            dlg.display();
        }
        
        /**
         * Determine if SRM Path edit properties is enabled.  This operation is
         * enabled only if there is a single selection of an SRM Path.
         */
        public boolean isEnabled()
        {
            return isSingleSelection(SRMPathNode.class);
        }
    }
    
    /** Start SRM Walk on SRM Path. */
    public static class SRMPathWalkStartOp extends SumoTreeOperation
    {
        /**
         * Overwritten by both isEnabled and execute with the selection at the time of the call.
         */
        SRMPath path = null;
        /**
         * Primary constructor.
         */
        public SRMPathWalkStartOp(STreeComponent stree)
        {
            super(stree);
        }
        /**
         * Start SRM walk on the SRM enabled path.
         */
        public void execute() 
        {
            try
            {
                // The selection is read again here instead of reusing the value cached by
                // isEnabled.
                path = getSRMPathObject(this);
                SRMPath.startWalk(path);               
                Dialog.showMessageDialog(null, "SRM Path Walk Start", 
                    "SRM Walk started successfully on '" + path.getTargetPath() + "'.");
            }
            catch (NaException e)
            {
                Dialog.showErrorDialog(null, "SRM Path Walk Start", 
                    "SRM Walk could not be started on '" 
                        + path.getTargetPath() + "': \n" + e.getMessage());
            }
        }
        
        /**
         * Determine if SRM Walk start on path is enabled.  
         */
        public boolean isEnabled()
        {
            // For single selection
            if (!isSingleSelection(SRMPathNode.class))
                return false;
            
            // Get the SRM object
            path = getSRMPathObject(this);
                  
            // Get the walk status
            boolean isStarted = false;
            try
            {
                // Each call queries the server for the walk status.
                if (path != null)
                    isStarted = SRMPath.isWalkStartedOnPath(path);
            }
            catch (NaException e)
            {
                SumoLog.logError("Not able to get walk status on path " + path.getName());
                // If the status cannot be read, the path is treated as not started, so Start stays
                // enabled.
                isStarted = false;
            }
            
            // Enabled only when no walk is known to be running.
            return (!isStarted);
            
        }
    }
    /** Stop SRM Walk on SRM Path. */
    public static class SRMPathWalkStopOp extends SumoTreeOperation
    {
        SRMPath path = null;
        /**
         * Primary constructor.
         */
        public SRMPathWalkStopOp(STreeComponent stree)
        {
            super(stree);
        }
        /**
         * Stop SRM walk on the SRM enabled path.
         */
        public void execute() 
        {
            try
            {
                path = getSRMPathObject(this);
                SRMPath.stopWalk(path);               
                Dialog.showMessageDialog(null, "SRM Path Walk Stop", 
                    "SRM Walk stopped successfully.");
            }
            catch (NaException e)
            {
                Dialog.showErrorDialog(null, "SRM Path Walk Stop", 
                    "SRM Walk could not be stopped: \n" + e.getMessage());
            }
        }
        
        /**
         * Determine if SRM Walk stop on path is enabled.  
         */
        public boolean isEnabled()
        {
            // For single selection
            if (!isSingleSelection(SRMPathNode.class))
                return false;
            
            // Get the SRM object
            path = getSRMPathObject(this);
                  
            // Get the walk status
            boolean isStarted = true;
            try
            {
                if (path != null)
                    isStarted = SRMPath.isWalkStartedOnPath(path);
            }
            catch (NaException e)
            {
                SumoLog.logError("Not able to get walk status on path " + path.getName());
                // If the status cannot be read, the path is treated as started, so Stop stays
                // enabled as well. A status error leaves both Start and Stop enabled.
                isStarted = true;
            }
            
            return (isStarted);
            
        }
    }
    /** Refresh an SRM Path node operation. */
    public static class RefreshSRMPathOp extends SumoTreeOperation
    {
        public RefreshSRMPathOp(STreeComponent stree)
        {
            super(stree);
        }
        /**
         * Execute the SRM Path refresh operation.
         */
        public void execute() 
        {
            // Assumes a single SRMPathNode selection, as isEnabled requires.
            SRMPathNode node = (SRMPathNode)getFocusedSelectionNodes()[0];
            
            try
            {
                node.refresh();
                // The structure change is fired only after a successful refresh, so the tree
                // re-reads the updated node.
                NamespacesModel.fireStructureChanged();
            }
            catch (NaException e)
            {
                Dialog.showErrorDialog(null, "SRM Path Refresh Error", e.getMessage() );        
            }
        }
        
        /**
         * Determine if refresh operation is enabled.  
         */
        public boolean isEnabled()
        {
            return isSingleSelection(SRMPathNode.class);
        }
    }
    /** Refresh all SRM Paths operation. */
    public static class RefreshSRMPathsOp extends SumoTreeOperation
    {
        public RefreshSRMPathsOp()
        {
            // No tree is given. This operation acts on the whole namespace model, not on a
            // selection.
            super(null);
        }
        /**
         * Execute the refresh namespaces tree operation.
         */
        public void execute() 
        {
            NamespacesModel.refresh();            
        }
        
        /**
         * Determine if refresh operation is enabled.  Returns
         * true always.
         */
        public boolean isEnabled()
        {
            return true;
        }
    }
}
