/*
 * Shows the direct children of a root PresentationNode as the rows of a table whose columns are
 * SumoTableColumn objects. Each column turns a row's node into a cell value and also acts as the
 * comparator for sorting by that column. setRootNode fills the inner table model, and setColumns
 * installs the columns with their header renderers and a click listener. A header click sorts the
 * row list in place and updates the header sort icons. The table keeps no selection of its own:
 * row selection changes are passed to the STreeComponent, and painting asks it whether each row's
 * node is selected.
 */
package netapp.sumo.toolkit.gui.tree;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.border.RaisedBorder;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * A table view of a tree model.
 */
public class TreeModelTableView extends JTable implements TreeModelView {

    /**
     * Shared selection owner: changeSelection pushes selected nodes to it and isCellSelected asks
     * it which rows to paint as selected.
     */
    private STreeComponent _stree;
    private LocalTableModel _tableModel;
    /**
     * Indexed by model column index, which setColumns makes equal to each column's array position;
     * getValueAt relies on that. Null until setColumns runs.
     */
    SumoTableColumn _columns[];
    /**
     * Column the rows are currently sorted by, or null if no header click has chosen one yet;
     * resortColumn does nothing while it is null.
     */
    private SumoTableColumn _sortedCol;
    /**
     * 1 for ascending, 2 for descending; only meaningful once _sortedCol is set.
     */
    private int _sortedColMethod;

