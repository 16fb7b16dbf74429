/*
 * Supplies the Disk tool's menu bar: the constructor builds one Disk menu node holding fail,
 * unfail, remove and properties actions from DiskActions, and passes null as the toolbar list.
 */
package netapp.sumo.client.disk;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 * Disk tool menu bar actions
 */

public class DiskActionModel extends ActionModel {

	public static final ActionId DISK_FAIL 			= new ActionId("diskFail");	
	public static final ActionId DISK_UNFAIL 		= new ActionId("diskUnfail");
	public static final ActionId DISK_REMOVE 		= new ActionId("diskRemove");
	public static final ActionId DISK_PROPERTIES	= new ActionId("diskProperties");	
																
																								
    // action labels
    private static final String DISK_FAIL_LABEL = "Fail disk";
    private static final String DISK_UNFAIL_LABEL = "Unfail disk";
    private static final String DISK_REMOVE_LABEL = "Remove disk";
    private static final String DISK_PROPERTIES_LABEL = "Properties";
    private static final String DISK_MENU_LABEL = "Disk";
	
	
	public DiskActionModel() {
		setMenuBarActions(createMenuBarActions());
        setToolBarActions(createToolBarActions());
	}

	private List createMenuBarActions() {
        ActionNode n;

        // Each action is created with a null component, so DiskActions returns it invisible and
        // with no operation attached as listener.
        n = new ActionNode(DISK_MENU_LABEL);
        n.add(DiskActions.createFailAction(null));
        n.add(DiskActions.createUnfailAction(null));
        n.add(DiskActions.createRemoveAction(null));
        n.add(DiskActions.createPropertiesAction(null));

		// The Disk menu node is returned as the only element of the list.
		java.util.List l = new java.util.ArrayList();
		l.add(n);
		return l;
	}
	
	private List createToolBarActions() {
		return null;
	}
	
	/**
	 * Like the menu entries, these actions get no component, so they stay invisible; the
	 * properties action is left out of this list.
	 */
	private List createTaskActions() {
		List l = new java.util.ArrayList();
		
        l.add(DiskActions.createFailAction(null));
        l.add(DiskActions.createUnfailAction(null));
        l.add(DiskActions.createRemoveAction(null));

		return l;
    }

}
