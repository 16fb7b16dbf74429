package netapp.sumo.toolkit.gui;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButtonMenuItem;

import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.node.MenuNode;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.renderer.ExplorerIconRenderer;
import netapp.sumo.toolkit.gui.renderer.ExplorerTileRenderer;
import netapp.sumo.toolkit.gui.tree.TreeModelListView;
import netapp.sumo.toolkit.gui.tree.TreeModelTableView;
import netapp.sumo.toolkit.gui.tree.TreeModelView;

/**
 * SExplorerPage is a tree like view component that can show its nodes as icons, tiles or
 * details.
 *
 */
public class SExplorerPage extends STreeComponent {
    /**
     * setView and getDynamicActions compare these ids by reference. Callers must pass these
     * constants, not equal strings built elsewhere.
     */
    public static final String VIEW_ICONS = "SExplorerPage." + "viewIcons";
    public static final String VIEW_TILES = "SExplorerPage." + "viewTiles";
    public static final String VIEW_DETAILS = "SExplorerPage." + "viewDetails";

    private String _currentViewId;
    private JComponent _viewComp;
    private SumoTableColumn[] _detailsColumns;

    /**
     * Creates a new <code>SExplorerPage</code>.
     */
    public SExplorerPage() {
        // use icons view for the default view
        setView(VIEW_ICONS);
    }

    /**
     * Sets the current view of the explorer page.
     *
     * @param viewId VIEW_ICONS, VIEW_TILES or VIEW_DETAILS constant
     */
    public void setView(String viewId) {
        // Selecting the current view again does nothing. The view component is rebuilt only when
        // the view changes.
        if (viewId == _currentViewId) {
            return;
        }

        if (viewId == VIEW_ICONS) {
            _viewComp = createIconsViewComponent();
        }
        else if (viewId == VIEW_TILES) {
            _viewComp = createTilesViewComponent();
        }
        else if (viewId == VIEW_DETAILS) {
            _viewComp = createDetailsViewComponent();
        }
        else {
            // Any other value throws and leaves the current view and component untouched.
            throw new IllegalArgumentException("unknown view id: " + viewId);
        }

        // make all components have the same background as viewComp
        setBackground(_viewComp.getBackground());
        setViewComponent(_viewComp);

        //use the view component as the client component
        ((TreeModelView) _viewComp).setRootNode(getFilteredNodes());
        // Recorded last, so a failure above keeps the old id and does not make a retry look like a
        // no-op.
        _currentViewId = viewId;
    }

    /**
     * Sets the default columns to be used when details view is set.
     *
     * @param columns an array of columns
     */
    public void setDetails(SumoTableColumn[] columns) {
        // While this is null, getDynamicActions offers no details choice.
        _detailsColumns = columns;
    }

    /**
     *
     * @param point the location of the presentation node
     * @return the node at the location, otherwise <code>null</code>
     */
    public PresentationNode getNodeAt(Point point) {
        return ((TreeModelView) _viewComp).getNodeAt(point);
    }

    /**
     *
     * @param actionSet the set of actions that apply to this component
     */
    public void getDynamicActions(List actionSet) {
        super.getDynamicActions(actionSet);

        MenuItemListener menuItemListener = new MenuItemListener();
        // One ButtonGroup makes the view items mutually exclusive. The selected item mirrors
        // _currentViewId.
        ButtonGroup group = new ButtonGroup();

        // view icons menu item
        JRadioButtonMenuItem rbItem = new JRadioButtonMenuItem();
        rbItem.setSelected(_currentViewId == VIEW_ICONS);
        group.add(rbItem);
        MenuNode menuNode = new MenuNode(ViewActions.VIEW_ICONS_ACTION_ID);
        menuNode.setEnabled(true);
        menuNode.setMenuItem(rbItem);
        menuNode.addActionListener(menuItemListener);
        actionSet.add(menuNode);

        // view tiles menu item
        rbItem = new JRadioButtonMenuItem();
        rbItem.setSelected(_currentViewId == VIEW_TILES);
        group.add(rbItem);
        menuNode = new MenuNode(ViewActions.VIEW_TILES_ACTION_ID);
        menuNode.setEnabled(true);
        menuNode.setMenuItem(rbItem);
        menuNode.addActionListener(menuItemListener);
        actionSet.add(menuNode);

        // view details menu item
        if (_detailsColumns != null) {
            rbItem = new JRadioButtonMenuItem();
            rbItem.setSelected(_currentViewId == VIEW_DETAILS);
            group.add(rbItem);
            menuNode = new MenuNode(ViewActions.VIEW_DETAILS_ACTION_ID);
            menuNode.setEnabled(true);
            menuNode.setMenuItem(rbItem);
            menuNode.addActionListener(menuItemListener);
            actionSet.add(menuNode);
        }
    }

    private class MenuItemListener implements ActionListener {
        /**
         * Called when a user clicks on a menu item. Determines the source of the event and
         * sets the matching view.
         *
         * @param event the event to be processed
         */
        public void actionPerformed(ActionEvent event) {
            MenuNode menuNode = (MenuNode) event.getSource();
            // Action ids are compared by reference. Any id other than the three view actions
            // throws.
            ActionId id = menuNode.getId();
            if (id == ViewActions.VIEW_ICONS_ACTION_ID) {
                setView(VIEW_ICONS);
            }
            else if (id == ViewActions.VIEW_TILES_ACTION_ID) {
                setView(VIEW_TILES);
            }
            else if (id == ViewActions.VIEW_DETAILS_ACTION_ID) {
                setView(VIEW_DETAILS);
            }
            else {
                throw new IllegalArgumentException();
            }
        }
    }

    private JComponent createIconsViewComponent() {
        TreeModelListView listView = new TreeModelListView(this);
        listView.setCellRenderer(new ExplorerIconRenderer());
        return listView;
    }

    private JComponent createTilesViewComponent() {
        TreeModelListView list = new TreeModelListView(this);
        list.setCellRenderer(new ExplorerTileRenderer());
        return list;
    }

    /**
     * Creates the details view component. The columns must be
     * set for this view to work correctly.
     *
     * @return the details view component
     */
    public JComponent createDetailsViewComponent() {
        TreeModelTableView table = new TreeModelTableView(this);
        // The details table uses a fixed row height of 20 pixels.
        table.setRowHeight(20);
        table.setColumns(_detailsColumns);
        return table;
    }
}
