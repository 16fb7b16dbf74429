/*
 * Builds the Help menu's Contents and About actions as ActionNode objects, each created from its
 * ActionId and then given a label and a mnemonic.
 */
package netapp.sumo.toolkit.actions;

import java.awt.event.KeyEvent;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 ** <B>HelpActions.java</B>
 **<BR>
 ** Contains Actions for Help menu.
 **/
public class HelpActions
{
  public static String HELP_MENU_LABEL = "Help";

  public static final ActionId HELP_CONTENTS_ACTION_ID  =
    new ActionId("HelpActions.HELP_CONTENTS_ACTION_ID");
  public static final ActionId HELP_ABOUT_ACTION_ID     =
    new ActionId("HelpActions.HELP_ABOUT_ACTION_ID");

  private static final String HELP_CONTENTS_LABEL = "Help Contents";
  private static final String HELP_ABOUT_LABEL    = "About";

  private HelpActions()
  {}

  public static ActionNode createContentsAction()
  {
    ActionNode contentsAction = new ActionNode(HELP_CONTENTS_ACTION_ID);
    contentsAction.setName(HELP_CONTENTS_LABEL);
    contentsAction.setMnemonic(KeyEvent.VK_H);
    // F1 is bound with the one-argument overload, so no modifier key is passed.
    contentsAction.setAcceleratorKeystroke(KeyEvent.VK_F1);
    return contentsAction;
  }

  public static ActionNode createAboutAction()
  {
    ActionNode aboutAction = new ActionNode(HELP_ABOUT_ACTION_ID);
    aboutAction.setName(HELP_ABOUT_LABEL);
    // About has a mnemonic but no accelerator.
    aboutAction.setMnemonic(KeyEvent.VK_A);
    return aboutAction;
  }
}
