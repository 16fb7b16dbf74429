package netapp.sumo.client.volume;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

/**
 * Leaf node for one volume; a row of the volume reports.
 */
public class VolumeNode extends PresentationNode
{
	private Volume _volume;

	public VolumeNode(Volume volume)
	{
		_volume = volume;
		setName(_volume.getName());
	}

	public Volume getVolume()
	{
		return _volume;
	}
}
