package netapp.sumo.client.namespace.root;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Manages UI for all DFS Root actions.
 *
 */
public class RootActions
{
    // Global Action Identifiers
    private static final ActionId ROOT_CREATE_ACTION_ID = 
            new ActionId("RootActions.ROOT_CREATE_ACTION_ID");
    /**
     * Each ActionId string is unique within this class, so every root action can be told apart
     * even where two share a label.
     */
    private static final ActionId ROOT_IMPORT_ACTION_ID =
            new ActionId("RootActions.ROOT_IMPORT_ACTION_ID");
    private static final ActionId ROOT_SYNCHRONIZE_ACTION_ID = 
            new ActionId("RootActions.ROOT_SYNCHRONIZE_ACTION_ID");
    private static final ActionId NAMESPACE_REFRESH_ACTION_ID =
            new ActionId("RootActions.NAMESPACE_REFRESH_ACTION_ID");
    
    // Root Context Menu Identifiers
    private static final ActionId ROOT_PROPERTIES_ACTION_ID = 
            new ActionId("RootActions.ROOT_PROPERTIES_ACTION_ID");
    private static final ActionId ROOT_DELETE_ACTION_ID =
            new ActionId("RootActions.ROOT_DELETE_ACTION_ID");
    private static final ActionId ROOT_ADD_LINK_ACTION_ID =
            new ActionId("RootActions.ROOT_ADD_LINK_ACTION_ID");
    private static final ActionId ROOT_CHECK_HEALTH_ACTION_ID =
            new ActionId("RootActions.ROOT_CHECK_HEALTH_ACTION_ID");
    private static final ActionId ROOT_REFRESH_ACTION_ID =
            new ActionId("RootActions.ROOT_REFRESH_ACTION_ID");
    
    // Root Action Labels
    private static final String ROOT_CREATE_ACTION_LABEL = "Add a DFS Root...";
    private static final String ROOT_IMPORT_ACTION_LABEL = "Import a DFS Root...";
    private static final String ROOT_SYNCHRONIZE_ACTION_LABEL = "Synchronize...";
    private static final String ROOT_ADD_LINK_ACTION_LABEL = "Add a Link...";
    private static final String ROOT_CHECK_HEALTH_ACTION_LABEL = "Check Health";
    private static final String ROOT_REFRESH_ACTION_LABEL = "Refresh";
    /**
     * Same text as the root refresh label. The two actions differ only by ID and by the F5
     * accelerator on this one.
     */
    private static final String NAMESPACE_REFRESH_ACTION_LABEL = "Refresh";
    /**
     * Top-level menu label used by getRootMenuActions.
     */
    private static final String ROOT_MENU_LABEL = "Root";
    
    /** The trivial constructor. */
    private RootActions()
    {  
    }

    /**
     * Returns the list of actions for the right click context menu of a Root.
     * 
     * @param tree The SumO Tree component this context menu is for.
     * @return The list of "ActionNodes" to be displayed in the context menu.
     */
    public static List getPopupActions(STreeComponent tree)
    {
        // The order here is the menu order. Separators split paste, the per-root actions,
        // synchronize and properties. Every action gets a null target, so it acts on the global
        // selection rather than on tree.
        List actions = new ArrayList();
        
        actions.add(createEditPasteAction(2, null));
        actions.add(ActionNode.createSeparator());
        actions.add(createRootAddLinkAction(2, null));
        actions.add(createRootDeleteAction(2, null));
        actions.add(createRootCheckHealthAction(2, null));
        actions.add(createRootRefreshAction(2, null));
        actions.add(ActionNode.createSeparator());
        actions.add(createRootSynchronizeAction(2, null));
        actions.add(ActionNode.createSeparator());
        actions.add(createRootPropertiesAction(2, null));
        
        return actions;
    }
    
    /**
     * Returns the list of actions for the dynamic actions.
     * The actions returned are based on actions specific to the Root.
     * 
     * @param tree The SumO Tree component this dynamic action is for.
     * @return The list of "ActionNodes" to be displayed in the dynamic actions.
     */
    public static List getDynamicActions(STreeComponent tree)
    {
        // Actions here are bound to tree. Root delete and edit delete both wrap a
        // RootDeleteOp and differ only by ID.
        List actions = new ArrayList();
        
        actions.add(createRootSynchronizeAction(2, tree));
        actions.add(createRootAddLinkAction(2, tree));
        actions.add(createRootDeleteAction(2, tree));
        actions.add(createRootCheckHealthAction(2, tree));
        actions.add(createRootRefreshAction(2, tree));
        actions.add(createRootPropertiesAction(2, tree));
        actions.add(createEditPasteAction(2, tree));
        actions.add(createEditDeleteAction(2, tree));
        actions.add(createEditPropertiesAction(2, tree));
                
        return actions;
    }
    
