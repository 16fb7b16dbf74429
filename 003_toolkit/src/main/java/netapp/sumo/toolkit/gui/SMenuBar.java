/*
 * SMenuBar builds its menus from an ActionModel and rebuilds them on each change event from that
 * model. updateMenus merges the model's menu bar actions with its dynamic actions through a
 * MenuDynamicActionModel, clears the bar, and turns each visible top-level node into a JMenu
 * through the recursive createMenuItem. Each menu is then trimmed of stray separators and added
 * only if items remain. MenuDynamicActionModel makes merged nodes MenuNodes, so a menu item
 * supplied by a MenuNode survives the merge.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.node.MenuNode;

/**
 *  Displays menus based on actions returned from the ActionModel.
 */
public class SMenuBar extends JMenuBar {
    private ActionModel _actionModel;
    /**
     * Reused across rebuilds; each rebuild sets both action lists on it again before reading the
     * visible actions.
     */
    private MenuDynamicActionModel _dynamicActionModel = new MenuDynamicActionModel();

    /**
     * Creates an <code>SMenuBar</code>.
     */
    public SMenuBar(ActionModel actionModel) {
        _actionModel = actionModel;

        // Every model change rebuilds the whole bar from scratch.
        _actionModel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                updateMenus();
            }
        }
        );

        // build menu bar
        updateMenus();
    }

    // Updates menu bar based on the ActionModel
    private void updateMenus() {
        // Both action lists must be set before getVisibleActions is read, or the merge would use
        // stale lists.
        _dynamicActionModel.setDefaultActions(_actionModel.getMenuBarActions());
        _dynamicActionModel.setDynamicActions(_actionModel.getDynamicActions());
        java.util.List menuBarActions = _dynamicActionModel.getVisibleActions();

        // Clearing first keeps a rebuild from appending a second copy of every menu.
        removeAll();
        Iterator it = menuBarActions.iterator();
        while (it.hasNext()) {
            ActionNode node = (ActionNode) it.next();
            JMenuItem menu = createMenuItem(node);
            if (menu != null) {
                JMenu jMenu = (JMenu) menu;
                trim(jMenu);
                // A menu holding only separators is empty after trim and is skipped.
                if (jMenu.getItemCount() > 0) {
                    add(jMenu);
                }
            }
        }
        validate();
        repaint();
    }

    // Ensure that the menu does not begin with a separator,
    // end with a separator or contain 2 separators
    // in a row.
    private void trim(JMenu menu) {
        // One separator is removed per pass, then trim restarts on a fresh snapshot because
        // removal shifts indices. Example: [sep, A, sep, sep, B, sep] loses index 0, then the
        // doubled separator, then the trailing one, ending as [A, sep, B].
        Component[] components = menu.getMenuComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (isSeparator(component)) {
                if (i == 0 || i == (components.length - 1)) {
                    menu.remove(component);
                    trim(menu);
                    return;
                }
                else {
                    // Here i is neither first nor last, so i - 1 and i + 1 are in range.
                    if (isSeparator(components[i - 1]) || isSeparator(components[i + 1])) {
                        menu.remove(component);
                        trim(menu);
                        return;
                    }
                }
            }
        }
    }

    // Returns true if component is neither a JMenuItem nor a JMenu.
    private boolean isSeparator(Component component) {
        // Any other component, including the JSeparator added by addSeparator, counts as a
        // separator.
        if (component instanceof JMenuItem || component instanceof JMenu) {
            return false;
        }
        else {
            return true;
        }
    }

    private JMenuItem createMenuItem(ActionNode actionNode) {
        ActionId id = actionNode.getId();

        if (actionNode.isLeaf()) {
            JMenuItem item = null;
            if (actionNode instanceof MenuNode) {
                MenuNode menuNode = (MenuNode) actionNode;
                // A MenuNode may supply its own item, such as a radio button item. ActionNode
                // listeners are stripped from it so that repeated rebuilds do not stack one
                // listener per rebuild before actionNode is attached below.
                item = menuNode.getMenuItem();
                if (item != null) {
                    ActionListener[] listeners = item.getActionListeners();
                    for (int i = 0; i < listeners.length; i++) {
                        if (listeners[i] instanceof ActionNode) {
                            item.removeActionListener(listeners[i]);
                        }
                    }
                }
            }
            if (item == null) {
                item = new JMenuItem();
            }

            item.setText(actionNode.getName());
            item.setIcon(actionNode.getSmallIcon());
            item.setEnabled(actionNode.isEnabled());

            // A mnemonic of 0 means none, so the item keeps whatever it had.
            if (actionNode.getMnemonic() != 0) {
                item.setMnemonic(actionNode.getMnemonic());
            }

            if (actionNode.getAcceleratorKeystroke() != null) {
                item.setAccelerator(actionNode.getAcceleratorKeystroke());
            }

            // attach action listener
            item.addActionListener(actionNode);

            // return menu item
            return item;
        }
        else {
            JMenu jMenu = new JMenu(actionNode.getName());

            // add subitems
            Enumeration enumeration = actionNode.children();
            while (enumeration.hasMoreElements()) {
                ActionNode itemNode = (ActionNode) enumeration.nextElement();
                // Separator nodes are matched by identity with the shared SEPARATOR id.
                if (ActionId.SEPARATOR == itemNode.getId()) {
                    jMenu.addSeparator();
                }
                else {
                    JMenuItem item = createMenuItem(itemNode);
                    if (item != null) {
                        jMenu.add(item);
                    }
                }
            }

            // check for empty menu
            if (jMenu.getMenuComponentCount() > 0) {
                return jMenu;
            }
            else {
                // Returning null lets the caller drop submenus that produced no components.
                return null;
            }
        }
    }

    private class MenuDynamicActionModel extends DynamicActionModel {
        /**
         * returns MenuNode.
         *
         * @return the action node
         */
        public ActionNode getActionNode() {
            return new MenuNode();
        }

        protected ActionNode mergeNodes(ActionNode node1, ActionNode node2) {
            // merge into a MenuNode so that the menu item of the merged nodes is kept
            MenuNode mergedNode = new MenuNode();
            // Delegates to the three-argument form, which fills the new MenuNode.
            mergeNodes (node1, node2, mergedNode);
            return mergedNode;
        }

        protected void mergeNodes(ActionNode node1, ActionNode node2, ActionNode mergedNode) {
            MenuNode target = (MenuNode) mergedNode;

            // The base merge runs first, then the menu item is set. Because node2 is applied last,
            // a MenuNode node2 with a null item overwrites node1's item with null.
            super.mergeNodes(node1, node2, mergedNode);

            // the menu item of `node2' takes precedence over the one of `node1'
            if (node1 instanceof MenuNode) {
                target.setMenuItem(((MenuNode) node1).getMenuItem());
            }

            if (node2 instanceof MenuNode) {
                target.setMenuItem(((MenuNode) node2).getMenuItem());
            }
        }
    }

}
