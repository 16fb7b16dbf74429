/*
 * Centered column showing each SRMPathNode's last walk time as text, while sorting rows by its
 * numeric value instead.
 */
package netapp.sumo.client.namespace.srm.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class LastWalkTimeColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Last Walk Time";


	public LastWalkTimeColumn() {
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.CENTER; }

	/**
	 * Compares the long form so ordering follows the numbers, not the text from getValue;
	 * Long.compareTo also avoids the overflow a subtraction could hit.
	 */
	public int compare(Object o1, Object o2) {
		long val1 = ((SRMPathNode)o1).getObject().getLastWalkTimeL();
		long val2 = ((SRMPathNode)o2).getObject().getLastWalkTimeL();
		return (new Long(val1)).compareTo(new Long(val2));
	}

	public Object getValue(Object data) {
		return((SRMPathNode)data).getObject().getLastWalkTime();
	}

}