    /**
     * Gets all DFS Root actions bundled into a single ActionNode.
     * 
     * @return The ActionNode of DFS Root actions.
     */    
    public static ActionNode getRootMenuActions()
    {
        // The menu holds add, add link, delete, check health, refresh and properties. Paste,
        // synchronize and import are not included.
        ActionNode root = new ActionNode(ROOT_MENU_LABEL);
        
        root.add(createRootAddAction());
        root.add(createRootAddLinkAction(2, null));
        root.add(createRootDeleteAction(2, null));
        root.add(createRootCheckHealthAction(2, null));
        root.add(createRootRefreshAction(2, null));
        root.add(createRootPropertiesAction(2, null));
        
        return root;
    }
    
    /**
     * Creates the paste action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Paste Action.
     */
    public static ActionNode createEditPasteAction(int type, STreeComponent target)
    {
        ActionNode pasteAction = EditActions.createPasteAction();
        // Every factory in this class follows the same pattern. The type becomes the action's
        // flags, the enabled state is read from the operation when the action is built, and the
        // operation is registered as its listener.
        pasteAction.setFlags(type);
        
        AsyncOperation pasteLinkOp = new RootOperations.RootPasteLinkOp(target);
        pasteAction.setEnabled(pasteLinkOp.isEnabled());
        pasteAction.addActionListener(pasteLinkOp);
        
        return pasteAction;
    }
    
    /**
     * Creates the delete action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Delete Action.
     */
    public static ActionNode createEditDeleteAction(int type, STreeComponent target)
    {
        ActionNode deleteRootAction = EditActions.createDeleteAction();
        deleteRootAction.setFlags(type);
        
        AsyncOperation deleteRootAO = new RootOperations.RootDeleteOp(target); 
        deleteRootAction.setEnabled(deleteRootAO.isEnabled());
        deleteRootAction.addActionListener(deleteRootAO);
        
        return deleteRootAction;
    }
    
    /**
     * Creates the properties action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Properties Action.
     */
    public static ActionNode createEditPropertiesAction(int type, STreeComponent target)
    {
        // As with paste and delete, the flags are set here from type.
        ActionNode propertiesAction = EditActions.createPropertiesAction();
        propertiesAction.setFlags(type);
       
        AsyncOperation propertiesAO = new RootOperations.RootPropertiesOp(target);
        propertiesAction.setEnabled(propertiesAO.isEnabled());
        propertiesAction.addActionListener(propertiesAO);
        
        return propertiesAction;
    }   
    
    /**
     * Creates the action to add a DFS Root to be managed by sumo.
     * 
     * @return The configured Add Action.
     */
    public static ActionNode createRootAddAction()
    {
        // Takes no type or target. The type is fixed at 4 and the wizard operation is built
        // without a target.
        ActionNode addAction = new ActionNode(4);
        addAction.setId(ROOT_CREATE_ACTION_ID);
        addAction.setName(ROOT_CREATE_ACTION_LABEL);
       
        AsyncOperation addRootAO = new RootOperations.RootWizardOp();
        addAction.setEnabled(addRootAO.isEnabled());
        addAction.addActionListener(addRootAO);
        
        return addAction;
    }
    
    /**
     * Creates the action to add a DFS Root to be managed by sumo.
     * Opens an existing root into the namespace
     * 
     * @return The configured Import Action.
     */
    public static ActionNode createRootImportAction()
    {
        // Same shape as the add action but runs RootImportOp. It is not placed in any list built
        // by this class.
        ActionNode importAction = new ActionNode(4);
        importAction.setId(ROOT_IMPORT_ACTION_ID);
        importAction.setName(ROOT_IMPORT_ACTION_LABEL);
       
        AsyncOperation importRootAO = new RootOperations.RootImportOp();
        importAction.setEnabled(importRootAO.isEnabled());
        importAction.addActionListener(importRootAO);
        
        return importAction;
    }
    
