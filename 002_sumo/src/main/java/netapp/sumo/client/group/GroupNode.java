package netapp.sumo.client.group;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.client.aggregate.AggregateNode;
import netapp.sumo.client.disk.DiskNode;
import netapp.sumo.client.filer.FilerNode;
import netapp.sumo.client.volume.VolumeNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.node.LazyNode;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;
import netapp.sumo.toolkit.zephyr.filer.disk.Disk;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

/**
 * Tree node for one group whose children are filers, subgroups and members of the chosen
 * descendant type.
 */
public class GroupNode extends LazyNode {
	//constants to indicate the type of members in this group
	public static final int VOLUME_TYPE = 2;
	/**
	 * Only VOLUME_TYPE, DISK_TYPE and AGGREGATE_TYPE produce member nodes in createMember; any
	 * other value adds none.
	 */
	public static final int DISK_TYPE = 3;
	public static final int AGGREGATE_TYPE = 4;
	
	private int _descendantType;
	private netapp.sumo.toolkit.zephyr.dfm.Group _group;
	private DFM _dfm;
	
	/** Creates a GroupNode with an integer value that indicates what type of objects 
	 * (i.e. Volume or Aggregate) this group contains. The constructor creates this type of object 
	 * for activation.
	 * @param descendantType the type of objects this Group contains, e.g. Volume or Disk. 
	 */
	public GroupNode(int descendantType) {
		_descendantType = descendantType;
	}
	
	/** Use this constructor when creating Groups from a DFM server. This is necessary because the
	 * Group requires a DFM object to activate its children.
	 * @param group the zephyr Group object to back this GroupNode
	 * @param dfm the DFM object to use to activate this Group's children
	 * @param descendantType the type of objects this Group contains, e.g. Volume or Disk. 
	 */
	public GroupNode(netapp.sumo.toolkit.zephyr.dfm.Group group, DFM dfm, int descendantType) {
		_group = group;
		_dfm = dfm;
		_descendantType = descendantType;
		// This constructor requires a non-null group, since the name is read from it.
		setName(_group.getName());
	}
	
	public boolean isLeaf() {
		return false;
	}
	
	/** Gets the fully qualified name. Subgroups names are sepearated by a slash character, e.g. GroupA/GroupB/ThisGroup*/
	public String getFullName() {
		return _group.getFullName();
	}
	
	/** Make a top-down call to the object's children to ensure that all descendant objects (all objects in the tree from this object down) are 
	 * available in the sumo client. This method is intended to be called only on a second connection to an object (i.e. after double-clicking on an object). 
	 * It is not necessary to call it the first time of activation.
	 */
	public void fetchAllDescendants() {
		//remove all non-group children from this object, otherwise they will be duplicated for every fetch (e.g. double-click)
		Hashtable groups = new Hashtable();
		// Group children are kept so their subtrees are reused, and other children are rebuilt
		// from scratch on each fetch.
		Vector nonGroupNodes = new Vector();
		for (Enumeration children = children(); children.hasMoreElements(); ) {
			Object currChild = children.nextElement();
			if (!(currChild instanceof GroupNode)) {
				nonGroupNodes.addElement(currChild);
			} else {
				GroupNode groupNode = (GroupNode) currChild;
				// Keyed by full name, so a subgroup is found only when the member name matches its
				// full name.
				groups.put(groupNode.getFullName(), groupNode);
			}
		}

		//remove all non-GroupNodes from this list
		for (Enumeration children = nonGroupNodes.elements(); children.hasMoreElements(); ) {
			remove((MutableTreeNode) children.nextElement());
		}
		
		Vector groupMembers = getGroupMembers();
		if (groupMembers == null) {
			// When members can't be read the node is already disabled, and the non-group children
			// removed above stay removed.
			return;
		}
		
		for (Enumeration members = groupMembers.elements(); members.hasMoreElements(); ) {
			NaElement memberElem = (NaElement) members.nextElement();
			
			String memberName = memberElem.childGetString("name");
			String type = memberElem.childGetString("type");

			//hosts become filer nodes, subgroups recursively add their children
			if (type.equals("Host")) {
				Filer filer = new Filer(memberName);
				FilerNode filerNode = new FilerNode(filer, _descendantType);
				filerNode.setName(memberName);
				filerNode.fetchAllDescendants();
				add(filerNode);
			} else if (type.equals("Resource Group")) {
				//can't decide to create a new GroupNode here, because it will create a node that represents the group but it won't be linked
				//to the parent group's tree nodes. the tree will be messed up
				//solution: find the node from the hashtable containing all this Node's GroupNode children and use *that* node to go recursive
				GroupNode subGroupNode = (GroupNode) groups.get(memberName);
				subGroupNode.fetchAllDescendants();
					
			} else {
				createMember(memberElem);
			}
		}
		
		// Marks the whole subtree as loaded.
		_descendantsFetched = true;
	}
	
