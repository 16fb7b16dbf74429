/*
 * Column showing each SRMPathNode's target path; neither alignment nor ordering is overridden, so
 * both come from SumoTableColumn.
 */
package netapp.sumo.client.namespace.srm.column;

import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class TargetPathColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Target Path";


	public TargetPathColumn() {
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public Object getValue(Object data) {
		return((SRMPathNode)data).getObject().getTargetPath();
	}

}
