/*
 * A tree node that holds an id and an icon. Its children come from getChildren on the first
 * populateChildren call. A flag turns later calls into no-ops, so children are never added twice.
 */
package netapp.sumo.toolkit.gui.util;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class TreeChooserNode extends DefaultMutableTreeNode {
    private boolean _childrenPopulated;
    protected String _id;
    private ImageIcon _icon;
    
    public TreeChooserNode(String id) {
        super(id);
        _id = id;
    }
    
    public final void populateChildren() {
        if (_childrenPopulated) {
            return;
        }
        // Each element must be a DefaultMutableTreeNode, or the cast throws.
        Vector children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            this.add((DefaultMutableTreeNode)children.elementAt(i));
        }
        _childrenPopulated = true;
    }
    
    public abstract Vector getChildren();
    public abstract boolean isNodeSelectable();
    public String getId() {
        return _id;
    }
    public ImageIcon getIcon() {
        return _icon;
    }
    public void setIcon(ImageIcon icon) {
        _icon = icon;
    }
}
