/*
 * Builds the Tools menu's single Options action, an ActionNode made from its ActionId and given
 * only a label, with no mnemonic or accelerator, and returned new on each call.
 */
package netapp.sumo.toolkit.actions;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 ** <B>ToolsActions.java</B>
 **<BR>
 ** Contains Actions for Tools menu.
 **/
public class ToolsActions
{
    public static String TOOLS_MENU_LABEL = "Tools";
    public static final ActionId TOOLS_OPTIONS_ACTION_ID   =
	new ActionId("ToolsActions.TOOLS_OPTIONS_ACTION_ID");

    private static final String TOOLS_OPTIONS_LABEL = "Options";

    private ToolsActions()
    {}

    public static ActionNode createOptionsAction()
    {
	ActionNode optionsAction = new ActionNode(TOOLS_OPTIONS_ACTION_ID);
	optionsAction.setName(TOOLS_OPTIONS_LABEL);
	return optionsAction;
    }
}
