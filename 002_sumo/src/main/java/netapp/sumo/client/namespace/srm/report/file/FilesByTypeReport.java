/*
 * Defines the Files by Type report. Its report node creates the table on first request and reuses
 * it afterwards. FilesByTypeFilter fetches the rows for the selected SRM path from the server, and
 * three columns show type, count and bytes. No task, popup or dynamic actions are offered.
 */
package netapp.sumo.client.namespace.srm.report.file;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.srm.column.file.type.BytesColumn;
import netapp.sumo.client.namespace.srm.column.file.type.CountColumn;
import netapp.sumo.client.namespace.srm.column.file.type.TypeColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class FilesByTypeReport extends NamespacesTableReport
{
    private static final String NAME = "Files by Type";
    
    public static ReportNode createReportNode()
    {
	return (new ReportNode(NAME)
	{
	    private FilesByTypeReport _comp = null;
	    
	    public JComponent getReport()
	    {
		// The table is built once per report node and returned unchanged on later calls.
		if (_comp == null)
		{
		    _comp = new FilesByTypeReport(this);
		}
		return _comp;
	    }
	});
    }

    public FilesByTypeReport(ReportNode node)
    {
	super(node);
	
	// The filter queries the server each time it runs, so the rows come from the DFM rather than
	// from the node tree.
	setNodeFilter(new FilesByTypeFilter());
	
	// Add the filtered columns
	ArrayList columns = new ArrayList();
	// The columns are passed in this order: type, count, bytes.
	columns.add(new TypeColumn());
	columns.add(new CountColumn());
	columns.add(new BytesColumn());
	setColumns(columns);
    }

    /**
     * All three action getters return a new empty list on each call.
     */
    public List getTaskActions()
    {
	return (new ArrayList());
    }

    public List getPopupActions()
    {
	return (new ArrayList());
    }

    public List getDynamicActions()
    {
	return (new ArrayList());
    }
}
