package netapp.sumo.toolkit.gui.form;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * The Add, Modify and Delete button panel.
 *
 */
public class AMDButtonPanel extends ButtonPanel implements ActionListener {

    /**
     * Receives the Add, Modify and Delete presses that actionPerformed routes by label.
     */
    protected AMDButtonCallback _callback;

    /**
     * These labels are also the buttons' action commands, and actionPerformed matches on them, so
     * changing a label's text changes the dispatch as well.
     */
    private static final String LABEL_ADD = "Add...";
    private static final String LABEL_MODIFY = "Modify...";
    private static final String LABEL_DELETE = "Delete...";

    protected static final int PADDING = 6;

    protected JButton _addButton;
    protected JButton _modifyButton;
    protected JButton _deleteButton;

    /**
     * Creates a new AMD button panel.
	 * @param callback the callback handling the button presses
     */
    public AMDButtonPanel(AMDButtonCallback callback) {
        // constructButtons and addButtons are overridable and run inside this constructor, before
        // any subclass field initializers. The buttons must exist before addButtons places them.
        super();

        _callback = callback;

		// Ensure correct background color
		this.setBackground(null);  // Default to form background color

        // Construct the buttons
        constructButtons();

        // Add the buttons
        addButtons();

        // Finish the layout
        finish();
    }

    /**
     * Construct the buttons.
     */
    protected void constructButtons() {
        _addButton = new JButton(LABEL_ADD);
        _modifyButton = new JButton(LABEL_MODIFY);
        _deleteButton = new JButton(LABEL_DELETE);
        _addButton.addActionListener(this);
        _modifyButton.addActionListener(this);
        _deleteButton.addActionListener(this);

		// Ensure correct background color
		_addButton.setBackground(null);
		_modifyButton.setBackground(null);
		_deleteButton.setBackground(null);

        // Enable the add button
        setEnabledAdd(true);

        // Enable the modify button
        setEnabledModify(true);

        // Enable the delete button
        setEnabledDelete(true);
    }

    /**
     * Add the buttons to the panel.
     */
    protected void addButtons() {
        // Order on screen is Add, Modify, Delete, with a PADDING gap between neighbours.
        addButton(_addButton);
        addPadding(PADDING);
        addButton(_modifyButton);
        addPadding(PADDING);
        addButton(_deleteButton);
    }

    /**
     * Enables/Disables the add button.
     */
    public void setEnabledAdd(boolean enabled) {
        _addButton.setEnabled(enabled);
    }

    /**
     * Enables/Disables the modify button.
     */
    public void setEnabledModify(boolean enabled) {
        _modifyButton.setEnabled(enabled);
    }

    /**
     * Enables/Disables the delete button.
     */
    public void setEnabledDelete(boolean enabled) {
        _deleteButton.setEnabled(enabled);
    }

    /**
     * ActionListener implementation - handles Add/Modify/Delete button presses.
     */
    public void actionPerformed(ActionEvent e) {
        // Exceptions thrown by onAdd, onModify and onDelete propagate to the caller.
        if (LABEL_ADD.equals(e.getActionCommand())) {
            _callback.onAdd();

        } else if (LABEL_MODIFY.equals(e.getActionCommand())) {
            _callback.onModify();

        } else if (LABEL_DELETE.equals(e.getActionCommand())) {
            _callback.onDelete();
        }
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setSize(600, 200);
        AMDButtonPanel panel = new AMDButtonPanel(null);
        frame.getContentPane().add(panel);
        frame.setVisible(true);
    }
}
