/*
 * Lists the least recently accessed files under a selected SRM path. getFilteredNodes passes the
 * path's target id to addLeastRecentlyAccessedFiles. That method queries
 * report-file-properties-list on the current DFM with the least-recently-accessed report type,
 * sorted by access time in ascending order, and adds one FilePropertiesNode per file. An
 * NaException becomes an error dialog and the root is returned.
 */
package netapp.sumo.client.namespace.srm.report.file;

import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

public class FilesLeastRecentAccFilter implements NodeFilter
{
    /**
     * These hold the sort order and report type values sent to the server; both are static but not
     * final.
     */
    private static String ASC = "asc";
    private static String LEAST_RECENTLY_ACCESSED ="least-recently-accessed";
    
    public PresentationNode getFilteredNodes(PresentationNode nodes)
    {
	PresentationNode filteredNodes = new PresentationNode();
	// Only an SRM path node carries a target id; any other input gives an empty root.
	if (nodes instanceof SRMPathNode)
	{
	    SRMPath srmPath = (SRMPath) ((SRMPathNode) nodes).getObject();
	    try
	    {
		addLeastRecentlyAccessedFiles(Sumo.getCurrentDFM(), srmPath.getTargetId(), filteredNodes);
	    } catch (NaException ex)
	    {
		Dialog.showErrorDialog(null, "Least Recently Accessed Files Report", "Unable to get the least recently accessed files report for SRM path " + srmPath.getTargetPath() + ":\n" + ex.getMessage());
	    }
	}
	return (filteredNodes);
    }

    /**
     * Fills node from the server reply. A null result leaves node unchanged. A failed status
     * throws NaException with the server's reason before any row is added.
     */
    public static void addLeastRecentlyAccessedFiles(DFM dfm, String targetId, PresentationNode node)
    throws
        NaException
    {
	IterativeApi allSRMPathsApi = new IterativeApi("report-file-properties-list");
	allSRMPathsApi.getInput().childAddString("target-path-or-id", targetId);
	allSRMPathsApi.getInput().childAddString("report-type", LEAST_RECENTLY_ACCESSED);
	// Sorting ascending on file-access-time puts the file with the oldest access time first.
	allSRMPathsApi.getInput().childAddString("sort-column", "file-access-time");
	allSRMPathsApi.getInput().childAddString("sort-order", ASC);
        NaElement results = allSRMPathsApi.getResult(dfm);
        if (results != null)
        {
            if (!results.resultsStatus())
            {
                throw new NaException(results.resultsReason());
            }
            // Each non-null element of file-info-list becomes one row, in reply order.
            for (NaElement element : (Vector<NaElement>)results.childGet("file-info-list").childrenGet())
    	    {
                if (element != null)
                    node.add(new FilePropertiesNode(element));
    	    }
        }
    }
}
