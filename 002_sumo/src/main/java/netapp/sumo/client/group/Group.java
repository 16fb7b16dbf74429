package netapp.sumo.client.group;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Builds the group tree shown under a root node, either from a DFM server or from local settings
 * when running standalone.
 */
public class Group {
	/**
	 * The group list is fetched at most once and reused by every later call, whatever server name
	 * is passed.
	 */
	private static TreeSet _cachedDfmGroups; //want to create cache for single DFM server
	
	private Group() {}
	
	/** Creates and returns a PresentationNode that contains GroupNode objects. This method determines 
	 * wether the client is connected to a DFM server and produces the appropriate groups.
	 * @throws NaException */
	public static PresentationNode getGroups(int descendantType) throws NaException {
		String connMode = Settings.getDefault().getConnectionMode();
		// Only the two modes below are accepted; any other value raises IllegalArgumentException.
		if ("dfm".equals(connMode)) {
			return getGroupsFromDFM(Settings.getDefault().getDFMServerName(""), descendantType);
		} else if ("standalone".equals(connMode)) {
			return getGroupsFromSettings(descendantType);
		} else {
			throw new IllegalArgumentException("unknown connection mode: "+connMode);
		}
	}
	
	private static PresentationNode getGroupsFromDFM(String dfmServerName, int descendantType) throws NaException {
		PresentationNode rootNode = new PresentationNode();
		rootNode.setName(dfmServerName);
		
		DFM dfm = new DFM(dfmServerName);
		
		//get the DFM groups from the server 
		if (_cachedDfmGroups == null) { //lookup the groups if the cache is empty
			_cachedDfmGroups = dfm.getGroups(true);
		}
		
		// Hashtable rejects null keys, which is why groups without an ID skip the cache.
		Hashtable groupCache = new Hashtable(); //store GroupNodes in here so they can be looked up by ID
		Iterator iter = _cachedDfmGroups.iterator();
		
		netapp.sumo.toolkit.zephyr.dfm.Group zephGroup;
		//First pass, cache all groups by ID; groups without an ID go straight to the root
		while (iter.hasNext()) {
			zephGroup = (netapp.sumo.toolkit.zephyr.dfm.Group) iter.next();
			
			GroupNode sumoGroup = new GroupNode(zephGroup, dfm, descendantType);
			if (zephGroup.getId() != null) {
				groupCache.put(zephGroup.getId(), sumoGroup);
			} else {
				// Groups without an ID are placed at the root here and skipped in the second pass,
				// so each group is added exactly once.
				rootNode.add(sumoGroup);
			}
		}
		
		//do a second pass to add all GroupNodes backed by their parents
		iter = _cachedDfmGroups.iterator();
		while (iter.hasNext()) {
			zephGroup = (netapp.sumo.toolkit.zephyr.dfm.Group) iter.next();
			String parentId = zephGroup.getParentId();
			
			//if this Group has a parent, store it as a child of its parent. Otherwise, store it at the root
			if (zephGroup.getId() != null) {
				GroupNode childGroup = (GroupNode) groupCache.get(zephGroup.getId());
				if (parentId == null) {
					rootNode.add(childGroup);
				} else {
					
					// The parent ID must belong to a group in the same set; the lookup only covers
					// groups cached in the first pass.
					GroupNode parentGroup = (GroupNode) groupCache.get(parentId);
					parentGroup.add(childGroup);
				}
			}
		}
		
		return rootNode;
	}
	
	private static PresentationNode getGroupsFromSettings(int descendantType) {
		PresentationNode rootNode = new PresentationNode();
		rootNode.setName("Standalone Mode");
		
		// A single group named Global whose members are the filers from settings.
		GroupNode group = new GroupNode(descendantType);
		group.setName("Global");
		rootNode.add(group);
		
		return rootNode;
	}
}
