/*
 * Fetches one filer's disks as an ApiThread: it sends a bare disk-list-info request and turns each
 * disk-details child into a Disk whose parent is this thread's server. It then merges them into a
 * set that other list threads share.
 */
package netapp.sumo.toolkit.zephyr.filer.disk;

import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

class DiskListThread extends ApiThread {

	TreeSet	_disks;

	protected DiskListThread(
		ZephyrServer server,
		TreeSet disks
	){
		super(server);
		_disks = disks;
	}

	protected long getTimeout(){
		return 3000L;
	}

	protected String getApiName(){
		return new StringBuffer().append("Get the disk list for ").append(
			getServer().getName()
		).toString();
	}

	protected NaElement getInput(){
NaElement input;
		input = new NaElement("disk-list-info");
		return input;
	}

	protected void handleOutput(
		NaElement output
	){
Disk disk;
NaElement entry, xml;
Vector entries;
Enumeration	enumeration;
Vector disks;

	// Disks are collected locally first, so the shared set's lock is held only for the single
	// addAll.
	disks = new Vector();

	xml = output.childGet("disk-details");
	entries = xml.childrenGet();
	enumeration = entries.elements();
	while (enumeration.hasMoreElements()){
		entry = (NaElement)enumeration.nextElement();
		disk = new Disk(entry);
		disk.setParentServer(this.getServer());
		disks.add(disk);
	}
	// the set is shared by all list threads
	synchronized(_disks){
		_disks.addAll(disks);
	}
	}
}
