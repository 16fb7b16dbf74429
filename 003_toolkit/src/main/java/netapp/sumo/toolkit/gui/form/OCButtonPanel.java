package netapp.sumo.toolkit.gui.form;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
* OCButtonPanel holds the OK and Cancel buttons at the bottom
* of an OCDialog.
*/
class OCButtonPanel extends ButtonPanel implements ActionListener {
	OCDialog		_dialog; // pointer to the dialog box that contains this panel

	private static final String	LABEL_OK     = "OK";
	private static final String	LABEL_CANCEL = "Cancel";

    protected static final int PADDING = 6;

    protected JButton _okButton;
    protected JButton _cancelButton;

public OCButtonPanel(OCDialog dialog) {
	_dialog = dialog;
	// The order matters because addButtons places the buttons that constructButtons created. Both
	// are overridable and run before any subclass field initializers.
	constructButtons();
	addButtons();
	finish();
}

/**
* Construct the JButtons.
*/
protected void constructButtons() {
	_okButton     = new JButton(LABEL_OK);
	_cancelButton = new JButton(LABEL_CANCEL);

	_okButton.addActionListener(this);
	_cancelButton.addActionListener(this);

	setEnabledOk(true);
	setEnabledCancel(true);
}

/**
* Add the OK & Cancel button to the panel.
*/
protected void addButtons() {
	addButton(_okButton);
	addPadding(PADDING);
	addButton(_cancelButton);
	addPadding(PADDING);
}

/**
* Enables or disables the OK button.
*/
void setEnabledOk(boolean b) {
	_okButton.setEnabled(b);
}
/**
* Enables or disables the Cancel button.
*/
void setEnabledCancel(boolean b) {
	_cancelButton.setEnabled(b);
}

/**
* Called when ok or cancel are clicked.  These methods do not actually implement
* the ok or the cancel, rather, they call startOkThread or startCancelThread.
* The parameter actionEvent is the button clicked.  The command of the actionEvent
* is the text of it's label.
* @param actionEvent The button that was clicked.
*/
public void actionPerformed(ActionEvent actionEvent){
	// A JButton's action command defaults to its label text, so changing LABEL_OK or LABEL_CANCEL
	// changes both the shown text and which branch matches.
	if (LABEL_OK.equals(actionEvent.getActionCommand())) {
		_dialog.startOkThread();
	} else if (LABEL_CANCEL.equals(actionEvent.getActionCommand())) {
		_dialog.startCancelThread();
	}
}

public static void main(String args[]) {
	JFrame frame = new JFrame();
	frame.setSize(600, 200);

	// This is a demo only: with no dialog, the panel is just for checking the layout, not for
	// clicking.
	OCButtonPanel panel = new OCButtonPanel(null);

	frame.getContentPane().add(panel);

	frame.setVisible(true);
}

}
