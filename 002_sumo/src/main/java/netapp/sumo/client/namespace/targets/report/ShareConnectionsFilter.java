/*
 * Builds the rows of the share connections report: for a LinkNode it asks the current DFM for a
 * ShareConnection for each link target and wraps each one in a ShareConnectionNode under a fresh
 * PresentationNode. Targets whose lookup throws NaException are skipped and recorded, and once the
 * loop ends every failure appears together in one error dialog. Any other node type yields an
 * empty result.
 */
package netapp.sumo.client.namespace.targets.report;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.targets.ShareConnectionNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.dfm.namespace.ShareConnection;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

public class ShareConnectionsFilter implements NodeFilter
{
	public PresentationNode getFilteredNodes(PresentationNode node)
	{
		PresentationNode result = new PresentationNode();
		
		if (node instanceof LinkNode)
		{
			Vector targets = ((LinkNode) node).getObject().getTargets();

			ResultSet errors = new ResultSet();

			for (int i = 0; i < targets.size(); i++)
			{
				Target target = (Target) targets.elementAt(i);
				try
				{
					ShareConnection conn = ShareConnection.getShareConnectionObject(Sumo.getCurrentDFM(), target.getId());
					result.add(new ShareConnectionNode(conn));
				}
				catch (NaException e)
				{
					// Each failure keeps the exception and the target's UNC path, so the dialog
					// can name the target that failed.
					Result error = new Result(-3);
					error.addException(e);
					error.addMessage(target.getUNCPath());
					errors.add(error);
				}
			}

			if (errors != null && !errors.isCompletelySuccessful())
			{
				StringBuffer buff;

				// The header switches between singular and plural; each following line reads as
				// the UNC path, a colon, then the exception message.
				if (errors.size() == 1)
					buff = new StringBuffer("Failed to get share connection report for a target of the link.\n");
				else
					buff = new StringBuffer("Failed to get share connection report for some targets of the link.\n");

				for (Iterator iter = errors.iterator(); iter.hasNext();)
				{
					Result r = (Result) iter.next();
					buff.append(r.getMessage() + ": ");
					buff.append(r.getException().getMessage() + "\n");
				}

				Dialog.showErrorDialog(null, "Share Connection Report", buff.toString());
			}
		}

		return result;
	}
}
