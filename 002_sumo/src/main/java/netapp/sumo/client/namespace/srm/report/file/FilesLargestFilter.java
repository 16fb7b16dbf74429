/*
 * Lists the largest files under a selected SRM path. getFilteredNodes takes the path's target id
 * and calls addLargestFiles. That method runs the report-file-properties-list API on the current
 * DFM with the largest-files report type, sorted by file size in descending order, and adds one
 * FilePropertiesNode per returned file. An NaException is shown in an error dialog and the root is
 * returned.
 */
package netapp.sumo.client.namespace.srm.report.file;

import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

public class FilesLargestFilter implements NodeFilter
{
    /**
     * These hold the sort order and report type values sent to the server; both are static but not
     * final.
     */
    private static String DESC = "desc";
    private static String LARGEST_FILES="largest-files";
    
    public PresentationNode getFilteredNodes(PresentationNode nodes)
    {
	PresentationNode filteredNodes = new PresentationNode();
	// Only an SRM path node carries a target id; any other input gives an empty root.
	if (nodes instanceof SRMPathNode)
	{
	    SRMPath srmPath = (SRMPath) ((SRMPathNode) nodes).getObject();
	    try
	    {
		addLargestFiles(Sumo.getCurrentDFM(), srmPath.getTargetId(), filteredNodes);
	    } catch (NaException ex)
	    {
		Dialog.showErrorDialog(null, "Largest Files Report", "Unable to get the largest files report for SRM path " + srmPath.getTargetPath() + ":\n" + ex.getMessage());
	    }
	}
	return (filteredNodes);
    }

    /**
     * Fills node from the server reply. A null result adds nothing. A failed status throws
     * NaException carrying the server's reason before any row is added.
     */
    public static void addLargestFiles(DFM dfm, String targetId, PresentationNode node)
    throws
        NaException
    {
	SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Target.getFilesByType()");
	IterativeApi allSRMPathsApi = new IterativeApi("report-file-properties-list");
	allSRMPathsApi.getInput().childAddString("target-path-or-id", targetId);
	// These three inputs choose the report and its order, so the first row added is the file with
	// the largest file-size value.
	allSRMPathsApi.getInput().childAddString("report-type", LARGEST_FILES);
	allSRMPathsApi.getInput().childAddString("sort-column", "file-size");
	allSRMPathsApi.getInput().childAddString("sort-order", DESC);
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
