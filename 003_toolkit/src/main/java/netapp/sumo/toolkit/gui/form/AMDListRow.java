package netapp.sumo.toolkit.gui.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.util.Validate;

/**
 * A list row with Add, Modify and Delete buttons.
 *
 */
public class AMDListRow extends FormRow implements ListSelectionListener,
                                                   AMDButtonCallback
{
    /**
     * Used only to build prompt and dialog texts.
     */
    private String _objType;
    private DefaultListModel _listModel;
    private JList _list;
    private AMDButtonPanel _buttonPanel;
	private ChangeListener _changeListener;

    /**
     * Creates a new list row
     */
    public AMDListRow(String objectName, Vector initialObjects, ChangeListener changeListener) {
        _objType = objectName;

        // A null initial list is treated as an empty one.
        if (initialObjects == null) {
            initialObjects = new Vector();
        }

		// May be null. Every change to the list notifies it, with the list as the event source.
		_changeListener = changeListener;

        // Create the row with the initial objects
        createRow(initialObjects);
    }

    /**
     * Creates a new list row
     */
    public AMDListRow(String objectName, Vector initialObjects) {
		this(objectName, initialObjects, null);
    }

    /**
     * Creates a new list row
     */
    public AMDListRow(String objectName) {
		this(objectName, null, null);
    }

    /**
     * Returns a vector of objects contained in the list.
     */
    public Vector getObjects() {
        // Returns a new Vector, so adding to or removing from it leaves the list untouched. The
        // elements themselves are shared.
        Vector objects = new Vector(_listModel.size());
        for (int i = 0; i < _listModel.size(); i++)
                objects.addElement(_listModel.getElementAt(i));
        return objects;
    }

    /**
     * Generates a new form row assiocated with a button panel of three buttons and a list for the
     * data.
     */
    private void createRow(Vector initialObjects) {
        _list = new JList();
        _listModel = new DefaultListModel();
        if (initialObjects != null) {
            for (int i = 0; i < initialObjects.size(); i++)
                    _listModel.addElement(initialObjects.elementAt(i));
        }
        _list.setModel(_listModel);

        // Creat the grid bag layout and grid bag constraints for the row
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel rowPanel = new JPanel();
        rowPanel.setLayout(gridBag);

        // Add the list selection listener
        _list.addListSelectionListener(this);

        // Set the number of visible rows
        _list.setVisibleRowCount(5);

        // Create a scrolled list pane
        JScrollPane listPane = new JScrollPane(_list);

        // Add the scrolled list pane to the row panel using the layout manager
        constraints.weightx = 1.0;
        // The list takes all spare space and a full row. The button panel goes below it.
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(listPane, constraints);
        rowPanel.add(listPane);

        // Define the button panel for the row
        _buttonPanel = new AMDButtonPanel(this);

		// Ensure correct background color
		_buttonPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());

		// Disable the 'modify' and 'delete' buttons
        _buttonPanel.setEnabledModify(false);
        // Nothing is selected yet, so only Add starts enabled. valueChanged enables the others
        // once there is a selection.
        _buttonPanel.setEnabledDelete(false);

        // Add the button panel to the row panel using the layout manager
        constraints.weighty = 0.0;
        // The same constraints object is reused for the button panel. GridBagLayout stores a copy
        // on setConstraints, so the list's settings are not affected. weighty 0 keeps the buttons
        // at their preferred height.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, 0, 0);
        gridBag.setConstraints(_buttonPanel, constraints);
        rowPanel.add(_buttonPanel);

        // Add the panel to this row
        addComponent(rowPanel);
    }

    /**
     * Sets the number of rows initially displayed in the list.
     * Note: If you want to use the scrollbar support for this
     * list be sure to set the value less the number of elements
     * expected.
     */
    public void setListRows(int rows) {
        _list.setVisibleRowCount(rows);
    }

	/**
	 * Sets the background of the button panel to the specified Color.
	 */
	public void setButtonPanelBackGround(Color bg) {
		_buttonPanel.setBackground(bg);
	}

    /**
     * ListSelectionListener implementation - enables/disables the modify and delete buttons.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Skips the intermediate events fired while a selection is still being dragged.
        if (e.getValueIsAdjusting())
            return;

        int dataCount = _listModel.getSize();
        int selectionCount = _list.getSelectedIndices().length;
        // Modify needs exactly one selected item. Delete needs one or more.
        if (dataCount == 0 || selectionCount == 0) {
            _buttonPanel.setEnabledDelete(false);
            _buttonPanel.setEnabledModify(false);
            return;
        }

        if (selectionCount == 1)
            _buttonPanel.setEnabledModify(true);
        else
            _buttonPanel.setEnabledModify(false);
        _buttonPanel.setEnabledDelete(true);
    }

    /**
     * AMDButtonCallback implementation - callback for the delete button.
     */
    public void onDelete() {
        int confirm =
            Dialog.showConfirmDialog(null, "Delete " + _objType,
                                     "Do you want to delete the selected " + _objType + "(s) ?");


        // Any answer other than 0 leaves the list unchanged.
        if (confirm != 0)
            return;


        // delete elements
        Object[] objects = _list.getSelectedValues();
        int i;
        // The selected values are copied before anything is removed, so removals do not shift what
        // is being iterated. removeElement drops the first equal element, so with duplicate values
        // that may be an earlier copy than the selected one.
        for (i = 0; i < objects.length; i++) {
            Object obj = objects[i];
            _listModel.removeElement(obj);
        }
        _list.setModel(_listModel);
		if (_changeListener != null)
			_changeListener.stateChanged(new ChangeEvent(_list));
    }

    /**
     * AMDButtonCallback implementation - callback for the modify button.
     */
    public void onModify() {
        // Modify is enabled only with a single selection, so this index and the value below refer
        // to the same item.
        int selectedIndex = _list.getSelectedIndex();

        String selectedValue = _list.getSelectedValue().toString();
        String query = "Enter the new  " + _objType;

        Object newValue =
            JOptionPane.showInputDialog(SwingUtilities.getWindowAncestor(_list),
                                        query, "Modify " + _objType, JOptionPane.INFORMATION_MESSAGE,
                                        null, null, selectedValue);

        // A null result means the dialog was cancelled.
        if (newValue == null) {
            return;
        }

        String newValueStr = newValue.toString();

        // Blank input keeps the old value and sends no change notification.
        if (!Validate.isNullOrBlank(newValueStr)) {
            _listModel.setElementAt(newValueStr, selectedIndex);
            _list.setModel(_listModel);
			if (_changeListener != null)
				_changeListener.stateChanged(new ChangeEvent(_list));
        }
    }

    /**
     * AMDButtonCallback implementation - callback for the add button.
     */
    public void onAdd() {
        String query = "Enter a new " + _objType;
        Object newValue =
            JOptionPane.showInputDialog(SwingUtilities.getWindowAncestor(_list), query,
                                                    "Enter " + _objType, JOptionPane.INFORMATION_MESSAGE);
        // With no choice list, the input dialog yields a String or null. addNewObject ignores null
        // and blank values.
        addNewObject((String)newValue);
    }

    /**
     * Appends str and notifies the listener. Null or blank strings are ignored, and duplicates are
     * allowed.
     */
    public void addNewObject(String str) {
        if (!Validate.isNullOrBlank(str)) {
            _listModel.addElement(str);
            _list.setModel(_listModel);
     		if (_changeListener != null)
				_changeListener.stateChanged(new ChangeEvent(_list));
        }
    }
}
