/*
 * Builds a popup menu from an action model, taking its popup actions as defaults together with its
 * dynamic actions, and adds one menu item or separator for each visible action in order.
 */
package netapp.sumo.toolkit.gui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import netapp.sumo.toolkit.gui.node.ActionNode;

public class SPopupMenu extends JPopupMenu {


    private boolean _isEmpty = true;


    /**
     * Builds the menu from the popup actions and the dynamic actions
     * of the given action model.
     */
    public SPopupMenu(ActionModel actionModel) {
        DynamicActionModel actionNodeList = new DynamicActionModel();
        actionNodeList.setDefaultActions(actionModel.getPopupActions());
        actionNodeList.setDynamicActions(actionModel.getDynamicActions());

        Iterator it = actionNodeList.getVisibleActions().iterator();
        while(it.hasNext()) {
            ActionNode actionNode = (ActionNode)it.next();
            // Separators are matched by identity with ActionId.SEPARATOR and never count as
            // content.
            if(ActionId.SEPARATOR == actionNode.getId())
                addSeparator();
            else {
                JMenuItem menuItem = new JMenuItem(actionNode.getName(), actionNode.getSmallIcon());
                menuItem.setEnabled(actionNode.isEnabled());
                menuItem.addActionListener(actionNode);
                add(menuItem);

                // Only a real item clears the flag, so a menu holding nothing but separators still
                // reports itself as empty.
                _isEmpty = false;
            }
        }
    }


    public boolean isEmpty() {
        return _isEmpty;
    }

}
