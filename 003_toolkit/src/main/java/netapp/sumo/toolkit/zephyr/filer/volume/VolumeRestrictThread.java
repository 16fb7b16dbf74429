/*
 * Restricts one volume by sending a volume-restrict request with its name to the volume's parent
 * server. Volume.restrict runs one such thread per volume in parallel.
 */
package netapp.sumo.toolkit.zephyr.filer.volume;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;

class VolumeRestrictThread extends ApiThread
{
    Volume _volume;

    VolumeRestrictThread(Volume volume)
    {
	super(volume.getParentServer());
        _volume = volume;
	// Comes after the field assignment because getApiName uses _volume to build the thread name.
	setName(getApiName());
    }

    protected String getApiName()
    {
        if (null == _volume) {
            return "Restrict volume";
        }
        return "Restrict volume " + _volume.getName();
    }
    
    protected NaElement getInput()
    {
        NaElement xi = new NaElement("volume-restrict");
        xi.childAddString("name", _volume.getName());
        return xi;
    }

    protected void handleOutput(NaElement results)
    {
    }
}
