/*
 * Base panel that lists the targets of a parent object in a three-column table with add, modify
 * and delete buttons. Subclasses supply the parent's target Vector and perform the real add and
 * delete; this class handles selection, dialogs and refreshing. Add and delete run as an
 * AsyncOperation: execute calls the subclass under a wait cursor, and updateComponent rebuilds the
 * table model from getParentTargets only if that call succeeded, then restores the cursor. The
 * constructor builds no model, so a subclass must call updateTargetsModel before the table is
 * used, as LinkTargetPage does in its constructor.
 */
package netapp.sumo.client.namespace.targets;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.AMDButtonCallback;
import netapp.sumo.toolkit.gui.form.AMDButtonPanel;
import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.GlassPane;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * UI page for showing the target mappings for any component
 * The component will be provided by the abstract class. The methods will need
 * to be implemented by respective classes.
 */

public abstract class TargetPage extends JPanel implements ListSelectionListener,
                                                                    AMDButtonCallback
{
    private JTable         _targetTable;
    /**
     * Replaced rather than updated on every refresh; the tooltip and the button handlers read the
     * field each time, so they always see the current model.
     */
    TargetTableModel       _targetModel;
    private AMDButtonPanel _buttonPanel;
    /**
     * Row index recorded by valueChanged and read by onModify and onDelete, which rely on their
     * buttons being enabled only while a row is selected.
     */
    private int            _selectedRow;

    private static final String DFS_TARGET_DELETE_TITLE = "DFS Target Delete";
    private static final String DFS_TARGET_DELETE_STR =
        "Do you want to delete the selected target?";

    public TargetPage()
    {
        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbag);

        _targetTable = new JTable()
        {
            // Tooltip shows the target path of the row under the mouse
            public String getToolTipText(MouseEvent event)
            {
                Point p = event.getPoint();
                int row = this.rowAtPoint(p);
                // Looks up the model field at call time, so after a refresh the tooltip shows the
                // path from the newly built model.
                Object value = _targetModel.getValueAt(row,TargetTableModel.PATH_COLUMN);
                return (String)value;
            }
        };
        _targetTable.setShowVerticalLines(false);
        _targetTable.setShowHorizontalLines(false);
        _targetTable.setShowGrid(false);
        _targetTable.setBackground(LookAndFeel.getPropertyBackgroundColor());
        // With single selection the minimum selection index is the one selected row.
        _targetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPanel = new JScrollPane(_targetTable);
        _targetTable.setPreferredScrollableViewportSize(new Dimension(300, 100));
        _targetTable.getSelectionModel().
                addListSelectionListener(this);

        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // The table takes all extra space in both directions, while the button panel below it only
        // stretches horizontally.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(scrollPanel, gbc);
        add(scrollPanel);

        _buttonPanel = new AMDButtonPanel(this);
        _buttonPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());
        // Modify and delete stay disabled until valueChanged sees a selection.
        _buttonPanel.setEnabledModify(false);
        _buttonPanel.setEnabledDelete(false);

        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbag.setConstraints(_buttonPanel, gbc);
        add(_buttonPanel);
    }

    /**
     * Delete the selected target.
     */
    public void onDelete()
    {
        int resp = Dialog.showConfirmDialog(null, DFS_TARGET_DELETE_TITLE,
                                            DFS_TARGET_DELETE_STR);
        // Any answer other than OK, including closing the dialog, cancels the delete.
        if (resp != JOptionPane.OK_OPTION)
        {
            return;
        }
        // Fetched before the async work starts, so a selection change in the meantime does not
        // change which target is deleted.
        final Target target = _targetModel.getTarget(_selectedRow);
        AsyncOperation op = new AsyncOperation()
        {
            // Set in execute and read in updateComponent, so a failed delete leaves the table as
            // it was.
            private boolean deleteSuccess = false;
            public void execute()
            {
                GlassPane.setCursor(TargetPage.this,
                                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try
                {
                    deleteTargetFromParent(target);
                    deleteSuccess = true;
                }
                catch (NaException e)
                {
                    Dialog.showErrorDialog(null, "Target Delete Error",
                                           "Could not delete the target.\n" + e.getMessage());
                }
            }

            public void updateComponent()
            {
                if (deleteSuccess)
                {
                    refreshTargetsTable();
                }
                // Cleared whether or not the delete succeeded.
                GlassPane.setCursor(TargetPage.this, null);
            }
        };
        op.start();
    }

    /**
     * Modifies the TargetProperties of the selected target.
     */
    public void onModify()
    {
        Target target = _targetModel.getTarget(_selectedRow);
        TargetProperties prop = new TargetProperties(target, null);
        prop.display();
        // Rebuilds the table from getParentTargets as soon as display returns.
        refreshTargetsTable();
    }

    /**
     * Adds another target for the share to the selected link.
     */
    public void onAdd()
    {
        // The dialog gets the current targets for its duplicate check; its accepted path is read
        // right after construction.
        TargetAddPage page = new TargetAddPage(null,getParentTargets());
        final String newTargetPath = page.getNewTargetPath();
        AsyncOperation op = new AsyncOperation()
        {
            private boolean addSuccess = false;
            public void execute()
            {
                // A null or blank path, as when the dialog was not saved, makes execute do
                // nothing, so updateComponent only clears the cursor.
                if (!Validate.isNullOrBlank(newTargetPath))
                {
                    GlassPane.setCursor(TargetPage.this,
                                        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    try
                    {
                        addTargetToParent(newTargetPath);
                        addSuccess = true;
                    }
                    catch (NaException e)
                    {
                        Dialog.showErrorDialog(null, "Target Add Error",
                                               "Could not add the target.\n" + e.getMessage());
                    }
                }
            }

            public void updateComponent()
            {
                if (addSuccess)
                {
                    refreshTargetsTable();
                }
                GlassPane.setCursor(TargetPage.this, null);
            }
        };
        op.start();
    }

    /**
     * Add new target to the existing target/s.
     * @param uncPath of the target to be added.
     * @throws NaException If the target could not be added.
     */
    abstract public void addTargetToParent(String uncPath) throws NaException;

    /**
     * Delete the selected target for the GUI from the parent.
     * @param target The target object to be deleted.
     */
    abstract public void deleteTargetFromParent(Target target) throws NaException;

    /**
     * Returns the Parent target.
     */
    abstract public Vector getParentTargets();

    private static class TargetTableModel extends AbstractTableModel
    {
        private String[] _columnNames;

        private Vector _targetList;

        /**
         * Column indices in the same order as _columnNames; the tooltip and the column width
         * settings use them as well.
         */
        private final static int STATUS_COLUMN = 0;
        private final static int ACTIVE_COLUMN = 1;
        private final static int PATH_COLUMN = 2;

        TargetTableModel(Vector targets)
        {
            _columnNames = new String[] {"Status", "Referral Enabled", "Target path"};
            _targetList = new Vector();
            // Keeps the Vector returned by getParentTargets itself rather than a copy, so row
            // count and values follow that Vector.
            _targetList = targets;
        }

        public int getColumnCount()
        {
            return _columnNames.length;
        }

        public int getRowCount()
        {
            return _targetList.size();
        }

        public String getColumnName(int col)
        {
            return _columnNames[col];
        }

        public Object getValueAt(int row, int col)
        {
            Target target = (Target)_targetList.elementAt(row);
            ImageIcon mark = null;
            switch(col)
            {
            case STATUS_COLUMN:
                String status = target.getStatus();
                // "Online" maps to a check mark and "Offline" to an uncheck mark; any other value,
                // such as the "Unknown" that LinkTargetPage gives a new target, gets the unknown
                // mark.
                if (status.equals("Online"))
                {
                    mark = IconFactory.getIcon(IconFactory.CHECK_MARK);
                }
                else if (status.equals("Offline"))
                {
                    mark = IconFactory.getIcon(IconFactory.UNCHECK_MARK);
                }
                else
                {
                    mark = IconFactory.getIcon(IconFactory.UNKNOWN_MARK);
                }
                return mark;

            case ACTIVE_COLUMN:
                if (target.getReferralEnabled())
                {
                    mark = IconFactory.getIcon(IconFactory.CHECK_MARK);
                }
                else
                {
                    mark = IconFactory.getIcon(IconFactory.UNCHECK_MARK);
                }
                return mark;

            case PATH_COLUMN:
                return target.getUNCPath();
            }
            // Columns outside 0 to 2 yield null.
            return null;
        }

        public Class getColumnClass(int column)
        {
            // The column type comes from the value in row 0, so the two icon columns report an
            // ImageIcon type and the path column String, which lets the table draw icons instead
            // of text.
            return getValueAt(0, column).getClass();
        }

        private Target getTarget(int rowNum)
        {
            return (Target)_targetList.elementAt(rowNum);
        }

    }

    final void refreshTargetsTable()
    {
        updateTargetsModel();
        // Listeners are told about the change only after the new model is in place.
        _targetModel.fireTableDataChanged();
    }

    /**
     * Updates the targets table with new targets view.
     */
    protected void updateTargetsModel()
    {
        Vector targets = getParentTargets();
        _targetModel = new TargetTableModel(targets);
        // Setting a new model makes the JTable rebuild its columns, so the maximum widths below
        // must be applied again on every update.
        _targetTable.setModel(_targetModel);
        _targetTable.getColumnModel().
            getColumn(TargetTableModel.STATUS_COLUMN).
            setMaxWidth(40);
        _targetTable.getColumnModel().
            getColumn(TargetTableModel.ACTIVE_COLUMN).
            setMaxWidth(100);
    }

    public void valueChanged(ListSelectionEvent event)
    {
        // Events fired while the selection is still changing are skipped; only the final state
        // updates the buttons.
        if (event.getValueIsAdjusting())
        {
            return;
        }
        ListSelectionModel model = (ListSelectionModel)event.getSource();
        if (model.isSelectionEmpty())
        {
            _buttonPanel.setEnabledDelete(false);
            _buttonPanel.setEnabledModify(false);
        }
        else
        {
            _buttonPanel.setEnabledModify(true);
            // Delete is enabled only when more than one target is listed: with one row the last
            // target cannot be removed here, with two or more it can.
            if (_targetModel.getRowCount() > 1)
            {
                _buttonPanel.setEnabledDelete(true);
            }
            else
            {
                _buttonPanel.setEnabledDelete(false);
            }
            // Updated only for a non-empty selection; when the selection is cleared the old index
            // remains, but both buttons are disabled then.
            _selectedRow = model.getMinSelectionIndex();
        }
    }
}
