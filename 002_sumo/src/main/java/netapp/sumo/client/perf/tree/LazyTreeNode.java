package netapp.sumo.client.perf.tree;

import javax.swing.ImageIcon;

import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;

/**
 * Abstract base class for lazy tree nodes.
 */
public abstract class LazyTreeNode extends ObjectTreeNode {

	/**
	 * Starts false and changes only through setFilled(), so a fill() implementation must set it
	 * itself to skip reloading.
	 */
	private boolean _isFilled = false;
	private ImageIcon _icon;

	/**
	 * Creates a new instance using the specified comparator.
	 *
	 * @param comparator   the name comparator for this node.
	 */
	public LazyTreeNode(NameComparator comparator) {
		super(comparator);
	}
	
	/**
	 * Tests if this node is a leaf node.
	 *
	 * @return  false.
	 */
	public boolean isLeaf() {
		// Always false, even before fill() runs, so the tree offers an expand handle and children
		// can be loaded on demand. A node with no children still looks expandable.
		return false;
	}
	
	/**
	 * Tests if this node is filled with its child nodes.
	 *
	 * @return true if this node is filled.
	 */
	public boolean isFilled() {
		return _isFilled;
	}

	/**
	 * Sets the filled status of this node.
	 *
	 * @param filled  the filled state; true if this node is filled.
	 */
	public void setFilled(boolean filled) {
		_isFilled = filled;
	}

	/**
	 * Returns an ImageIcon, or null.
	 */
	public ImageIcon getIcon() {
		// Null until setIcon() is called.
		return _icon;
	}

	/**
	 * Set the ImageIcon for this node.
	 */
	public void setIcon(ImageIcon icon) {
		_icon = icon;
	}

	/**
	 * Fills this node with its child nodes. If this node is already filled,
	 * then this method does nothing.
	 * 
	 * @throws NaException  if a Manage ONTAPI exception occurs.
	 */
	public abstract void fill() throws NaException;
}
