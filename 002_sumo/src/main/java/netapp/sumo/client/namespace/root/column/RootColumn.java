package netapp.sumo.client.namespace.root.column;

import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.node.PresentationNode;

//*****************************************************************
/**
 * Table column to display the 'Root' field for a given DFS Root 
 */
public class RootColumn extends SumoTableColumn {

	/** Text to use for this column's table header */
	private static final String COLUMN_HEADER_NAME = "Root";
	
	/* (non-Javadoc)
	 * @see netapp.sumo.toolkit.gui.SumoTableColumn#getHeaderValue()
	 */
	public Object getHeaderValue() {
		return COLUMN_HEADER_NAME;
	}

	/* (non-Javadoc)
	 * @see netapp.sumo.toolkit.gui.SumoTableColumn#getValue(java.lang.Object)
	 */
	public Object getValue(Object obj) {
		// Returns the row node itself, not one of its fields. A row object that is not a
		// PresentationNode throws ClassCastException.
		return (PresentationNode)obj;
	}

}

//***************************** End of File ***********************
