package netapp.sumo.toolkit.gui.node;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import netapp.sumo.toolkit.gui.IconFactory;

/**
 * PresentationNode adds attributes and methods to the DefaultMutableTreeNode
 * such that it can be used as a node object to form a tree for the
 * tree controller, or a menu.
 * <p>
 * The toString() method of this node type returns the name (label) of the
 * node.
 */
public class PresentationNode extends DefaultMutableTreeNode {
    private ImageIcon _largeIcon;
    private ImageIcon _smallIcon;
    private String _name;
    private String _htmlDesc;
    private boolean _isEnabled;    


    /**
     * Constructor creates a PresentationNode object.
     */
    public PresentationNode() {
        // A new node is enabled and has a null name, so toString() returns null until a name is
        // set.
        super();
        initialize();
    }

    /**
     * Constructor creates a PresentationNode object with the specified name.
     * 
     * @param name The name of the node.
     */
    public PresentationNode(String name) {
        initialize();
        setName(name);
    }


    /**
     *  Initialize an object of this class to its default state.
     */
    private void initialize() {
        setEnabled(true);
    }

    /**
     * Return a String representation of this object.  For this class, the
     * name of the node is returned.
     */
    public String toString() {
        // This overrides DefaultMutableTreeNode, which would otherwise render the user object. The
        // user object plays no part in labels.
        return getName();
    }

    /**
     * Get the node name.
     * 
     * @return The node label/name.
     */
    public String getName() {
	return _name;
    }

    /**
     * Set the node label/name.
     * 
     * @param name The node label/name.
     */
    public void setName(String name) {
        _name = name;
    }


    /**
     * Get the HTML description associated with this node.  This value
     * might be null.
     * 
     * @return The HTML description.
     */
    public String getHtmlDescription() {
	return _htmlDesc;
    }

    /**
     * Set the HTML description associated with this node.  This value
     * might be null.
     * 
     * @param description The HTML description.
     */
    public void setHtmlDescription(String description) {
        _htmlDesc = description;
    }

    /**
     * Get the small icon associated with this node.
     * 
     * @return The small icon associated with this node. (Might be null.)
     */
    public ImageIcon getSmallIcon() {
        return _smallIcon;
    }

    /**
     * Set the small icon associated with this node.
     * 
     * @param icon The small icon associated with this node. (Might be null.)
     * 
     */
    public void setSmallIcon(ImageIcon icon) {
	_smallIcon = icon;
    }

    /**
     * Get the large icon associated with this node.  If none is set, a
     * folder or document icon is returned depending on whether the node
     * has children.
     * 
     * @return The large icon associated with this node. 
     */
    public ImageIcon getLargeIcon() {
        // The fallback is not stored, so it follows the current child count. Adding the first
        // child switches the icon from document to folder.
        if (_largeIcon != null) {
            return _largeIcon;
        }
        int iconType;
        if ( getChildCount() > 0 ) {
            iconType = IconFactory.FOLDER_ICON_LARGE;
        } else {
            iconType = IconFactory.DOCUMENT_ICON_LARGE;
        }
        return IconFactory.getIcon( iconType );
    }

    /**
     * Set the large icon associated with this node.
     * 
     * @param icon The large icon associated with this node. 
     */
    public void setLargeIcon(ImageIcon icon) {
	_largeIcon = icon;
    }


    /**
     * Get the enable flag.
     * 
     * @return Boolean indicating the value of the enabled flag.
     */
    public boolean isEnabled() {
	return _isEnabled;
    }

    /**
     * Turn the enablement flag on or off.
     * 
     * @param set boolean representing the enable flag value: set to
     *            true to enable the node, false to disable the node.
     */
    public void setEnabled(boolean set) {
        _isEnabled = set;
    }

    /**
     * Add the specified node to this one, except that the parent of the
     * specified node is not changed.  This makes it easy to extract a 
     * sampling of nodes from an existing hierarchy.
     */
    public void addWithParent( PresentationNode node ) {
        // If the node is a root then it has no parent.  Ignore it.
        if ( node.getParent() == null ) {
            return;
        }
        // Add the node
        MutableTreeNode parent = (MutableTreeNode) node.getParent();
        // DefaultMutableTreeNode.add removes a node from its current parent. Clearing the parent
        // first keeps the node in the original tree.
        node.setParent(null);
        this.add( node );
        // After this, the node is a child of both trees, but getParent(), getPath() and getRoot()
        // follow the original tree, not this one.
        node.setParent(parent);
    }

}
