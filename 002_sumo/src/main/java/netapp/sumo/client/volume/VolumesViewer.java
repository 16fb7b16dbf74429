/*
 * Builds the viewer named "Volumes", whose selector shows a tree of groups from Group.getGroups
 * with the root node selected at start. For any node type, the selector offers a single volume
 * capacity report.
 */
package netapp.sumo.client.volume;

import java.util.ArrayList;
import java.util.List;

import netapp.manage.NaException;
import netapp.sumo.client.group.Group;
import netapp.sumo.client.volume.report.VolCapacityReportNode;
import netapp.sumo.toolkit.gui.DefaultNodeController;
import netapp.sumo.toolkit.gui.SDefaultViewer;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;

public class VolumesViewer extends SDefaultViewer
{
	private static final String TOOL_NAME = "Volumes";

	public VolumesViewer() throws NaException
	{
		setName(TOOL_NAME);

		// Add the groups to the viewer's selector.
		SObjectSelector selector = new ObjectSelector(this);
		// An NaException raised while building the selector propagates out of the constructor for
		// VolumesBrowser to report.
		selector.setTreeModel(new SumoTreeModel(Group.getGroups(2)));
		selector.setSelectionNode(selector.getRootNode());

		setObjectSelector(selector);
	}

	private static class ObjectSelector extends SObjectSelector
	{
		private final VolumesViewer viewer;

		public ObjectSelector(VolumesViewer viewer)
		{
			this.viewer = viewer;
			this.setName("Groups");

			this.addController(new DefaultNodeController());
		}

        public List createReportList(Class type)
        {
			// The type argument is not read; each call returns a new list holding one
			// VolCapacityReportNode.
			List reports = new ArrayList();
			reports.add(new VolCapacityReportNode());
            return reports;
        }
	}
}
