package netapp.sumo.toolkit.gui.node;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import netapp.sumo.toolkit.gui.ActionId;

/**
 * A MenuNode associates an event listener with a menu item and a tree node.
 * <p>
 * The event listener is notified with an ActionEvent whenever the node's
 * fireActionPerformed() method is called.
 * <p>
 * Every MenuNode contains an ActionId used to identify its purpose.  The
 * menu items corresponding to a MenuNode should use the same ActionId,
 * which allows them to pass their requests through the same event handling
 * code.  a MenuNode corresponds to a particular menu item of a particular
 * menu.
 * <p>
 * A MenuNode object also contains a reference to a corresponding menu/menuItem
 * object.
 * <p>
 * This node provides a mechanism for storing menu attributes with nodes:
 * basically just a few local variables and an EventListenerList for the
 * ActionListener objects.  
 */
public class MenuNode extends ActionNode {
    /**
     * This only stores a reference. Enabling or hiding the node does not change the menu item.
     */
    private JMenuItem _menuItem;

    /**
     * A static helper that is not tied to any node. The returned item is not stored in a MenuNode.
     */
    public static JCheckBoxMenuItem createCheckBoxMenuItem(boolean state, AbstractAction action) {
        // The menu item takes on the label and tooltip from the action.
        JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem( action );
        // The state is set after construction, so the given state wins over anything the action
        // configured.
        menuItem.setState( state );
        return menuItem;
    }
    
    /**
     * Constructor for a MenuNode.
     */        
    public MenuNode() {
        // ActionNode() leaves the node disabled and hidden.
        super();
    }

    /**
     * Constructor for a MenuNode.
     * 
     * @param name The node name. 
     */        
    public MenuNode(String name) {
        super( name );
    }

    /**
     * Constructor for a MenuNode.
     * 
     * @param id ActionId identifying the node's purpose. 
     */        
    public MenuNode(ActionId id) {
        super( id );
    }


    /**
     * Get the menu item corresponding to this node.
     * 
     * @return The menu item. 
     */        
    public JMenuItem getMenuItem() {
        return _menuItem;
    }

    /**
     * Set the menu item corresponding to this node.
     * 
     * @param menuItem The menu item. 
     */        
    public void setMenuItem(JMenuItem menuItem) {
        // Passing null clears the association.
        _menuItem = menuItem;
    }

}
