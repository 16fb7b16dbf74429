/*
 * Takes one volume offline by sending a volume-offline request with its name to the volume's
 * parent server. Volume.offline runs one such thread per volume in parallel.
 */
package netapp.sumo.toolkit.zephyr.filer.volume;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;

class VolumeOfflineThread extends ApiThread
{
    Volume _volume;

    VolumeOfflineThread(Volume volume)
    {
	super(volume.getParentServer());
        _volume = volume;
	// getApiName reads _volume, so the thread name is set only after the field is assigned.
	setName(getApiName());
    }

    protected String getApiName()
    {
        if (null == _volume) {
            return "Take volume offline.";
        }
        return "Take volume " + _volume.getName() + " offline.";
    }
    
    protected NaElement getInput()
    {
        NaElement xi = new NaElement("volume-offline");
        xi.childAddString("name", _volume.getName());
        return xi;
    }

    protected void handleOutput(NaElement results)
    {
    }
}
