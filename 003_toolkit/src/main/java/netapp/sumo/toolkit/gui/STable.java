/*
 * Wraps a TreeModelTableView as the view component of an STreeComponent, and forwards column
 * setup, row height and point-to-node lookups to that view.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Point;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.tree.TreeModelTableView;

public class STable extends STreeComponent
{
    private TreeModelTableView _viewComp;

    public STable()
    {
        _viewComp = new TreeModelTableView(this);
        // Copies the view's background so the container and the table share one colour.
        setBackground(_viewComp.getBackground());
        setViewComponent(_viewComp);
    }

    public void setColumns(SumoTableColumn[] columns)
    {
        _viewComp.setColumns(columns);
    }


    public void setRowHeight(int rowHeight)
    {
        _viewComp.setRowHeight(rowHeight);
    }

    public PresentationNode getNodeAt(Point point)
    {
        return _viewComp.getNodeAt(point);
    }
}
