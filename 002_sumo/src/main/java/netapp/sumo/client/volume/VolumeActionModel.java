package netapp.sumo.client.volume;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 * Menu bar model with a single Volume menu and no toolbar entries.
 */
public class VolumeActionModel extends ActionModel
{
	private static final String VOLUME_MENU_LABEL = "Volume";

	public VolumeActionModel()
	{
		setMenuBarActions(createMenuBarActions());
		setToolBarActions(createToolBarActions());
	}

	/**
	 * Builds one root menu node holding the five volume actions in display order. Each is created
	 * with a null tree, so it starts invisible and has no listener.
	 */
	private List createMenuBarActions()
	{
		ActionNode volumeNode = new ActionNode(VOLUME_MENU_LABEL);

		// Add the actions to the Volume menu node.
		// The parameter of the "create" methods is the STreeComponent
		// which is required for Dynamic actions. Passing a null
		// value for this parameter will "create" a static default action.
		volumeNode.add(VolumeActions.createOnlineAction(null));
		volumeNode.add(VolumeActions.createOfflineAction(null));
		volumeNode.add(VolumeActions.createRestrictAction(null));
		volumeNode.add(VolumeActions.createDestroyAction(null));
		volumeNode.add(VolumeActions.createPropertiesAction(null));

		List rootActions = new ArrayList();

		// Add the root volume menu node to the list of root actions.
		// Only root menu nodes should be added to this list.
		rootActions.add(volumeNode);
		return rootActions;
	}

	private List createToolBarActions()
	{
		// No toolbar actions.
		return null;
	}
}
