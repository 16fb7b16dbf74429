package netapp.sumo.toolkit.gui;

import java.awt.Point;

import javax.swing.table.TableCellRenderer;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.tree.TreeModelListView;

/**
 *  Simple list component.
 */
public class SList extends STreeComponent {
    /**
     * Created once and kept for this component's lifetime. The renderer and node lookup are
     * delegated to it.
     */
    private TreeModelListView _viewComp;

    /**
     * Creates an <code>SList</code>.
     */
    public SList() {
        _viewComp = new TreeModelListView(this);

        // make all components have the same background as viewComp
        setBackground(_viewComp.getBackground());
        setViewComponent(_viewComp);
    }

    /**
     * Returns the object responsible for drawing a cell of text.
     *
     * @return the cell renderer that is responsible for drawing cell text
     */
    public TableCellRenderer getCellRenderer() {
        return _viewComp.getCellRenderer();
    }

    /**
     * Sets the cell renderer for this list's cells.
     *
     * @param renderer the cell renderer for all the items in this list
     */
    public void setCellRenderer(TableCellRenderer renderer) {
        // One renderer draws every item in the list.
        _viewComp.setCellRenderer(renderer);
    }

    /**
     * Gets node at a given location.
     *
     * @param point point of location
     * @return the node at this location, otherwise <code>null</code>
     */
    public PresentationNode getNodeAt(Point point) {
        return _viewComp.getNodeAt(point);
    }
}
