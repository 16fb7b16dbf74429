/*
 * Builds the rows of the storage consumption report by looking up a TargetStorage for each SRM
 * path through the current DFM and wrapping it in a TargetStorageNode. A selected SRMPathNode
 * yields at most one row; any other node is walked breadth-first, and each SRMPathNode found
 * contributes a row. Failed lookups are reported in an error dialog, and the rows that succeeded
 * are still returned.
 */
package netapp.sumo.client.namespace.targets.report;

import java.util.Enumeration;
import java.util.Iterator;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.client.namespace.targets.TargetStorageNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

public class TargetStorageFilter implements NodeFilter
{
	public PresentationNode getFilteredNodes(PresentationNode node)
	{
		PresentationNode result = new PresentationNode();
		
		if (node instanceof SRMPathNode)
		{
			SRMPath path = (SRMPath) ((SRMPathNode) node).getObject();
			try
			{
				TargetStorage storage = TargetStorage.getStorageObject(Sumo.getCurrentDFM(), path.getTargetId());
				result.add(new TargetStorageNode(storage));
			}
			catch (NaException e)
			{
				// On failure the single-path case shows its own dialog at once and returns an
				// empty result.
				Dialog.showErrorDialog(null, "Storage Consumption Report", 
						"Unable to get the storage report for SRM path " + path.getTargetPath() + ":\n" + e.getMessage());
			}
		}
		else
		{	
			ResultSet errors = new ResultSet();
			for (Enumeration e = node.breadthFirstEnumeration(); e.hasMoreElements();)
			{
				PresentationNode n = (PresentationNode) e.nextElement();
				if (n instanceof SRMPathNode)
				{
					SRMPath path = (SRMPath) ((SRMPathNode) n).getObject();
					try
					{
						TargetStorage storage = TargetStorage.getStorageObject(Sumo.getCurrentDFM(), path.getTargetId());
						result.add(new TargetStorageNode(storage));
					}
					catch (Exception ex)
					{
						Result r = new Result(-3);
						r.addException(ex);
						r.addMessage(path.getTargetPath());
						errors.add(r);
					}
				}
			}
	
			if (errors != null && !errors.isCompletelySuccessful())
			{
				StringBuffer buff;
	
				// The header says "some targets" whatever the count; each entry then reads as the
				// path, a space and colon, then the error text.
				buff = new StringBuffer("Failed to get storage consumption report for some targets:\n\n");
				
	
				for (Iterator iter = errors.iterator(); iter.hasNext();)
				{
					Result r = (Result) iter.next();
					buff.append(r.getMessage() + " :");
					buff.append(r.getException().getMessage() + "\n");
				}
	
				Dialog.showErrorDialog(null, "Storage Consumption Report", buff.toString());
			}
		}

		return result;
	}
}
