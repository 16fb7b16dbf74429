package netapp.sumo.client.namespace.targets.column;

import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The column that represents the name of the Target.
 *
 */
public class PathColumn
	extends SumoTableColumn
{
	// ---------------------------------------------------------------------
	// Constants
	
	private static final String COLUMN_HEADER_NAME = "Path";
		
	// ---------------------------------------------------------------------
	// Public methods
		
	/**
	 * Returns the name of the column.
	 *
	 * @return The name of the column.
	 */
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	/**
	 * o must be a TargetNode. Despite the header "Path", the cell shows the target's name.
	 */
	public Object getValue (Object o)
	{
		TargetNode node = (TargetNode) o;
		
		Target target = node.getObject();
		return target.getName();
	}
}
