package netapp.sumo.toolkit.gui.form;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * The OK, Cancel and Apply button panel used by the OCADialog.
 */
class OCAButtonPanel extends OCButtonPanel {

    private static final String LABEL_APPLY  = "Apply";

    protected JButton _applyButton;

    /**
     * Creates a new OCADialog button panel.
     */
    public OCAButtonPanel(OCDialog dialog) {
        // The super constructor calls the overridden constructButtons and addButtons. _applyButton
        // is therefore created during super(), and it must not get a field initializer that would
        // overwrite it afterwards.
        super(dialog);
    }

    /**
     * Construct the buttons.
     */
    protected void constructButtons() {
        super.constructButtons();
        
        // Apply starts disabled. setEnabledApply turns it on.
        _applyButton = new JButton(LABEL_APPLY);
        _applyButton.addActionListener(this);

        // Disable the apply button
        setEnabledApply(false);
    }

    /**
     * Add the buttons to the panel.
     */
    protected void addButtons() {
        // Apply goes after the inherited buttons and is followed by a 6 gap.
        super.addButtons();

        addButton(_applyButton);

        addPadding(6);
    }

    /**
     * Enables/Disables the apply button.
     */
    void setEnabledApply(boolean enabled) {
        _applyButton.setEnabled(enabled);
    }

	/**
	 * Indicates if the 'apply' button is enabled.
	 */
	boolean isApplyEnabled() {
		return _applyButton.isEnabled();
	}

    /**
     * ActionListener implementation - handles OK/Cancel/Apply buttons presses.
     */
    public void actionPerformed(ActionEvent e) {
        // Apply is handled here only when the dialog is an OCADialog, and its work runs on the
        // apply thread. All other presses go to the superclass handler.
        if ((_dialog instanceof OCADialog) && 
			LABEL_APPLY.equals(e.getActionCommand())) {
			((OCADialog)_dialog).startApplyThread();
        } else {
            super.actionPerformed(e);
        }
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setSize(600, 200);

        OCAButtonPanel panel = new OCAButtonPanel(null);
        
        frame.getContentPane().add(panel);
        frame.setVisible(true);
    }

}
