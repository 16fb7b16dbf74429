package netapp.sumo.toolkit.gui.form;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import netapp.sumo.toolkit.gui.SDialog;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.validate.ValidationException;

/**
* OCDialog is a modal dialog with an OK and Cancel button at the
* bottom.  It includes a button panel at the bottom.
* It also contains a panel at the top to put the body of the dialog.
* It provides methods and ways of dealing with the results of the dialog
* by simply overloading onOk() and onCancel().
*/
public abstract class OCDialog extends SDialog implements WindowListener {
	private PaddedPanel     _topPanel;
	protected ButtonPanel	_buttonPanel;

public OCDialog(JFrame parent) {
	super(parent, true);
	// getDialogTitle and getButtonPanel are overridable and run here, before any subclass field
	// initializer. Implementations must not depend on subclass instance fields.
	setTitle(getDialogTitle());
	setResizable(false);
	layoutDialog();

	// The title-bar close does nothing by itself. windowClosing sends it through CancelThread, so
	// onCancel runs first.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(this);
}

/**
* Returns the panel where the body of the dialog should be put.
* Do not overload this method.
*/
public JPanel getTopPanel() {
	return _topPanel.getInnerPanel();
}

/**
* Shows an error dialog with the exception's message, titled like this dialog.
* @param e Exception that generated the error.
*/
protected void showErrorDialog(Exception e) {
	Dialog.showErrorDialog(this, getDialogTitle(), e.getMessage());
}

/**
 * Blocks OK and Cancel while a background handler runs. OCADialog extends this and enableButtons
 * to cover Apply.
 */
void disableButtons() {
	setEnabledOk(false);
	setEnabledCancel(false);
}

/**
* Re-enable the OK and Cancel buttons when a background process completes.
*/
void enableButtons() {
	setEnabledOk(true);
	setEnabledCancel(true);
}

/**
* Enable or disable the OK button.
* @param status <code>true</code> to enable, <code>false</code> to disable
*/
public void setEnabledOk(boolean status) {
	((OCButtonPanel) _buttonPanel).setEnabledOk(status);
}

/**
* Enable or disable the Cancel button.
* @param status <code>true</code> to enable, <code>false</code> to disable
*/
public void setEnabledCancel(boolean status) {
	((OCButtonPanel) _buttonPanel).setEnabledCancel(status);
}

/**
* Return the <code>String</code> that should be displayed in the title bar
* of the <code>JDialog</code>.
* @return The dialog title.
*/
protected abstract String getDialogTitle();

/**
* Default action for the cancel button.  Returns silently without doing
* any validation--this should always succeed.  You can overload this 
* if you need to.
* @throws ValidationException Thrown if validation fails on one of the
*                             dialog's fields.
*/
public void onCancel() throws ValidationException { }

/**
* Thread to execute the dialog's cancel button handler.
*/
static class CancelThread extends DialogButtonThread {

	CancelThread(OCDialog dialog) { super(dialog); }

	/**
	 * If onCancel throws ValidationException, setVisible(false) is skipped and the dialog stays
	 * open.
	 */
	void buttonHandler() throws ValidationException {
		_dialog.onCancel();
	    _dialog.setVisible(false);
	}
}

/**
* Spawns off a new thread to run the Cancel button handler.
* This makes the ability to disable and re-enable the Cancel button easy,
* in case the Cancel button takes a long time to execute.
*/
void startCancelThread() {
	new CancelThread(this);
}

/**
* Event handler for the OK button. Called from the thread that runs
* the OK button handler.
* @throws ValidationException Thrown if validation fails on one of the
*                             dialog's fields.
*/
public void onOk() throws ValidationException { saveSettings(); }

/**
* Thread to execute the dialog's OK button handler.
*/
static class OkThread extends DialogButtonThread {

	OkThread(OCDialog dialog) { super(dialog); }

	void buttonHandler() throws ValidationException {
		// A ValidationException from onOk or saveSettings skips the next line, leaving the dialog
		// open for correction.
		_dialog.onOk();		
	    _dialog.setVisible(false); //Should only be set to false on successful save
	}
}

/**
* All of the subclasses of OCDialog need to implement this method.
* OK has been pressed.  This should store the data that was entered into
* the dialog where it will be accessable by the dialog's user.  It should
* also commit any changes to the database if necessary.  If there's an
* exception, is should be thrown.
* @throws ValidationException Thrown if validation fails on one of the
*                             dialog's fields.
*/
public abstract void saveSettings() throws ValidationException;

/**
* Spawns off a new thread to run the OK button handler.
*/
void startOkThread() {
	new OkThread(this);
}

/**
* lay out all the components in the dialog.
* the top panel is set to resize, and holds the body.
* the button panel stretches horizontally below it.
*/
private void layoutDialog() {
	// setup layout
	GridBagLayout gbl = new GridBagLayout();
	Container contentPane = getContentPane();
	contentPane.setLayout(gbl);

	_topPanel = new PaddedPanel();
	GridBagConstraints gbc = new GridBagConstraints();
	// The top panel takes all extra space in both directions. REMAINDER ends the row, so the
	// button panel lands underneath.
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbl.setConstraints(_topPanel, gbc);
	getContentPane().add(_topPanel);
	
	// OCADialog overrides this to return an OCAButtonPanel, which its casts rely on. The
	// setEnabled casts here need an OCButtonPanel.
	_buttonPanel = getButtonPanel();
	GridBagConstraints gbc2 = new GridBagConstraints();
	// With no weight and only horizontal fill, the button panel keeps its preferred height.
	gbc2.fill = GridBagConstraints.HORIZONTAL;
	gbc2.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(_buttonPanel, gbc2);
	getContentPane().add(_buttonPanel);
}

protected ButtonPanel getButtonPanel() {
	return new OCButtonPanel(this);
}

/**
* Registers the Enter and Esc key shortcuts.  Enter is equivalent
* to clicking on the OK button, and Esc hides the dialog.
**/
protected JRootPane createRootPane(){
	// Esc hides the dialog directly, without CancelThread, so unlike the close box it does not
	// call onCancel.
	ActionListener escapeListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			setVisible(false);
		}
	};
		
	ActionListener okListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			// Enter uses the same OK thread as the button, so onOk and saveSettings still run.
			startOkThread();
		}
	};

	KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
	KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0); 
	// JDialog calls this from its own constructor, before any OCDialog field is set. The listeners
	// only touch the dialog when a key is pressed.
	JRootPane rootPane = new JRootPane();
	// WHEN_IN_FOCUSED_WINDOW fires the key no matter which component in the dialog has focus.
	rootPane.registerKeyboardAction(escapeListener,esc,JComponent.WHEN_IN_FOCUSED_WINDOW);
	rootPane.registerKeyboardAction(okListener,enter,JComponent.WHEN_IN_FOCUSED_WINDOW);

	return rootPane;
}

/**
* WindowListener implementation method.
**/
public void windowActivated(WindowEvent windowEvent){}
/**
* WindowListener implementation method.
**/
public void windowClosed(WindowEvent windowEvent){}
/**
* If the window is closed, start the cancel thread.
**/
public void windowClosing(WindowEvent windowEvent){ startCancelThread(); }
/**
* WindowListener implementation method.
**/
public void windowDeactivated(WindowEvent windowEvent){}
/**
* WindowListener implementation method.
**/
public void windowDeiconified(WindowEvent windowEvent){}
/**
* WindowListener implementation method.
**/
public void windowIconified(WindowEvent windowEvent){}
/**
* WindowListener implementation method.
**/
public void windowOpened(WindowEvent windowEvent){}

}
