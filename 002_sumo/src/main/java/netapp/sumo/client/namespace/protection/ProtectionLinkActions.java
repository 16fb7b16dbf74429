/*
 * Builds the Protect, Unprotect and Failover action nodes for links and groups them as a pop-up
 * list, a dynamic list or a Protection submenu. Each node gets a fixed id and label and is wired
 * to the matching ProtectionLinkOperations operation as its action listener. A node is enabled
 * only when data protection is both licensed and privileged and the operation itself reports
 * enabled. This is decided once, when the node is created.
 */
package netapp.sumo.client.namespace.protection;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * defines the actions for the protection of the link
 * 
 */
public class ProtectionLinkActions {
     
    /**
     * Fixed ids that tell the three protection actions apart.
     */
    private static final ActionId PROTECTION_ENABLE_ACTION_ID = 
        new ActionId("ProtectionLinkActions.PROTECTION_ENABLE_ACTION_ID");
    private static final ActionId PROTECTION_DISABLE_ACTION_ID = 
        new ActionId("ProtectionLinkActions.PROTECTION_DISABLE_ACTION_ID");
    private static final ActionId PROTECTION_FAILOVER_ACTION_ID = 
        new ActionId("ProtectionLinkActions.PROTECTION_FAILOVER_ACTION_ID");
    
    // Label for protection actions
    private static final String PROTECTION_ENABLE_ACTION_LABEL =  "Protect" ;
    private static final String PROTECTION_DISABLE_ACTION_LABEL = "Unprotect" ;
    private static final String PROTECTION_FAILOVER_ACTION_LABEL = "Failover" ;
    private static final String PROTECTION_MENU_ACTION_LABEL = "Protection";
    
    // Private constructor so that the class cannot be instantiated.
    private ProtectionLinkActions() {
    }
    
    /**     
     * @return a list of pop-up actions for the protection of Links
     */
    public static List getPopupActions(STreeComponent component) {        
        // The pop-up list starts with a separator and builds every action with type 2 and no tree
        // component.
        List actionList = new ArrayList();
        actionList.add(ActionNode.createSeparator());        
        actionList.add(createEnableAction(2, null));
        actionList.add(createDisableAction(2, null));
        actionList.add(createFailoverAction(2, null));
        
        return actionList;
    }
    
    
    /**     
     * @return a list of actions for the protection of Links
     */
    public static List getDynamicActions(STreeComponent component) {        
        // Same three actions with type 4, each operation bound to the given component, and no
        // separator.
        List actionList = new ArrayList();
        actionList.add(createEnableAction(4, component));
        actionList.add(createDisableAction(4, component));
        actionList.add(createFailoverAction(4, component));
        
        return actionList;
    }
    
    /**
     * @return the protection menu for Links, after adding it to the given root
     */
    public static ActionNode getProtectionMenuActions(ActionNode root) {        
        // The submenu is attached to root and also returned to the caller.
        ActionNode aMenu = new ActionNode(PROTECTION_MENU_ACTION_LABEL);
    
        aMenu.add(createEnableAction(4, null));
        aMenu.add(createDisableAction(4, null));
        aMenu.add(createFailoverAction(4, null));
        
        root.add(aMenu);
        
        return aMenu;
    }
    
    public static ActionNode createEnableAction(int type, STreeComponent st){
        ActionNode enableAction = new ActionNode(type);
        enableAction.setId(PROTECTION_ENABLE_ACTION_ID);
        enableAction.setName(PROTECTION_ENABLE_ACTION_LABEL);

        // The operation is created even when the action ends up disabled; it serves both for the
        // enabled check and as the listener.
        AsyncOperation enableOp = new ProtectionLinkOperations.ProtectionEnableOp(st);
       
                
        // Licence and privilege are checked first; only when both hold does the operation's own
        // isEnabled decide.
        if (Sumo.isDataProtectionLicensed() && 
                Sumo.isDataProtectionPrivileged())  
        	enableAction.setEnabled(enableOp.isEnabled());
        else 
        	enableAction.setEnabled(false);
        	
        enableAction.addActionListener(enableOp);
        
        return enableAction;
    }
    
    /**
     * Same pattern as createEnableAction, using the disable operation.
     */
    public static ActionNode createDisableAction(int type, STreeComponent st){
    	ActionNode disableAction = new ActionNode(type);
    	disableAction.setId(PROTECTION_DISABLE_ACTION_ID);
    	disableAction.setName(PROTECTION_DISABLE_ACTION_LABEL);

    	AsyncOperation disableOp = new ProtectionLinkOperations.ProtectionDisableOp(st);
                
        if (Sumo.isDataProtectionLicensed() && 
                Sumo.isDataProtectionPrivileged())  
        	disableAction.setEnabled(disableOp.isEnabled());
        else 
        	disableAction.setEnabled(false);
        	
        disableAction.addActionListener(disableOp);
        
        return disableAction;
    }
    
    /**
     * Same pattern as the other two creators, using the failover operation.
     */
    public static ActionNode createFailoverAction(int type, STreeComponent st){
        ActionNode failoverAction = new ActionNode(type);
        failoverAction.setId(PROTECTION_FAILOVER_ACTION_ID);
        failoverAction.setName(PROTECTION_FAILOVER_ACTION_LABEL);

        AsyncOperation failoverOp = new ProtectionLinkOperations.ProtectionFailoverOp(st);
        
        
         if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged())  {
        	 failoverAction.setEnabled(failoverOp.isEnabled());
         }
        else {
        	failoverAction.setEnabled(false);
        }
        	
        failoverAction.addActionListener(failoverOp);
        
        return failoverAction;
    }
}
