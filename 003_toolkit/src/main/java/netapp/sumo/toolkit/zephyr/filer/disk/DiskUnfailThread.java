/*
 * An ApiThread that sends disk-unfail, naming one disk, to that disk's parent server; the reply is
 * ignored.
 */
package netapp.sumo.toolkit.zephyr.filer.disk;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;

class DiskUnfailThread extends ApiThread {

	Disk	_disk;

	DiskUnfailThread(Disk disk){
		super(disk.getParentServer());
		_disk = disk;
		setName(getApiName());
	}

	protected NaElement getInput(){
		NaElement ne = new NaElement("disk-unfail");
		ne.childAddString("disk", _disk.getName());
		return ne;
	}

	protected String getApiName(){
		// Returns a generic label whenever no disk has been assigned yet.
		if (null == _disk) {
			return "Unfail disk";
		}
		return new StringBuffer().append("Unfail disk ").append(
			_disk.getName()
		).toString();
	}

	protected void handleOutput(NaElement output){
		// nothing to process
	}
}
