package netapp.sumo.client.perf.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import netapp.sumo.toolkit.common.NameComparator;

/**
 * A tree node that holds a named object and shows its name.
 */
public class ObjectTreeNode extends DefaultMutableTreeNode {

	public ObjectTreeNode(NameComparator object) {
		super(object);
	}

	/**
	 * The object this node stands for: by default the one it holds and shows. A folder node may
	 * show a label and stand for another object.
	 */
	public NameComparator getNodeObject() {
		return (NameComparator) getUserObject();
	}

	public String toString() {
		return ((NameComparator) getUserObject()).getName();
	}
}