	/* (non-Javadoc)
	 * @see netapp.sumo.toolkit.gui.node.LazyNode#fetchImmediateChildren()
	 * Get all members but don't recursively call each group 
	 */
	public void fetchImmediateChildren() {
		Vector groupMembers = getGroupMembers();
		if (groupMembers == null) {
			return;
		}
		addChildren(groupMembers);
	}
	
	/**
	 * Returns null on a DFM error after logging it and disabling this node; callers then add
	 * nothing.
	 */
	private Vector getGroupMembers() {
		Vector members = null;
		
		// without a DFM server the members are the configured filers
		if (_dfm == null) {
			members = getFilersFromSettings();
		} else {
			try {
				members  = _group.getAllMembers(_dfm, true);
			} catch (NaException ne) {
				SumoLog.logError(ne);
				this.setEnabled(false);
				
				return null;
			}
		}
		return members;
	}
	
	private Vector getFilersFromSettings() {
		Vector groupMembers = new Vector();
		String[] filers = Settings.getDefault().getFilers();
		for (int i = 0; i < filers.length; i++) {
			// the same member element as the DFM's, so that the same code reads both
			NaElement member = new NaElement("group-member-info");
			member.childAddString("name", filers[i]);
			member.childAddString("type", "Host");
			groupMembers.addElement(member);
		}
		
		return groupMembers;
	}
	
	private void addChildren(Vector groupMembers) {
		for (Enumeration children = groupMembers.elements(); children.hasMoreElements(); ) {			
			NaElement memberElem = (NaElement) children.nextElement();
			String memberName = memberElem.childGetString("name");
			String type = memberElem.childGetString("type");
			
			//if group has no subgroups then add the filers
			if (type.equals("Host")) {
				Filer filer = new Filer(memberName);
				FilerNode filerNode = new FilerNode(filer, _descendantType);
				filerNode.setName(memberName);
				add(filerNode);
			} else if (!type.equals("Resource Group")) { //if neither a group nor a filer then it's an object of _descendantType e.g. an aggregate/disk/etc...
				createMember(memberElem);
			}
		}
	}
	
	private void createMember(NaElement memberElem) {
		String memberName = memberElem.childGetString("name");
		String type = memberElem.childGetString("type");
		// Member names take the form filer:object, e.g. "f1:vol0" gives filer "f1" and object
		// "vol0"; a name without a colon makes substring throw.
		String filerName = memberName.substring(0, memberName.indexOf(":"));
		String objectName = memberName.substring(memberName.indexOf(":") + 1, memberName.length());
		
		// Members whose type does not match the descendant type are dropped without notice.
		switch (_descendantType) {
			case VOLUME_TYPE :
				if (type.equals("Volume")) {
					Volume volume = new Volume(memberElem);
					volume.setParentServer(new Filer(filerName));
					volume.setName(objectName);
					add(new VolumeNode(volume));
				}
				break;
			case DISK_TYPE :
				if (type.equals("Disk")) {
					Disk disk = new Disk(memberElem);
					disk.setParentServer(new Filer(filerName));
					disk.setName(objectName);
					add(new DiskNode(disk));
				}
				break;
			case AGGREGATE_TYPE :
				if (type.equals("Aggregate")) {
					Aggregate agg = new Aggregate(memberElem);
					agg.setParentServer(new Filer(filerName));
					agg.setName(objectName);
					add(new AggregateNode(agg));
				}
				break;
		}
		
	}
}