    /**
     * Creates the action to Refresh the whole namespace.
     * Shortcut key is F5.
     * 
     * @return The configured Namespace Refresh Action.
     */
    public static ActionNode createNamespaceRefreshAction()
    {
        ActionNode refreshAction = new ActionNode(4);
        refreshAction.setId(NAMESPACE_REFRESH_ACTION_ID);
        refreshAction.setName(NAMESPACE_REFRESH_ACTION_LABEL);
        // F5 triggers this namespace-wide refresh; the per-root refresh action has no accelerator.
        refreshAction.setAcceleratorKeystroke(KeyEvent.VK_F5);
        AsyncOperation refreshToolbarAO = new RootOperations.RefreshNamespaceOp();
        refreshAction.setEnabled(refreshToolbarAO.isEnabled());
        refreshAction.addActionListener(refreshToolbarAO);
        
        return refreshAction;
    }
    
    /**
     * Creates the properties action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Properties Action.
     */
    public static ActionNode createRootPropertiesAction(int type, STreeComponent target)
    {
        // Reuses the edit properties action and only replaces its ID, so both run RootPropertiesOp
        // with the same target.
        ActionNode propertiesAction = RootActions.createEditPropertiesAction(type, target);
        
        propertiesAction.setId(ROOT_PROPERTIES_ACTION_ID);
        
        return propertiesAction;
    }
    
    /**
     * Creates the synchronize Root action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Synchronize Root Action.
     */
    public static ActionNode createRootSynchronizeAction(int type, STreeComponent target)
    {
        ActionNode syncAction = new ActionNode(type);
        syncAction.setId(ROOT_SYNCHRONIZE_ACTION_ID);
        syncAction.setName(ROOT_SYNCHRONIZE_ACTION_LABEL);
       
        AsyncOperation syncronizeRootAO = new RootOperations.RootSynchronizeOp(target); 
        syncAction.setEnabled(syncronizeRootAO.isEnabled());
        syncAction.addActionListener(syncronizeRootAO);
        
        return syncAction;
    }
    
    /**
     * Creates the add root link action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Add Root Link Action.
     */
    public static ActionNode createRootAddLinkAction(int type, STreeComponent target)
    {
        ActionNode addLinkAction = new ActionNode(type);
        addLinkAction.setId(ROOT_ADD_LINK_ACTION_ID);
        addLinkAction.setName(ROOT_ADD_LINK_ACTION_LABEL);
        
        AsyncOperation addLinkAO = new RootOperations.RootAddLinkOp(target);
        addLinkAction.setEnabled(addLinkAO.isEnabled());
        addLinkAction.addActionListener(addLinkAO);
        
        return addLinkAction;
    }
    
    /**
     * Creates the root delete action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Root Delete Action.
     */
    public static ActionNode createRootDeleteAction(int type, STreeComponent target)
    {
        // Reuses the edit delete action and only replaces its ID, so both run RootDeleteOp with
        // the same target.
        ActionNode deleteAction = RootActions.createEditDeleteAction(type, target);
        
        deleteAction.setId(ROOT_DELETE_ACTION_ID);
        
        return deleteAction;
    }
    
    /**
     * Creates the root check health action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Root Check Health Action.
     */
    public static ActionNode createRootCheckHealthAction(int type, STreeComponent target)
    {
        ActionNode checkHealthAction = new ActionNode(type);
        checkHealthAction.setId(ROOT_CHECK_HEALTH_ACTION_ID);
        checkHealthAction.setName(ROOT_CHECK_HEALTH_ACTION_LABEL);
       
        AsyncOperation checkHealthAO = new RootOperations.RootCheckHealthOp(target); 
        checkHealthAction.setEnabled(checkHealthAO.isEnabled());
        checkHealthAction.addActionListener(checkHealthAO);
        
        return checkHealthAction;
    }
    
    /**
     * Creates the root refresh action, giving a component, null target specifies use of global selection.
     * 
     * @param type The type of action you want this to be.
     * @param target The target component to apply the operation to.
     * @return The configured Root Refresh Action.
     */
    public static ActionNode createRootRefreshAction(int type, STreeComponent target)
    {
        ActionNode refreshAction = new ActionNode(type);
        refreshAction.setId(ROOT_REFRESH_ACTION_ID);
        refreshAction.setName(ROOT_REFRESH_ACTION_LABEL);
        
        AsyncOperation addLinkAO = new RootOperations.RootRefreshOp(target); 
        refreshAction.setEnabled(addLinkAO.isEnabled());
        refreshAction.addActionListener(addLinkAO);
        
        return refreshAction;
    }
}
