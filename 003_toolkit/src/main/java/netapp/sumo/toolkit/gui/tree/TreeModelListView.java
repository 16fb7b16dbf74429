package netapp.sumo.toolkit.gui.tree;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * <p>
 * A JTable that shows the children of a root node laid out left to right,
 * wrapping into as many rows as the width of the component requires.
 * </p><p>
 * The selection is not kept by the table itself but delegated to the
 * owning STreeComponent.
 * </p>
 */
public class TreeModelListView extends JTable implements TreeModelView {
     
    /**
     * Owner that holds the selection. This table's own selection model is not used for it.
     */
    private STreeComponent _stree;
    private LeftToRightModel _tableModel;
    
    /**
     * Constructor simply deals with the standard initialisation that needs to
     * be done in order to set up the table in a way that will mimic a tree.
     */
    public TreeModelListView(STreeComponent stree) {
        super();
        
        _stree = stree;
        
        //
        // set up basics for the table, to avoid the extra appearance of a
        // table - we only want it to replicate the functionality.
        setOpaque(false);
        setTableHeader(null);
        setShowGrid(false);
        // Both are enabled so selection is per cell, since each cell is a separate node.
        setColumnSelectionAllowed(true);
        setRowSelectionAllowed(true);
      
        //
        // The left to right model maps the flat node list onto rows and columns.
        _tableModel = new LeftToRightModel(this);
        setModel(_tableModel);
            
        //
        // And add a component listener for resizing.
        addComponentListener (new ComponentListener() {                           
            
            public void componentHidden(ComponentEvent componentEvent) {}
            
            public void componentMoved(ComponentEvent componentEvent) {}
            
            public void componentShown(ComponentEvent componentEvent) {}
            
            public void componentResized(ComponentEvent componentEvent) {
                // resize(false) only relays out when the width has changed.
                _tableModel.resize(false);
            }            
        });        
    }
    
    /** 
     * changeSelection(row, column, toggle, extend)
     * <br>
     * The selection change is delegated to the table model, which updates
     * the selection of the owning tree component.
     */
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {        
        // Only the owner's selection changes, and isCellSelected reads it back from there.
        _tableModel.changeSelection(row, column, toggle, extend);   
        
        if (this.getAutoscrolls()) 
            scrollToCell(row, column);
    }
                    
    /** 
     * scrollToCell(row, column)
     * <br>
     * Scroll the given cell into view.
     */
    protected void scrollToCell(int row, int column) {
        Rectangle r = getCellRect(row, column, false);
        if (r != null)
            scrollRectToVisible(r);
    }
    
