/*
 * Defines the operations behind the volume menu entries, one nested SumoTreeOperation per action,
 * each working on the current selection of the STreeComponent it was built with. Online, offline
 * and restrict ask the user to confirm, gather the selected volumes into a set through
 * getSelectedVolumes and pass it to one bulk Volume call. Destroy and properties act on the single
 * selected volume. A ResultSet that is not completely successful is shown in an error dialog.
 * isEnabled gates each action by the count of focused selection nodes: at least one for the bulk
 * actions, exactly one for destroy and properties.
 */
package netapp.sumo.client.volume;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

public class VolumeOperations
{
	// The message to display on the GUI.
	private static String VOLUME_ONLINE_TITLE = "Volume Online";
	private static String VOLUME_ONLINE_QUESTION =
		"Do you want to online the selected volume(s)?";
	private static String VOLUME_OFFLINE_TITLE = "Volume Offline";
	private static String VOLUME_OFFLINE_QUESTION =
		"Do you want to offline the selected volume(s)?";
	private static String VOLUME_RESTRICT_TITLE = "Volume Restrict";
	private static String VOLUME_RESTRICT_QUESTION =
		"Do you want to restrict the selected volume(s)?";
	private static String VOLUME_DESTROY_TITLE = "Volume Destroy";
	private static String VOLUME_DESTROY_QUESTION =
		"Do you want to destroy the selected volume?";

	private VolumeOperations()
	{
	}

	public static class OnlineVolume extends SumoTreeOperation
	{
		public OnlineVolume(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
			// Check with user before doing anything.
			int answer = Dialog.showConfirmDialog(stree, VOLUME_ONLINE_TITLE, VOLUME_ONLINE_QUESTION);
			// Any answer other than Yes, including closing the dialog, returns before any volume
			// is touched.
			if (answer != JOptionPane.YES_OPTION)
				return;

			// Execute the operation on each of the selected volume.
			ResultSet results = Volume.online(VolumeOperations.getSelectedVolumes(stree));
			// A completely successful result shows nothing; otherwise the whole ResultSet is
			// handed to the error dialog.
			if (!results.isCompletelySuccessful())
				Dialog.showErrorDialog(stree, VOLUME_ONLINE_TITLE, results);
		}

        public boolean isEnabled()
        {
            // VolumeActions passes this value to setEnabled when it creates the menu node, so with
            // no focused node the entry starts disabled.
            return (stree.getFocusedSelectionNodes().length > 0);
        }
	}

	public static class OfflineVolume extends SumoTreeOperation
	{
		public OfflineVolume(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
			// Check with user before doing anything.
			int answer = Dialog.showConfirmDialog(stree, VOLUME_OFFLINE_TITLE, VOLUME_OFFLINE_QUESTION);
			if (answer != JOptionPane.YES_OPTION)
				return;

			// Execute the operation on each of the selected volume.
			ResultSet results = Volume.offline(VolumeOperations.getSelectedVolumes(stree));
			if (!results.isCompletelySuccessful())
				Dialog.showErrorDialog(stree, VOLUME_OFFLINE_TITLE, results);
		}

        public boolean isEnabled()
        {
            return (stree.getFocusedSelectionNodes().length > 0);
        }
	}

	public static class RestrictVolume extends SumoTreeOperation
	{
		public RestrictVolume(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
			// Check with user before doing anything.
			int answer = Dialog.showConfirmDialog(stree, VOLUME_RESTRICT_TITLE, VOLUME_RESTRICT_QUESTION);
			if (answer != JOptionPane.YES_OPTION)
				return;

			// Execute the operation on each of the selected volume.
			ResultSet results = Volume.restrict(VolumeOperations.getSelectedVolumes(stree));
			if (!results.isCompletelySuccessful())
				Dialog.showErrorDialog(stree, VOLUME_RESTRICT_TITLE, results);
		}

        public boolean isEnabled()
        {
            return (stree.getFocusedSelectionNodes().length > 0);
        }
	}

	public static class DestroyVolume extends SumoTreeOperation
	{
		public DestroyVolume(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
			// Check with user before doing anything.
			int answer = Dialog.showConfirmDialog(stree, VOLUME_DESTROY_TITLE,
												  VOLUME_DESTROY_QUESTION);
			if (answer != JOptionPane.YES_OPTION)
				return;

			// Execute the operation on the selected volume.
			Volume volume = getSelectedVolume(stree);
			// The parent server is cast to Filer, so the volume must belong to a Filer; destroy
			// takes that filer and the volume name rather than a set of volumes.
			ResultSet results = Volume.destroy((Filer)volume.getParentServer(),
											   volume.getName());
			if (!results.isCompletelySuccessful())
				Dialog.showErrorDialog(stree, VOLUME_DESTROY_TITLE, results);
		}

        public boolean isEnabled()
        {
            // Exactly one focused node, because getSelectedVolume reads only the single selection
            // node.
            return (stree.getFocusedSelectionNodes().length == 1);
        }
	}

	public static class DisplayVolumeProperties extends SumoTreeOperation
	{
		public DisplayVolumeProperties(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
			Volume volume = getSelectedVolume(stree);
			// The properties view is created before the info and options are loaded, and both
			// loads finish before display is called.
			VolumeProperties properties = new VolumeProperties(volume, null);
			volume.loadInfo();
			volume.loadOptions();
			properties.display();
		}

        public boolean isEnabled()
        {
            return (stree.getFocusedSelectionNodes().length == 1);
        }
	}

	/**
	 * Precondition: the selection node is a VolumeNode, otherwise the cast throws
	 * ClassCastException.
	 */
	private static Volume getSelectedVolume(STreeComponent stree)
	{
		// Only one volume node has been selected.
		return ((VolumeNode)stree.getSelectionNode()).getVolume();
	}

	private static Set getSelectedVolumes(STreeComponent stree)
	{
		PresentationNode nodes[] = stree.getSelectionNodes();
		// A Volume instance is the comparator, so volumes it orders as equal are kept once and
		// iteration follows its order.
		Set volumes = new TreeSet<Volume>(new Volume());

		// Build a collection of selected volume objects.
		for (int i = 0; i < nodes.length; i++)
		{
			// Every selected node must be a VolumeNode; with two volume nodes and one group node
			// selected, the cast throws on the group node before the bulk Volume call runs.
			Volume volume = ((VolumeNode)nodes[i]).getVolume();
			volumes.add(volume);
		}

		return volumes;
	}
}
