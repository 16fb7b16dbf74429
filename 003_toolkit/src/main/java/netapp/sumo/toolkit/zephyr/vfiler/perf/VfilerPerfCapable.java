package netapp.sumo.toolkit.zephyr.vfiler.perf;

import netapp.sumo.toolkit.zephyr.filer.perf.FilerPerfCapable;

/**
 * Whether a vFiler can give performance data: the reason texts of FilerPerfCapable, naming a
 * vFiler.
 */
public class VfilerPerfCapable extends FilerPerfCapable
{
    public VfilerPerfCapable(int reason)
    {
        super(reason);
        objectType = "vFiler";
    }
}
