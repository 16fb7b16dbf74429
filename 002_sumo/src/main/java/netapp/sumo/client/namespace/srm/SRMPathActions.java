/*
 * Builds the SRM Path menu entries for the namespace tree: each create method makes an ActionNode
 * with a fixed id and label, pairs it with an operation from SRMPathOperations, takes its enabled
 * flag from that operation's isEnabled result at build time, and registers the operation as its
 * action listener. getPopupActions and getSRMPathMenuActions assemble the same four groups
 * (add/delete/edit, walk start/stop, refresh, properties) with no tree, while getDynamicActions
 * passes the caller's tree and leaves out Add. Add is further gated by the SRM license and
 * privilege checks on Sumo.
 */
package netapp.sumo.client.namespace.srm;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Defines all SRM Path actions.
 */
public class SRMPathActions
{
    //
    // Action IDs
    //
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_ADD_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATH_ADD_ACTION_ID" );    
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_DELETE_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATH_DELETE_ACTION_ID" );
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_EDIT_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATH_EDIT_ACTION_ID" );
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_WALK_START_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATH_WALK_START_ACTION_ID" );    
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_WALK_STOP_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATH_WALK_STOP_ACTION_ID" );
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_REFRESH_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATH_REFRESH_ACTION_ID" );
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   ALL_SRM_PATHS_REFRESH_ACTION_ID = 
        new ActionId( "SRMPathActions.ALL_SRM_PATHS_REFRESH_ACTION_ID" );
    
    /**
     * Create an action IDs.
     */
    private static final ActionId   SRM_PATH_PROPERTIES_ACTION_ID = 
        new ActionId( "SRMPathActions.SRM_PATHS_PROPERTIES_ACTION_ID" );    
       
    //
    // Action labels
    //
    private static final String SRM_PATH_ADD_ACTION_LABEL = "Add an SRM Path...";
    /**
     * Several labels repeat on purpose; the two refresh labels are both "Refresh", so menu entries
     * are told apart by their ActionId, not by their text.
     */
    private static final String SRM_PATH_DELETE_ACTION_LABEL = "Delete...";
    private static final String SRM_PATH_EDIT_ACTION_LABEL = "Edit...";
    private static final String SRM_PATH_WALK_START_ACTION_LABEL = "Start Walk";
    private static final String SRM_PATH_WALK_STOP_ACTION_LABEL = "Stop Walk";
    private static final String ALL_SRM_PATHS_REFRESH_ACTION_LABEL = "Refresh";
    private static final String SRM_PATH_REFRESH_ACTION_LABEL = "Refresh";
    private static final String SRM_PATH_PROPERTIES_ACTION_LABEL = "Properties...";
    
    //
    // Top level menu label
    //
    private static final String MENU_SRM_PATH_LABEL   = "SRM Path";
   
    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private SRMPathActions(){}
    
    //
    // Public methods
    //  
    
    public static List getPopupActions( STreeComponent stree )
    {
        // The stree argument is not used; every action below gets a null tree, unlike
        // getDynamicActions.
        List actions = new ArrayList();
        
        // Location 2 is passed to every grouped builder here, while the no-argument builders use
        // 4.
        actions.add(createSRMPathAddAction( 2, null));
        actions.add(createSRMPathDeleteAction( 2, null));
        actions.add(createSRMPathEditAction( 2, null));
        
        // separator
        actions.add(ActionNode.createSeparator());
        
        actions.add(createSRMPathWalkStartAction( 2, null));
        actions.add(createSRMPathWalkStopAction( 2, null));
  
        // separator
        actions.add(ActionNode.createSeparator());
        
        actions.add(createSRMPathRefreshAction( 2, null));
        
        // separator
        actions.add(ActionNode.createSeparator());
        
        actions.add(createSRMPathPropertiesAction( 2, null ));
        
        return actions;
    }    
    
    /**
     * Returns a single parent node labelled "SRM Path" whose children mirror getPopupActions in
     * the same order, including the three separators.
     */
    public static ActionNode getSRMPathMenuActions()
    {
        ActionNode srmMenu = new ActionNode( MENU_SRM_PATH_LABEL );
        
        srmMenu.add(createSRMPathAddAction( 2, null));
        srmMenu.add(createSRMPathDeleteAction( 2, null));
        srmMenu.add(createSRMPathEditAction( 2, null));
        
        // separator
        srmMenu.add(ActionNode.createSeparator());
        
        srmMenu.add(createSRMPathWalkStartAction( 2, null));
        srmMenu.add(createSRMPathWalkStopAction( 2, null));
  
        // separator
        srmMenu.add(ActionNode.createSeparator());
        
        srmMenu.add(createSRMPathRefreshAction( 2, null));
        
        // separator
        srmMenu.add(ActionNode.createSeparator());
        
        srmMenu.add(createSRMPathPropertiesAction( 2, null ));
        
        return srmMenu;
    }
    
    /**
     * Unlike the other two lists, this one is built against the given tree so each operation's
     * isEnabled can look at the current selection, and it has no Add entry.
     */
    public static List getDynamicActions( STreeComponent stree )
    {
        List actions = new ArrayList();
        
        actions.add(createSRMPathDeleteAction( 2, stree ) );
        actions.add(createSRMPathEditAction( 2, stree ) );
        
        // separator
        actions.add(ActionNode.createSeparator());
        
        actions.add(createSRMPathWalkStartAction( 2, stree ) );
        actions.add(createSRMPathWalkStopAction( 2, stree ) );
        
        // separator
        actions.add(ActionNode.createSeparator());
        
        actions.add(createSRMPathRefreshAction( 2, stree ) );
        
        // separator
        actions.add(ActionNode.createSeparator());        
       
        // SRM properties
        actions.add(createSRMPathPropertiesAction( 2, stree ) );
                
        return actions;
    }
    
