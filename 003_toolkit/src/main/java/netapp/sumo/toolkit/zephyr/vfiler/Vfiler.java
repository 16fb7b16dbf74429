package netapp.sumo.toolkit.zephyr.vfiler;

import netapp.sumo.toolkit.zephyr.dfm.host.Host;

/**
 * A virtual storage system (vFiler) of a DFM group; not a Filer.
 */
public class Vfiler extends Host
{
	public Vfiler(String name)
	{
		super(name);
	}
}
