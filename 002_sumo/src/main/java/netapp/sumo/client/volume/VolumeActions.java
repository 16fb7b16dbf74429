package netapp.sumo.client.volume;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Static factory for the volume action nodes; it cannot be instantiated. Every node it returns has
 * its ActionId set, so it can be found by id whether or not it is live.
 */
public class VolumeActions
{
	// The action ids (names) used to identify the corresponding operations
	// and allows these actions to be enabled or disabled from another part
	// of the program instead of having to obtain the action node and then
	// enabling/disabling it directly.
	public static final ActionId VOLUME_ONLINE = new ActionId("volumeOnline");
	public static final ActionId VOLUME_OFFLINE = new ActionId("volumeOffline");
	public static final ActionId VOLUME_RESTRICT = new ActionId("volumeRestrict");
	public static final ActionId VOLUME_DESTROY = new ActionId("volumeDestroy");
	public static final ActionId VOLUME_PROPERTIES = new ActionId("volumeProperties");

	// The labels to display in the GUI to name the associated operation.
	private static String VOLUME_ONLINE_LABEL = "Online volume";
	private static String VOLUME_OFFLINE_LABEL = "Offline volume";
	private static String VOLUME_RESTRICT_LABEL = "Restrict volume";
	private static String VOLUME_DESTROY_LABEL = "Destroy volume";
	private static String VOLUME_PROPERTIES_LABEL = "Properties";

	private VolumeActions()
	{
	}

	/**
	 * With a null tree the node stays invisible, keeps its default enabled state and gets no
	 * listener. With a tree it becomes visible, takes its enabled state from the operation's
	 * selection check and runs that operation when triggered. This method sets the enabled state
	 * only once, at creation.
	 */
	public static ActionNode createOnlineAction(STreeComponent stree)
	{
		ActionNode snode = new ActionNode(VOLUME_ONLINE_LABEL);
		snode.setId(VOLUME_ONLINE);

		// The node must be initially invisible. You can only pass a null
		// stree parameter if the node is not visible.
		snode.setVisible(false);

		if (stree != null)
		{
			// Create the operation object.
			AsyncOperation operation = new VolumeOperations.OnlineVolume(stree);

			snode.setVisible(true);

			// Enable the node according to the operation's state.
			snode.setEnabled(operation.isEnabled());

			// Add the operation object as an action handler for the GUI action.
			snode.addActionListener(operation);
		}
		return snode;
	}

	/**
	 * Same pattern as createOnlineAction, bound to OfflineVolume.
	 */
	public static ActionNode createOfflineAction(STreeComponent stree)
	{
		ActionNode snode = new ActionNode(VOLUME_OFFLINE_LABEL);
		snode.setId(VOLUME_OFFLINE);

		// The node must be initially invisible. You can only pass a null
		// stree parameter if the node is not visible.
		snode.setVisible(false);

		if (stree != null)
		{
			// Create the operation object.
			AsyncOperation operation = new VolumeOperations.OfflineVolume(stree);

			snode.setVisible(true);

			// Enable the node according to the operation's state.
			snode.setEnabled(operation.isEnabled());

			// Add the operation object as an action handler for the GUI action.
			snode.addActionListener(operation);
		}
		return snode;
	}

	/**
	 * Same pattern as createOnlineAction, bound to RestrictVolume.
	 */
	public static ActionNode createRestrictAction(STreeComponent stree)
	{
		ActionNode snode = new ActionNode(VOLUME_RESTRICT_LABEL);
		snode.setId(VOLUME_RESTRICT);

		// The node must be initially invisible. You can only pass a null
		// stree parameter if the node is not visible.
		snode.setVisible(false);

		if (stree != null)
		{
			// Create the operation object.
			AsyncOperation operation = new VolumeOperations.RestrictVolume(stree);

			snode.setVisible(true);

			// Enable the node according to the operation's state.
			snode.setEnabled(operation.isEnabled());

			// Add the operation object as an action handler for the GUI action.
			snode.addActionListener(operation);
		}
		return snode;
	}

	/**
	 * Same pattern as createOnlineAction. When live, the node is enabled only if exactly one node
	 * is focused, following DestroyVolume.isEnabled.
	 */
	public static ActionNode createDestroyAction(STreeComponent stree)
	{
		ActionNode snode = new ActionNode(VOLUME_DESTROY_LABEL);
		snode.setId(VOLUME_DESTROY);

		// The node must be initially invisible. You can only pass a null
		// stree parameter if the node is not visible.
		snode.setVisible(false);

		if (stree != null)
		{
			// Create the operation object.
			AsyncOperation operation = new VolumeOperations.DestroyVolume(stree);

			snode.setVisible(true);

			// Enable the node according to the operation's state.
			snode.setEnabled(operation.isEnabled());

			// Add the operation object as an action handler for the GUI action.
			snode.addActionListener(operation);
		}
		return snode;
	}

	/**
	 * Same pattern as createOnlineAction. When live, the node is enabled only if exactly one node
	 * is focused, following DisplayVolumeProperties.isEnabled.
	 */
	public static ActionNode createPropertiesAction(STreeComponent stree)
	{
		ActionNode snode = new ActionNode(VOLUME_PROPERTIES_LABEL);
		snode.setId(VOLUME_PROPERTIES);

		// The node must be initially invisible. You can only pass a null
		// stree parameter if the node is not visible.
		snode.setVisible(false);

		if (stree != null)
		{
			// Create the operation object.
			AsyncOperation operation = new VolumeOperations.DisplayVolumeProperties(stree);

			snode.setVisible(true);

			// Enable the node according to the operation's state.
			snode.setEnabled(operation.isEnabled());

			// Add the operation object as an action handler for the GUI action.
			snode.addActionListener(operation);
		}
		return snode;
	}

	/**
	 * Builds live nodes bound to the given tree, in the same order as the menu. A null tree gives
	 * the same result as getPopupActions.
	 */
	public static List getDynamicActions(STreeComponent stree)
	{
		List actions = new ArrayList();

		// Collect the volume actions.
		actions.add(createOnlineAction(stree));
		actions.add(createOfflineAction(stree));
		actions.add(createRestrictAction(stree));
		actions.add(createDestroyAction(stree));
		actions.add(createPropertiesAction(stree));

		return actions;
	}

	/**
	 * Returns invisible placeholders with no listeners, one per action, in the same order as
	 * getDynamicActions. Each call creates a new list and new nodes.
	 */
	public static List getPopupActions()
	{
		List actions = new ArrayList();

		// Collect the volume actions.
		actions.add(createOnlineAction(null));
		actions.add(createOfflineAction(null));
		actions.add(createRestrictAction(null));
		actions.add(createDestroyAction(null));
		actions.add(createPropertiesAction(null));

		return actions;
	}
}
