/*
 * Turns a selected SRM path into rows of file types. getFilteredNodes reads the path's target id
 * and passes it to addFilesByType. That method runs the report-file-type-list API on the current
 * DFM and adds one FileTypeNode per returned element under a fresh root. An NaException is shown
 * in an error dialog instead of being thrown, and the root is returned either way.
 */
package netapp.sumo.client.namespace.srm.report.file;

import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.client.namespace.srm.file.FileTypeNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

public class FilesByTypeFilter implements NodeFilter
{
    public PresentationNode getFilteredNodes(PresentationNode nodes)
    {
	PresentationNode filteredNodes = new PresentationNode();
	// Any other kind of node yields an empty root, so the report shows no rows.
	if (nodes instanceof SRMPathNode)
	{
	    SRMPath srmPath = (SRMPath) ((SRMPathNode) nodes).getObject();
	    try
	    {
		addFilesByType(Sumo.getCurrentDFM(), srmPath.getTargetId(), filteredNodes);
	    } catch (NaException ex)
	    {
		// The dialog has no parent component; the message names the SRM path by its target path
		// and adds the server's message.
		Dialog.showErrorDialog(null, "Files by Type Report", "Unable to get the file type report for SRM path " + srmPath.getTargetPath() + ":\n" + ex.getMessage());
	    }
	}
	return (filteredNodes);
    }

    /**
     * Appends rows to node from the server reply. A null result adds nothing. A failed status
     * throws NaException carrying the server's reason before any row is added.
     */
    public static void addFilesByType(DFM dfm, String targetId, PresentationNode node)
    throws
        NaException
    {
	SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Target.getFilesByType()");
	IterativeApi allSRMPathsApi = new IterativeApi("report-file-type-list");
	// The target id is sent as target-path-or-id, the only input this query sets.
	allSRMPathsApi.getInput().childAddString("target-path-or-id", targetId);
        NaElement results = allSRMPathsApi.getResult(dfm);
        if (results != null)
        {
            if (!results.resultsStatus())
            {
                throw new NaException(results.resultsReason());
            }
            // Each element of files-by-type-list becomes one row, in reply order.
            for (NaElement element : (Vector<NaElement>)results.childGet("files-by-type-list").childrenGet())
    	    {
                // Null entries are skipped rather than turned into empty rows.
                if (element != null)
                    node.add(new FileTypeNode(element));
    	    }
        }
    }
}
