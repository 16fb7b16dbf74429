package netapp.sumo.toolkit.gui.form;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.field.Field;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Adds an Apply button to the OK and Cancel dialog. By default Apply runs onOk, and so
 * saveSettings, but ApplyThread never hides the dialog.
 */
public abstract class OCADialog extends OCDialog {
	private boolean	_shouldApplyBeEnabled = false;

/**
* Returns a button panel that includes the Apply button.
*/
protected ButtonPanel getButtonPanel() {
	return new OCAButtonPanel(this);
}

/**
* Creates a new <code>OCADialog</code>.
* @param parent Parent frame.
*/
public OCADialog(JFrame parent) {
	super(parent);
}

/**
* Thread to execute the dialog's Apply button handler.
*/
static class ApplyThread extends DialogButtonThread {

	ApplyThread(OCADialog dialog) {
		super(dialog);
		
		// Records whether Apply was enabled when the handler started. If onApply throws, the flag
		// stays as recorded, and enableButtons restores Apply.
		dialog._shouldApplyBeEnabled = ((OCAButtonPanel) dialog._buttonPanel).isApplyEnabled();
	}
	
	/**
	* Extends DialogButtonThread.
	* 
	* @see netapp.sumo.toolkit.gui.form.DialogButtonThread#buttonHandler()
	*/
	void buttonHandler() throws ValidationException {
	    ((OCADialog) _dialog).onApply();
	    
	    // Once the changes are applied, the Apply button stays disabled
	    // until something changes again.
	    ((OCADialog) _dialog)._shouldApplyBeEnabled = false;
	}
}

/**
* Event handler for the Apply button. Called from the thread that runs
* the Apply button handler.
* @throws ValidationException Thrown if validation fails on one of the
*                             dialog's fields.
*/
public void onApply() throws ValidationException { onOk(); }

/**
* Spawns off a new thread to run the Apply button handler.
*/
void startApplyThread() {
	new ApplyThread(this);
}

/**
* Prevent user from pressing Apply button during background processes.
*/
void disableButtons() {
	super.disableButtons();
	setEnabledApply(false);
}

/**
* Called when a background process is done.  Allow user to press
* Apply button, if appropriate.
*/
void enableButtons() {
	super.enableButtons();
	// After a successful apply the flag is false, so Apply stays off. After a failure, Apply
	// returns to its earlier state.
	setEnabledApply(_shouldApplyBeEnabled);
}

/**
* Enable (or disable) the Apply button.
* @param status <code>true</code> to enable, <code>false</code> to disable
*/
public void setEnabledApply(boolean status) {
	((OCAButtonPanel) _buttonPanel).setEnabledApply(status);
}

/**
 * One listener is shared by every field passed to enableApplyOnChange.
 */
private ChangeListener _changeListener = new ChangeListener() {
	public void stateChanged(ChangeEvent changeEvent) {
		setEnabledApply(true);
	}
};

/**
* Convenience method: if the input field's value changes, enable the dialog's Apply button.
* @param field The field to watch for changes.
*/
public void enableApplyOnChange(Field field) {
	field.addChangeListener(_changeListener);
}
}
