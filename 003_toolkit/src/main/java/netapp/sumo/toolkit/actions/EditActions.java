/*
 * Builds the Edit menu's actions as ActionNode objects, one factory method per command. Each
 * method pairs a display label with a shared ActionId, a mnemonic letter and usually a keyboard
 * accelerator. The class is a static holder with a private constructor, so callers use only its
 * constants and factory methods. Each method builds the node from its label first and then
 * attaches the id. The id constants are therefore the stable public handles, while the labels stay
 * private to this class.
 */
package netapp.sumo.toolkit.actions;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 ** <B>EditActions.java</B>
 **<BR>
 ** Contains Actions for Edit menu.
 **/
public class EditActions
{
    /**
     * Not final, unlike the action ids, so the Edit menu title can be reassigned at run time.
     */
    public static String EDIT_MENU_LABEL = "Edit";
    /**
     * Each id string is the class name, a dot and the field name, so these strings never repeat
     * any id used by the other action classes here.
     */
    public static final ActionId EDIT_CUT_ACTION_ID      =
	new ActionId("EditActions.EDIT_CUT_ACTION_ID");
    public static final ActionId EDIT_COPY_ACTION_ID     =
	new ActionId("EditActions.EDIT_COPY_ACTION_ID");
    public static final ActionId EDIT_PASTE_ACTION_ID    =
	new ActionId("EditActions.EDIT_PASTE_ACTION_ID");
    public static final ActionId EDIT_DELETE_ACTION_ID   =
	new ActionId("EditActions.EDIT_DELETE_ACTION_ID");
    public static final ActionId EDIT_SELECT_ALL_ACTION_ID =
	new ActionId("EditActions.EDIT_SELECT_ALL_ACTION_ID");
    public static final ActionId EDIT_PROPERTIES_ACTION_ID =
	new ActionId("EditActions.EDIT_PROPERTIES_ACTION_ID");

    private static final String EDIT_CUT_LABEL     = "Cut";
    private static final String EDIT_COPY_LABEL    = "Copy";
    private static final String EDIT_PASTE_LABEL   = "Paste";
    private static final String EDIT_DELETE_LABEL  = "Delete";
    private static final String EDIT_SELECT_ALL_LABEL  = "Select All";
    private static final String EDIT_PROPERTIES_LABEL  = "Properties";

    private EditActions()
    {}

    public static ActionNode createCutAction()
    {
	ActionNode cutAction = new ActionNode(EDIT_CUT_LABEL);
	cutAction.setId(EDIT_CUT_ACTION_ID);
	// The mnemonic T differs from the accelerator key: the mnemonic is the item's letter within
	// the menu, while the accelerator fires it with Ctrl+X.
	cutAction.setMnemonic(KeyEvent.VK_T);
	cutAction.setAcceleratorKeystroke(KeyEvent.VK_X, InputEvent.CTRL_MASK);
	return cutAction;
    }

    public static ActionNode createCopyAction()
    {
	ActionNode copyAction = new ActionNode(EDIT_COPY_LABEL);
	copyAction.setId(EDIT_COPY_ACTION_ID);
	copyAction.setMnemonic(KeyEvent.VK_C);
	copyAction.setAcceleratorKeystroke(KeyEvent.VK_C, InputEvent.CTRL_MASK);
	return copyAction;
    }

    public static ActionNode createPasteAction()
    {
	ActionNode pasteAction = new ActionNode(EDIT_PASTE_LABEL);
	pasteAction.setId(EDIT_PASTE_ACTION_ID);
	pasteAction.setMnemonic(KeyEvent.VK_P);
	pasteAction.setAcceleratorKeystroke(KeyEvent.VK_V, InputEvent.CTRL_MASK);
	return pasteAction;
    }

    public static ActionNode createDeleteAction()
    {
	ActionNode deleteAction = new ActionNode(EDIT_DELETE_LABEL);
	deleteAction.setId(EDIT_DELETE_ACTION_ID);
	deleteAction.setMnemonic(KeyEvent.VK_D);
	// Uses the single-argument accelerator overload, so Delete is bound with no modifier passed.
	deleteAction.setAcceleratorKeystroke(KeyEvent.VK_DELETE);
	return deleteAction;
    }

    public static ActionNode createSelectAllAction()
    {
	ActionNode deleteAction = new ActionNode(EDIT_SELECT_ALL_LABEL);
	deleteAction.setId(EDIT_SELECT_ALL_ACTION_ID);
	deleteAction.setMnemonic(KeyEvent.VK_A);
	deleteAction.setAcceleratorKeystroke(KeyEvent.VK_A, InputEvent.CTRL_MASK);
	return deleteAction;
    }

    public static ActionNode createPropertiesAction()
    {
	// Properties gets no mnemonic, only the Alt+Enter accelerator.
	ActionNode deleteAction = new ActionNode(EDIT_PROPERTIES_LABEL);
	deleteAction.setId(EDIT_PROPERTIES_ACTION_ID);
	deleteAction.setAcceleratorKeystroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK);
	return deleteAction;
    }
}