    public TableCellRenderer getCellRenderer() {
        // The class is cached lazily in a static field. AbstractTableModel reports Object for
        // every column, so the renderer registered for Object draws every cell.
        return getDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);
    }
    
    /** 
     * setCellRenderer(renderer)
     * <br>
     * Explicitly set the default renderer, and force the cells to update.
     */
    public void setCellRenderer(TableCellRenderer r) {
        setDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass, r);
        // The cell size is taken from the new renderer, then row height and column widths follow.
        // The column count is not recomputed here.
        _tableModel.updateDefaultCellSize();
        _tableModel.updateTableCellSizes();
    }
    
    /** 
     * isCellSelected(row, column)
     * <br>
     * Returns whether the node shown in the specified cell is selected in the
     * owning tree component. Empty cells are never selected.
     */
    public boolean isCellSelected(int row, int column) {
        
        // Cells past the last node in the final row hold null and are never selected.
        Object returnObject  = _tableModel.getValueAt(row, column);
        if (returnObject == null)
            return false;
        else
            return _stree.isNodeSelected((PresentationNode)(returnObject));
    }
    
    public PresentationNode getNodeAt(Point p) {
        int column = this.columnAtPoint(p);
        int row = this.rowAtPoint(p);
        // Outside any cell, rowAtPoint and columnAtPoint return -1.
        if ((column < 0)||(row < 0)) return null;
        return (PresentationNode)getValueAt(row, column);
    }
    
    /**
     * Show the children of the given root node. The rows of this view
     * should NOT be confused with the rows of the underlying treeModel.
     */
    public void setRootNode(PresentationNode rootNode) {

        // Only the direct children are shown, not deeper descendants.
        List nodeList = new ArrayList();
        
        if (rootNode != null) {
            
            // add all the current childNodes to the nodeList.
            Enumeration children = rootNode.children();
            while (children.hasMoreElements()) {
                nodeList.add((PresentationNode) children.nextElement());
            }
        }
        
        _tableModel.setNodeList(nodeList);
    }
    
    /** 
     * Returns a java.lang.Class object that represents the class with the 
     * specified name
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Turns the checked exception into an error so callers need no handler.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by all instances and filled on first use.
     */
    static Class objectClass;
    
    /**
     * ********************************************************************
     * Inner class for the left to right model.
     * ********************************************************************
     */    
    
    /**
     * <p>
     * This tableModel lays the node list out left to right, row by row.
     * </p><p>
     * This has relevance in that the getValueAt(r, c) needs to take into account both the
     * row and the column before deciding what value to return
     * </p>
     */    
    
    private static class LeftToRightModel extends AbstractTableModel {
        
        /**
         * The size last laid out. A different width triggers a new layout.
         */
        private Dimension _componentSize;
        /**
         * width is the column count and height is the row count.
         */
        private Dimension _colsAndRows;
        
        private Dimension _cellSize;
        
        private List _nodeList;
            
        private DefaultMutableTreeNode _prototypeCellValue;
        
        /**
         * Index in _nodeList of the last plain click, or of the last extend click that also had
         * toggle set. It starts at 0.
         */
        private int _selectionAnchor;
        
        private final TreeModelListView view;
        
        public LeftToRightModel(TreeModelListView view) {
            super();
            this.view = view;
            _colsAndRows = new Dimension(0, 0);
        }
        
        public void changeSelection(int row, int column, boolean toggle, boolean extend) {
            /**
             * A plain click selects the node and sets the anchor, toggle adds or
             * removes the node, and extend selects every node between the anchor
             * and the clicked node.
             */
            
            
            // how many columns?  row*columncount + column = node index.
            int selectedNodeIndex = (getColumnCount() * row) + column;
            
            // in case you click on a blank space
            if (_nodeList.size() <= selectedNodeIndex) {
                // Blank cells in the last row have an index of at least the list size.
                return;
            }
                        
            PresentationNode node = (PresentationNode) getValueAt(row, column);
                  
            if (!toggle && !extend) {
                
                // Replaces the whole selection.
                view._stree.setSelectionNode(node);
                
                _selectionAnchor = selectedNodeIndex;
                
            } else if (toggle && !extend) {
                // toggle selection
                if (view._stree.isNodeSelected(node)) {
                    view._stree.removeSelectionNode(node);
                } else {
                    view._stree.addSelectionNode(node);
                }
                // consider selectionAnchor undefined
                
            } else if (extend) {
                // extend
                
                int initialAnchor = Math.min(_selectionAnchor, selectedNodeIndex);
                int finalAnchor   = Math.max(_selectionAnchor, selectedNodeIndex);
                
                PresentationNode[] nodes = new PresentationNode[(finalAnchor-initialAnchor)+1];
                for (int i = initialAnchor; i <= finalAnchor; i++) {
                    nodes[i-initialAnchor] = (PresentationNode) _nodeList.get(i);
                }
                
                view._stree.setSelectionNodes(nodes);
                
                if (toggle) {
                    _selectionAnchor = selectedNodeIndex;
                }
                
            }
        }
        
        public Object getValueAt(int row, int column) {
            
            // n number of columns.
            int index = (row * _colsAndRows.width) + column;
            
            if (index >= _nodeList.size()) {
                return null;
            }
            
            return _nodeList.get(index);
        }
        
        public int getRowCount() {
            return _colsAndRows.height;
        }
        
        public int getColumnCount() {
            return _colsAndRows.width;
        }
        
        /*
         * Inner class functionality.  Used after a new node list or a new cell renderer is set
         */
        private void updateDefaultCellSize() {
            // With no nodes, a 1x1 cell keeps the row height and column widths positive.
            if (_nodeList == null || _nodeList.size() == 0) 
                _cellSize = new Dimension(1, 1);
            else {
                // The first node serves as prototype: its rendered preferred size
                // is used as the size of every cell.
                PresentationNode nonTruncatingText = (PresentationNode) _nodeList.get(0);
                // Every cell gets the first node's rendered size, so longer labels on other nodes
                // may not fit. The renderer component must be a JComponent.
                _cellSize =
                    ((JComponent) view.getCellRenderer().getTableCellRendererComponent(view, nonTruncatingText, false, false, 0, 0))
                        .getPreferredSize();
            }   
        }
    
        private void updateTableCellSizes() {
            view.setRowHeight(_cellSize.height);
            Enumeration e = view.getColumnModel().getColumns();
            while (e.hasMoreElements()) {
                TableColumn column = (TableColumn)e.nextElement();
                column.setMaxWidth(_cellSize.width);
            }
        }
        
        /**
         * Set the nodes to show; the number of columns and rows is recalculated
         * from the node count and the width of the view.
         */
        public void setNodeList(List nodeList) {
            _nodeList = nodeList;
            _selectionAnchor = 0;
            updateDefaultCellSize();
            // Forced because the node count may change while the width stays the same.
            view._tableModel.resize(true);
        }
                
        
        public void resize(boolean force) {
            Dimension size = view.getSize();
            // A width of 0 occurs before the view is laid out. The layout then waits for the first
            // componentResized.
            if (_nodeList == null || size.width == 0) 
                return;
            
            if ((force) || (_componentSize == null) || (_componentSize.width != size.width)) {                 
                _componentSize = size;               
                // Figure out the number of columns and rows.
                int numCols = 0;
                int numRows = 0;
                int nodeListSize = _nodeList.size();
                if (nodeListSize > 0) {
                    
                    // what size are we?
                    numCols = _componentSize.width / _cellSize.width;
                    
                    /*
                     * If the component is wide enough for more cells than there
                     * are nodes, numCols would be bigger than the number of nodes.
                     * Just make sure that it's not.
                     */
                    if (numCols > nodeListSize)
                        numCols = nodeListSize;
                    
                    // Ensure that there's always at least one column, no matter how small
                    if (numCols <= 0) {
                        numCols = 1;
                    }
                               
                    numRows = nodeListSize / numCols;
                    
                    // if there's something left over, then we need another row.
                    if ((nodeListSize % numCols) > 0) {
                        numRows++;
                    }
                }
                
                
                _colsAndRows = new Dimension(numCols, numRows);  
                
                // The structure change makes the table rebuild its columns, which drops any widths
                // set earlier, so the cell sizes must be applied afterwards.
                view._tableModel.fireTableStructureChanged();
                
                /*
                 * After the structure has changed, as well as firing the change, 
                 * then update the cell sizes.
                 */
                updateTableCellSizes();
            }
        }
    }
}
