package netapp.sumo.toolkit.zephyr.vfiler;

import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.vfiler.perf.VfilerPerfCapable;

/**
 * A virtual storage system (vFiler) of a DFM group; not a Filer.
 */
public class Vfiler extends Host
{
	public Vfiler(String name)
	{
		super(name);
		// Like a Filer, perf state starts from reason 1; fetchPerfCapable later sets its reason.
		setPerfCapable(new VfilerPerfCapable(1));
	}

	public boolean isPerfCapable()
	{
		return getPerfCapable().isPerfCapable();
	}
}