    /**
     * Constructs a <code>TreeModelTableView</code>.
     * @param stree A <code>STreeComponent</code>.
     */
    public TreeModelTableView(final STreeComponent stree) {
        _stree = stree;

        setOpaque(false);
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        // Columns come only from setColumns; without this, the structure-change event fired there
        // would make JTable rebuild default columns from the model and drop the SumoTableColumns.
        setAutoCreateColumnsFromModel(false);

        // Remove the default cut, copy and paste key bindings of tables.
        InputMap inputMap = (InputMap) UIManager.get("Table.ancestorInputMap");
        // The map is fetched from the UIManager defaults, so these removals change the shared
        // look-and-feel map rather than a copy private to this table.
        inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
        inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));

        // The model keeps a back reference so it can read _columns for cell values and re-sort
        // when rows are replaced.
        _tableModel = new LocalTableModel(this);
        setModel(_tableModel);
    }

    /**
     * Initializes the columns in the table.
     * @param columns A <code>SumoTableColumn</code> array.
     */
    public void setColumns(SumoTableColumn[] columns) {
        _columns = columns;

        for (int i = 0; i < columns.length; i++) {
            TableColumn column = columns[i];
            // The model index is the array position, so getValueAt(row, i) resolves to columns[i]
            // however the user later reorders columns in the view.
            column.setModelIndex(i);
            // Each column gets its own renderer instance because updateColumnHeaderIcons sets the
            // sort icon per renderer; a shared one would show the same icon on every header.
            column.setHeaderRenderer(new ColumnHeaderRenderer(this));
            addColumn(column);
        }

        getTableHeader().addMouseListener(new ColumnHeaderListener(this));
        // Because automatic column creation is off, this event leaves the columns just added in
        // place.
        _tableModel.fireTableStructureChanged();
    }

    private static class LocalTableModel extends DefaultTableModel {

        // Contains the table rows.
        private List _rows;

        private final TreeModelTableView tableView;

        private LocalTableModel(TreeModelTableView tableView) {
            this.tableView = tableView;
        }

        /**
         * Keeps the caller's list and sorts it in place by the current sort column before firing
         * the change, so the first paint already shows sorted rows.
         */
        public void setRows(List rows) {
            _rows = rows;
            tableView.resortColumn();
            fireTableDataChanged();
        }

        public Object getRow(int index) {
            return _rows.get(index);
        }

        public void sortRows(Comparator comparator) {
            Collections.sort(_rows, comparator);
        }

        /**
         * Zero until setRows is first called, which lets the table be painted and queried before
         * any root node is set.
         */
        public int getRowCount() {
            if (_rows == null) {
                return 0;
            } else {
                return _rows.size();
            }
        }

        /**
         * column is a model index, so _columns[column] is the column that column index names, and
         * it turns the row's node into the displayed value.
         */
        public Object getValueAt(int row, int column) {
            return tableView._columns[column].getValue(_rows.get(row));
        }

        /**
         * Cells are never editable; the table only displays and selects nodes.
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // Passes the table's row selection on to the STree as node selection.

    public void changeSelection(int rowIndex, int columnIndex,
                                boolean toggle, boolean extend) {
        // The superclass updates the table's own selection model first, so getSelectedRows below
        // reflects this click or key press.
        super.changeSelection(rowIndex, columnIndex, toggle, extend);

        // Tell the STree about the node selection changes.
        int rows[] = getSelectedRows();
        // Example: selected rows 0 and 2 give a two-element array holding the nodes at those
        // positions of the row list, and that array is handed to the STree.
        PresentationNode nodes[] = new PresentationNode[rows.length];
        for (int i = 0; i < rows.length; i++)
            nodes[i] = (PresentationNode) _tableModel.getRow(rows[i]);
        _stree.setSelectionNodes(nodes);
    }

    // This method determines whether a row/column cell is painted as selected.
    // It has been overriden to select rows and not cells.  That is, the only
    // way rows can be selected is with the STree.

    public boolean isCellSelected(int rowIndex, int columnIndex) {
        // Because the answer is looked up by node, a selected node stays highlighted after a sort
        // moves its row.
        PresentationNode node = (PresentationNode) _tableModel.getRow(rowIndex);
        return _stree.isNodeSelected(node);
    }

    /**
     * If the table is already sorted, resort it.  This should be done after
     * any data in the table has changed.
     */
    public void resortColumn() {
        if (_sortedCol == null)
            return;

        // Keeps the current direction rather than toggling it as sortColumn does.
        _tableModel.sortRows(new CellComparator(_sortedColMethod,
                                                _sortedCol));
    }

    /**
     * Example: a column whose default method is 1 sorts ascending on the first click, descending
     * on the second and ascending on the third; clicking a different column then starts that
     * column at its own default.
     */
    private void sortColumn(SumoTableColumn column) {

        // Sort method 0: the column is not sortable.
        if (column.getDefaultSortMethod() == 0)
            return;

        // Toggle the sort order (1 ascending, 2 descending) if this column
        // is already the sort column.
        if (_sortedCol == column) {
            if (_sortedColMethod == 1)
                _sortedColMethod = 2;
            else
                _sortedColMethod = 1;
        }
        // Default to the column's default sort order.
        else
            _sortedColMethod = column.getDefaultSortMethod();

        // Must be set before updateColumnHeaderIcons, which compares each column against it.
        _sortedCol = column;
        updateColumnHeaderIcons();
        _tableModel.sortRows(new CellComparator(_sortedColMethod,
                                                _sortedCol));
        // Rows are reordered in place and their count is unchanged, so a repaint shows the new
        // order without a model event.
        repaint();
    }

    /**
     * Wraps the column's own comparison and reverses its sign for descending order.
     */
    private class CellComparator implements Comparator {

        private boolean _isAscending = true;
        private Comparator _comparator;

        public CellComparator(int sortOrder, Comparator comparator) {
            // Any value other than 2, including 1, leaves the order ascending.
            if (sortOrder == 2)
                _isAscending = false;

            _comparator = comparator;
        }

        public int compare(Object lhs, Object rhs) {

            // Defer to the comparator for the column.
            int order = _comparator.compare(lhs, rhs);
            // Example: if the column ranks lhs first with -1, descending turns it into 1 so lhs
            // goes after rhs.
            if (_isAscending == false)
                order *= -1;

            return order;
        }
    }

    private void updateColumnHeaderIcons() {

        TableColumnModel tableColumns = getColumnModel();
        int numColumns = getColumnCount();

        for (int i = 0; i < numColumns; i++) {
            TableColumn column = tableColumns.getColumn(i);
            // The cast holds because setColumns installs a ColumnHeaderRenderer, a JLabel
            // subclass, on each column.
            JLabel renderer = (JLabel) column.getHeaderRenderer();

            // Every other column has its icon cleared, so at most one header shows a sort icon.
            if (column == _sortedCol) {

                if (_sortedColMethod == 1)
                    renderer.setIcon(IconFactory.getIcon(IconFactory.SORT_ASCENDING));
                else
                    renderer.setIcon(IconFactory.getIcon(IconFactory.SORT_DESCENDING));
            }
            // Not sort column.
            else
                renderer.setIcon(null);
        }

        // Make sure the icons get updated.
        getTableHeader().validate();
        getTableHeader().repaint();
    }

    private static class ColumnHeaderRenderer extends DefaultTableCellRenderer {

        private final TreeModelTableView tableView;

        public ColumnHeaderRenderer(TreeModelTableView tableView) {
            this.tableView = tableView;
            setHorizontalAlignment(SwingConstants.CENTER);
            // Puts the header text to the left of the sort icon that updateColumnHeaderIcons sets.
            setHorizontalTextPosition(SwingConstants.LEFT);
            setBorder(new RaisedBorder());
        }

        /**
         * Returns this same label for each header cell of its column and never touches the icon,
         * so the icon set by updateColumnHeaderIcons persists across repaints.
         */
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean selected,
                                                       boolean focus,
                                                       int row,
                                                       int column) {

            // Colours and font are copied from the table header on each call, so changes to the
            // header carry over.
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    setForeground(header.getForeground());
                    setBackground(header.getBackground());
                    setFont(header.getFont());
                }
            }

            // A null header value shows as empty text.
            setText((value == null) ? "" : value.toString());

            return this;
        }
    }

    private static class ColumnHeaderListener extends MouseAdapter {

        private final TreeModelTableView tableView;

        private ColumnHeaderListener(TreeModelTableView tableView) {
            this.tableView = tableView;
        }

        public void mouseClicked(MouseEvent event) {

            TableColumnModel tableColumns = tableView.getColumnModel();
            // getColumnIndexAtX gives a view position, and getColumn at that position returns the
            // column object itself, so the sort targets the clicked column even after columns are
            // dragged into a new order.
            int columnIndex = tableColumns.getColumnIndexAtX(event.getX());
            tableView.sortColumn((SumoTableColumn)tableColumns.getColumn(columnIndex));
        }
    }

    public PresentationNode getNodeAt(Point p) {
        int col = columnAtPoint(p);
        int row = rowAtPoint(p);

        // Null means the point lies outside every row or column, for example below the last row.
        if (col < 0 || row < 0)
            return null;

        // The column only has to be inside the table; the node for the whole row is returned.
        return (PresentationNode) _tableModel.getRow(row);
    }

    public void setRootNode(PresentationNode rootNode) {
        // Only the root's direct children become rows; the root itself is not shown, and a null
        // root gives an empty table.
        ArrayList rows = new ArrayList();

        if (rootNode != null) {
            Enumeration enumeration = rootNode.children();
            while (enumeration.hasMoreElements())
                rows.add((PresentationNode) enumeration.nextElement());
        }

        // setRows re-applies any current sort before the table is told its data changed.
        _tableModel.setRows(rows);
    }
}