    //
    // Public creation methods
    //
    /**
     * Create an SRM Path add action.
     * 
     * @return action node
     */
    public static ActionNode createSRMPathAddAction()
    {
        // Delegates to the general builder, then repeats the license and privilege test and sets
        // enabled directly, so op.isEnabled() is replaced by true whenever both checks pass.
        ActionNode node = createSRMPathAddAction( 4, null );
        
        if (Sumo.isSRMLicensed() && Sumo.isSRMPrivileged())
            node.setEnabled(true);
        else
            node.setEnabled(false);
        
        return node;
    }
       
        
    public static ActionNode createSRMPathAddAction( int menuLocation, STreeComponent stree )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_ADD_ACTION_ID );
        action.setName( SRM_PATH_ADD_ACTION_LABEL );
        // SRMPathWizardOp.isEnabled always returns true, so in practice the license and privilege
        // test below alone decides whether Add is enabled.
        AsyncOperation op = new SRMPathOperations.SRMPathWizardOp( stree );
        
        // Disable Add Action unless SRM is licensed and privileged
        if (Sumo.isSRMLicensed() && Sumo.isSRMPrivileged())
            action.setEnabled( op.isEnabled() );
        else
            action.setEnabled(false);
        
        // The operation is attached as listener even when the node is disabled, so it runs only if
        // the node's enabled flag is later turned on.
        action.addActionListener( op );
        
        return action;
    }
    
    public static ActionNode createSRMPathDeleteAction( int menuLocation, STreeComponent stree )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_DELETE_ACTION_ID );
        action.setName( SRM_PATH_DELETE_ACTION_LABEL );
        AsyncOperation op = new SRMPathOperations.SRMPathDeleteOp( stree );
        // SRMPathDeleteOp enables only for a single selected SRMPathNode; the flag is taken once,
        // when this node is built.
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );
        
        return action;
    }
    
    public static ActionNode createSRMPathEditAction( int menuLocation, STreeComponent stree )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_EDIT_ACTION_ID );
        action.setName( SRM_PATH_EDIT_ACTION_LABEL );
        AsyncOperation op = new SRMPathOperations.SRMPathEditOp( stree );
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );
        
        return action;
    }
   
    /**
     * Properties opens the same SRMPathEditOp dialog as Edit; only the id and the label differ, so
     * changes to the edit dialog affect both entries.
     */
    public static ActionNode createSRMPathPropertiesAction( int menuLocation, STreeComponent stree )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_PROPERTIES_ACTION_ID );
        action.setName( SRM_PATH_PROPERTIES_ACTION_LABEL );  
        AsyncOperation op = new SRMPathOperations.SRMPathEditOp( stree );
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );       
        
        return action;
    }
    
    public static ActionNode createSRMPathWalkStartAction( int menuLocation, STreeComponent stree )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_WALK_START_ACTION_ID );
        action.setName( SRM_PATH_WALK_START_ACTION_LABEL );
        // Building this node already queries the server: SRMPathWalkStartOp.isEnabled calls
        // SRMPath.isWalkStartedOnPath for the selected path, so each menu build costs one status
        // lookup.
        AsyncOperation op = new SRMPathOperations.SRMPathWalkStartOp( stree );
        // Enabled when no walk is running; if the status lookup throws, isStarted stays false and
        // the start entry is still enabled.
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );
        
        return action;
    }
    
    public static ActionNode createSRMPathWalkStopAction( int menuLocation, STreeComponent stree )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_WALK_STOP_ACTION_ID );
        action.setName( SRM_PATH_WALK_STOP_ACTION_LABEL );
        // SRMPathWalkStopOp runs the same status lookup with the opposite result, so for a single
        // selected path exactly one of start and stop is enabled when the lookup succeeds.
        AsyncOperation op = new SRMPathOperations.SRMPathWalkStopOp( stree );
        // On a failed lookup the stop op defaults isStarted to true, so start and stop are then
        // both enabled and the user can try either.
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );
        
        return action;
    }
   
    /**
     * Create a refresh action for all SRM Paths.
     * 
     * @return action node
     */
    public static ActionNode createSRMPathRefreshAction()
    {
        // This overload refreshes the whole namespace model rather than one path;
        // RefreshSRMPathsOp is built with a null tree and its isEnabled always returns true.
        ActionNode action = new ActionNode( 4 );
        action.setId( ALL_SRM_PATHS_REFRESH_ACTION_ID );
        action.setName( ALL_SRM_PATHS_REFRESH_ACTION_LABEL );
        // F5 is also bound by the per-path refresh builder below; which one fires depends on which
        // node is installed in the active menu.
        action.setAcceleratorKeystroke( KeyEvent.VK_F5 );
        AsyncOperation op = new SRMPathOperations.RefreshSRMPathsOp();
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );
        
        return action;
    }
    
    public static ActionNode createSRMPathRefreshAction( int menuLocation, STreeComponent stree  )
    {
        ActionNode action = new ActionNode( menuLocation );
        action.setId( SRM_PATH_REFRESH_ACTION_ID );
        action.setName( SRM_PATH_REFRESH_ACTION_LABEL );
        action.setAcceleratorKeystroke( KeyEvent.VK_F5 );
        // RefreshSRMPathOp reloads only the first focused SRMPathNode and then fires a structure
        // change, and it enables only when exactly one SRMPathNode is selected.
        AsyncOperation op = new SRMPathOperations.RefreshSRMPathOp( stree );
        action.setEnabled( op.isEnabled() );
        action.addActionListener( op );
        
        return action;
    }
}
