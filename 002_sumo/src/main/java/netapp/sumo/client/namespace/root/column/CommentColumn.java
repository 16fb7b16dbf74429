package netapp.sumo.client.namespace.root.column;

import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

//*****************************************************************
/**
 * Table column to display the 'Comment' field for a given DFS Root 
 */
public class CommentColumn extends SumoTableColumn {

	/** Text to use for this column's table header */
	private static final String COLUMN_HEADER_NAME = "Comment";
	
	public Object getHeaderValue() {
		return COLUMN_HEADER_NAME;
	}

	/**
	 * Every row object must be a RootNode; any other type throws ClassCastException here.
	 */
	public Object getValue(Object obj) {
		return ((RootNode)obj).getObject().getComment();
	}

}

//***************************** End of File ***********************
