/*
 * Builds the File menu's actions as ActionNode objects. Unlike the Edit factories, each node here
 * is constructed from its ActionId and named afterwards with setName. Open, New Window and Print
 * carry only a label, a mnemonic and a Ctrl accelerator. Close and Exit also bind a frame: each
 * wraps the given SFrame in a nested AsyncOperation subclass, copies that operation's isEnabled
 * result onto the node, and registers the operation as the node's action listener. The work on the
 * frame itself sits in each operation's execute method.
 */
package netapp.sumo.toolkit.actions;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 ** <B>FileActions.java</B>
 **<BR>
 ** Contains Actions for File menu.
 **/
public class FileActions
{
    public static String FILE_MENU_LABEL = "File";
    public static final ActionId FILE_OPEN_ACTION_ID =
	new ActionId("FileActions.FILE_OPEN_ACTION_ID");
    public static final ActionId FILE_NEW_WINDOW_ACTION_ID =
	new ActionId("FileActions.FILE_NEW_WINDOW_ACTION_ID");
    public static final ActionId FILE_PRINT_ACTION_ID =
	new ActionId("FileActions.FILE_PRINT_ACTION_ID");
    public static final ActionId FILE_CLOSE_ACTION_ID =
	new ActionId("FileActions.FILE_CLOSE_ACTION_ID");
    public static final ActionId FILE_EXIT_ACTION_ID =
	new ActionId("FileActions.FILE_EXIT_ACTION_ID");

    private static final String FILE_OPEN_LABEL = "Open";
    private static final String FILE_NEW_WINDOW_LABEL = "New Window";
    private static final String FILE_PRINT_LABEL = "Print";
    private static final String FILE_CLOSE_LABEL = "Close";
    private static final String FILE_EXIT_LABEL = "Exit";

    private FileActions()
    {}

    public static ActionNode createNewWindowAction()
    {
	ActionNode operation =
	    new ActionNode(FILE_NEW_WINDOW_ACTION_ID);
	operation.setName(FILE_NEW_WINDOW_LABEL);
	operation.setMnemonic(KeyEvent.VK_N);
	operation.setAcceleratorKeystroke(KeyEvent.VK_N, InputEvent.CTRL_MASK);
	return operation;
    }

    public static ActionNode createOpenAction()
    {
	ActionNode openAction = new ActionNode(FILE_OPEN_ACTION_ID);
	openAction.setName(FILE_OPEN_LABEL);
	openAction.setMnemonic(KeyEvent.VK_O);
	openAction.setAcceleratorKeystroke(KeyEvent.VK_O, InputEvent.CTRL_MASK);
	return openAction;
    }

    public static ActionNode createPrintAction()
    {
	ActionNode printAction = new ActionNode(FILE_PRINT_ACTION_ID);
	printAction.setName(FILE_PRINT_LABEL);
	printAction.setMnemonic(KeyEvent.VK_P);
	printAction.setAcceleratorKeystroke(KeyEvent.VK_P, InputEvent.CTRL_MASK);
	return printAction;
    }

    public static ActionNode createCloseAction(SFrame sFrame)
    {
	ActionNode closeAction = new ActionNode(FILE_CLOSE_ACTION_ID);
	closeAction.setName(FILE_CLOSE_LABEL);
	closeAction.setMnemonic(KeyEvent.VK_C);
	closeAction.setAcceleratorKeystroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
	// The flag value is fixed here, whereas the exit action takes its flags from the caller.
	closeAction.setFlags(2);
	
	AsyncOperation operation = new FileActions.WindowCloseOp(sFrame);
	// Enabled state is read once, when the node is created; WindowCloseOp always reports true, so
	// the node starts enabled.
	closeAction.setEnabled(operation.isEnabled());
	closeAction.addActionListener(operation);
	return closeAction;
    }

    public static ActionNode createExitAction(SFrame sFrame, String fileExitLabel, int fileExitFlags)
    {
	ActionNode exitAction = new ActionNode(FILE_EXIT_ACTION_ID);
	// A null or empty label falls back to the default: passing null or "" names the item Exit,
	// while passing Quit keeps Quit. equalsIgnoreCase against the empty string matches only the
	// empty string, so a label made of spaces is kept as given.
	if ((fileExitLabel==null) || fileExitLabel.equalsIgnoreCase(""))
	    exitAction.setName(FILE_EXIT_LABEL);
	else
	    exitAction.setName(fileExitLabel);
	// Exit gets a mnemonic but no accelerator keystroke.
	exitAction.setMnemonic(KeyEvent.VK_X);	
	exitAction.setFlags(fileExitFlags);
		
	AsyncOperation operation = new FileActions.WindowExitOp(sFrame);
	exitAction.setEnabled(operation.isEnabled());
	exitAction.addActionListener(operation);
	return exitAction;
    }

    /**
     * Holds the frame to close; a null frame makes execute do nothing, and updateComponent is left
     * empty.
     */
    public static class WindowCloseOp extends AsyncOperation
    {
      private SFrame _sFrame = null;
		
      public WindowCloseOp(SFrame sFrame)
      {
        super();
        _sFrame = sFrame;
      }
      public void execute()
      { 
        if(_sFrame!=null)
        	_sFrame.close();
      }

      public void updateComponent()
      { 
      }
      public boolean isEnabled()
      { 
        return true; 
      }
    }

    /**
     * Holds the frame whose exit method runs in execute, which calls it without a null check, so
     * the frame passed in must be non-null by the time execute runs.
     */
    public static class WindowExitOp extends AsyncOperation
    {
      private SFrame _sFrame = null;
		
      public WindowExitOp(SFrame sFrame)
      {
        super();
        _sFrame = sFrame;
      }
      public void execute()
      { 
        _sFrame.exit();
      }
		
      public void updateComponent()
      { 
      }
      public boolean isEnabled()
      {
        return true; 
      }
    }
}
