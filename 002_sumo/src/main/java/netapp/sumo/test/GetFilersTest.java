/*
 * Test that lists every group from the DFM server, then fetches each group's members; the first
 * exception stops the loop and marks the Result failed with its text.
 */
package netapp.sumo.test;

import java.util.TreeSet;

import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;

class GetFilersTest extends SumoTest {

	protected String getDescription() {
		return "get groups and (recursively) retrieve their members";
	}
	
	protected Result execute(DFM dfm) {
		Result result = new Result(true);

		try {
			TreeSet<Group> groups = Group.getGroups(dfm);
			for (Group group : groups){
				group.fetchMembers(dfm);
			}
		} 
		
		catch (Exception e) {
			result.setFailed();
			result.append(e.toString());
		}
		
		return result;
	}
}
