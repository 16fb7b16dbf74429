package netapp.sumo.toolkit.gui.progress;

import java.awt.Component;
import java.awt.Dimension;

import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Progress Bar Dialog.  Popup this dialog during long-running tasks
 * to provide user feedback.
 * 
 * For convenience, you can simple create an instance like this:
 * 
 * ProgressBarDialog _dlg;
 * _dlg = new ProgressBarDialog(this, "Copying Data");
 * _dlg.setProgressRange(1, 100);
 * _dlg.setVisible(true);
 * 
 * Then call setProgressValue() and setProgressMessage() to update status.
 */
public class ProgressBarDialog extends OCDialog {
	
	private ProgressBarPanel _progressBar;
	    
	public ProgressBarDialog(Component owner, String title) {
		// Any component can be passed as owner. It is resolved to its enclosing frame, and main
		// passes null.
		super(netapp.sumo.toolkit.gui.util.WindowUtil.getParentFrame(owner));
		// Non-modal, so setVisible(true) returns and the caller can keep updating progress.
		setModal(false);
		setTitle(title);
		// The fixed 400x120 from getPreferredSize, held by setResizable(false).
		setSize(getPreferredSize());
		setResizable(false);
		// OK stays disabled. Nothing in this class enables it again.
		setEnabledOk(false);
		// This creates _progressBar. The progress setters must not be called before it has run.
		layoutPage();
	}
	
	public void setProgressRange(int min, int max) {
		_progressBar.setProgressRange(min, max);
	}
	
	public void setProgressValue(int value) {
		_progressBar.setProgressValue(value);
	}
	
	public void setProgressMessage(String message) {
		_progressBar.setProgressMessage(message);
	}

	private void layoutPage() {
		_progressBar = new ProgressBarPanel();		
		this.getTopPanel().add(_progressBar);
	}
	
    public Dimension getPreferredSize() {
        return new Dimension(400, 120);
    }

	public void saveSettings() throws ValidationException {
	}

	protected String getDialogTitle() {
		return this.getTitle();
	}
	
	public static void main(String args[]) {
		// Set the look and feel.
		netapp.sumo.toolkit.gui.LookAndFeel.setLookAndFeel();
		
		ProgressBarDialog dlg = new ProgressBarDialog(null, "Test");
		dlg.setProgressRange(1, 100);
		dlg.setProgressValue(50);
		dlg.setProgressMessage("I'm progressing");
		dlg.setVisible(true);
	}	
}
