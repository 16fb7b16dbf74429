package netapp.sumo.client.namespace.targets;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

/**
 * The node that contains TargetStorage objects.
 *
 */
public class TargetStorageNode extends PresentationNode
{
	private TargetStorage _storage;
	
	public TargetStorageNode (TargetStorage targetStorage)
	{
		setObject (targetStorage);
	}
	
	/**
	 * Sets the TargetStorage object that is contained in the node.
	 *
	 * @param targetStorage The TargetStorage object.
	 */
	public void setObject (TargetStorage targetStorage)
	{
		_storage = targetStorage;
	}
	
	/**
	 * Returns the TargetStorage object that is contained in the node.
	 *
	 */
	public TargetStorage getObject()
	{
		return _storage;
	}
	
	/**
	 * Returns the embedded TargetStorage object.
	 *
	 * @param o The node that has a TargetStorage object.
	 */
	public static TargetStorage getStorage (Object o)
	{
		// o must be a TargetStorageNode. Any other type throws ClassCastException, and null throws
		// NullPointerException.
		return ((TargetStorageNode) o).getObject();
	}
	
}
