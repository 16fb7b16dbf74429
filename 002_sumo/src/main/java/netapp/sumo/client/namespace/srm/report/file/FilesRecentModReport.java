/*
 * Defines the Most Recently Modified Files report. Its report node builds the table once on first
 * request. FilesRecentModFilter fetches the selected SRM path's files from the server, ordered by
 * newest modification time first. Seven columns show name, owner, path, access, creation and
 * modification times, and size, and the report offers no task, popup or dynamic actions.
 */
package netapp.sumo.client.namespace.srm.report.file;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.srm.column.file.properties.AccessColumn;
import netapp.sumo.client.namespace.srm.column.file.properties.CreationColumn;
import netapp.sumo.client.namespace.srm.column.file.properties.ModificationColumn;
import netapp.sumo.client.namespace.srm.column.file.properties.NameColumn;
import netapp.sumo.client.namespace.srm.column.file.properties.OwnerColumn;
import netapp.sumo.client.namespace.srm.column.file.properties.PathColumn;
import netapp.sumo.client.namespace.srm.column.file.properties.SizeColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class FilesRecentModReport extends NamespacesTableReport
{
    private static final String NAME = "Most Recently Modified Files";
    
    public static ReportNode createReportNode()
    {
	return (new ReportNode(NAME)
	{
	    private FilesRecentModReport _comp = null;
	    
	    public JComponent getReport()
	    {
		if (_comp == null)
		{
		    // The table is built once per report node and reused on later calls.
		    _comp = new FilesRecentModReport(this);
		}
		return _comp;
	    }
	});
    }

    public FilesRecentModReport(ReportNode node)
    {
	super(node);
	
	// The filter queries the server for the selected SRM path each time it runs and supplies the
	// rows.
	setNodeFilter(new FilesRecentModFilter());
	
	// Add the filtered columns
	ArrayList columns = new ArrayList();
	// These are the same seven columns, in the same order, that the other file property reports
	// use.
	columns.add(new NameColumn());
	columns.add(new OwnerColumn());
	columns.add(new PathColumn());
	columns.add(new AccessColumn());
	columns.add(new CreationColumn());
	columns.add(new ModificationColumn());
	columns.add(new SizeColumn());
	setColumns(columns);
    }

    /**
     * Each action getter returns a new empty list on every call.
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
