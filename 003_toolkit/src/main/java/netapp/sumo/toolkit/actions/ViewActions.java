/*
 * Builds the View menu's actions as ActionNode objects. Each factory method creates the node from
 * its label and then attaches the matching ActionId. Icons, Tiles, Details, Objects, Reports and
 * Tasks each use one key for both the mnemonic and the Ctrl accelerator. Forward and Back instead
 * get a small icon from IconFactory and no keys. Every call returns a new node, so a caller that
 * needs one shared instance must keep it itself.
 */
package netapp.sumo.toolkit.actions;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 ** <B>ViewActions.java</B>
 **<BR>
 ** Contains Actions for View menu.
 **/
public class ViewActions
{
    /**
     * Not final, unlike the Go To label below, so the View menu title can be changed at run time.
     */
    public static String VIEW_MENU_LABEL = "View";
    public static final String VIEW_GOTO_MENU_LABEL = "Go To";
    /**
     * Ids follow the class name, dot, field name pattern, giving strings that do not repeat any id
     * used by the other action classes.
     */
    public static final ActionId VIEW_ICONS_ACTION_ID   =
	new ActionId("ViewActions.VIEW_ICONS_ACTION_ID");
    public static final ActionId VIEW_TILES_ACTION_ID    =
	new ActionId("ViewActions.VIEW_TILES_ACTION_ID");
    public static final ActionId VIEW_DETAILS_ACTION_ID  =
	new ActionId("ViewActions.VIEW_DETAILS_ACTION_ID");
    public static final ActionId VIEW_OBJECTS_ACTION_ID    =
	new ActionId("ViewActions.VIEW_OBJECTS_ACTION_ID");
    public static final ActionId VIEW_REPORTS_ACTION_ID =
	new ActionId("ViewActions.VIEW_REPORTS_ACTION_ID");
    public static final ActionId VIEW_TASKS_ACTION_ID   =
	new ActionId("ViewActions.VIEW_TASKS_ACTION_ID");
    public static final ActionId VIEW_FORWARD_ACTION_ID =
	new ActionId("ViewActions.VIEW_FORWARD_ACTION_ID");
    public static final ActionId VIEW_BACK_ACTION_ID    =
	new ActionId("ViewActions.VIEW_BACK_ACTION_ID");

    private static final String VIEW_ICONS_LABEL   = "Icons";
    private static final String VIEW_TILES_LABEL    = "Tiles";
    private static final String VIEW_DETAILS_LABEL  = "Details";
    private static final String VIEW_OBJECTS_LABEL    = "Objects";
    private static final String VIEW_REPORTS_LABEL = "Reports";
    private static final String VIEW_TASKS_LABEL   = "Tasks";
    private static final String VIEW_FORWARD_LABEL = "Forward";
    private static final String VIEW_BACK_LABEL    = "Back";

    private ViewActions()
    {}

    public static ActionNode createIconsAction()
    {
	ActionNode object = new ActionNode(VIEW_ICONS_LABEL);
	object.setId(VIEW_ICONS_ACTION_ID);
	object.setMnemonic(KeyEvent.VK_I);
	object.setAcceleratorKeystroke(KeyEvent.VK_I, InputEvent.CTRL_MASK);
	return object;
    }

    public static ActionNode createTilesAction()
    {
	ActionNode object = new ActionNode(VIEW_TILES_LABEL);
	object.setId(VIEW_TILES_ACTION_ID);
	// Tiles uses L rather than T for both its mnemonic and its Ctrl accelerator.
	object.setMnemonic(KeyEvent.VK_L);
	object.setAcceleratorKeystroke(KeyEvent.VK_L, InputEvent.CTRL_MASK);
	return object;
    }

    public static ActionNode createDetailsAction()
    {
	ActionNode object = new ActionNode(VIEW_DETAILS_LABEL);
	object.setId(VIEW_DETAILS_ACTION_ID);
	object.setMnemonic(KeyEvent.VK_D);
	object.setAcceleratorKeystroke(KeyEvent.VK_D, InputEvent.CTRL_MASK);
	return object;
    }

    public static ActionNode createObjectsAction()
    {
	ActionNode object = new ActionNode(VIEW_OBJECTS_LABEL);
	object.setId(VIEW_OBJECTS_ACTION_ID);
	// Objects uses B for both its mnemonic and its Ctrl accelerator.
	object.setMnemonic(KeyEvent.VK_B);
	object.setAcceleratorKeystroke(KeyEvent.VK_B, InputEvent.CTRL_MASK);
	return object;
    }

    public static ActionNode createReportsAction()
    {
	ActionNode report = new ActionNode(VIEW_REPORTS_LABEL);
	report.setId(VIEW_REPORTS_ACTION_ID);
	report.setMnemonic(KeyEvent.VK_E);
	report.setAcceleratorKeystroke(KeyEvent.VK_E, InputEvent.CTRL_MASK);
	return report;
    }

    public static ActionNode createTasksAction()
    {
	ActionNode task = new ActionNode(VIEW_TASKS_LABEL);
	task.setId(VIEW_TASKS_ACTION_ID);
	task.setMnemonic(KeyEvent.VK_A);
	task.setAcceleratorKeystroke(KeyEvent.VK_A, InputEvent.CTRL_MASK);
	return task;
    }

    public static ActionNode createForwardAction()
    {
	ActionNode forwardAction = new ActionNode(VIEW_FORWARD_LABEL);
	forwardAction.setId(VIEW_FORWARD_ACTION_ID);
	// Navigation nodes carry an icon looked up by its IconFactory key in place of a mnemonic or
	// accelerator.
	forwardAction.setSmallIcon
	    (IconFactory.getIcon(IconFactory.NAV_FORWARD_SMALL));
	return forwardAction;
    }

    public static ActionNode createBackAction()
    {
	ActionNode backAction = new ActionNode(VIEW_BACK_LABEL);
	backAction.setId(VIEW_BACK_ACTION_ID);
	// Mirrors createForwardAction, using the back icon key.
	backAction.setSmallIcon
	    (IconFactory.getIcon(IconFactory.NAV_BACK_SMALL));
	return backAction;
    }
}
