package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.border.BoxBorder;
import netapp.sumo.client.perf.border.CustomBorder;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.client.perf.tree.ObjectTreeNode;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.SInternalFrame;
import netapp.sumo.toolkit.security.AuthenticationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;
import netapp.sumo.toolkit.zephyr.dfm.perf.ViewQuery;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.vfiler.Vfiler;

/**
 * It defines the inner window, it may contain several
 * performance views.
 * At that point it implements group performance view functionality.
 */
public class SubWin extends SInternalFrame {

    private final String VIEW_PREFIX = "View-";
    private final int PANE_SIZE = 5;

    // View types
    private final int VIEW_TYPE_NODE = 0;
    private final int VIEW_TYPE_USER_DEFINED = 1;
    private final int VIEW_TYPE_OVERALL = 2;
    private final int VIEW_TYPE_SUBSYSTEM = 3;

    // Popup Menus
    private final int PERF_VIEW_COMMANDS =
        MenuCommands.FILE_OPEN_SELECTED |
        MenuCommands.FILE_CLOSE_PERF_VIEW |
        MenuCommands.FILE_DELETE         |
        MenuCommands.FILE_PROPERTIES     |
        MenuCommands.EDIT_CUT            |
        MenuCommands.EDIT_COPY;

    /**
     * Always this once createBasicObjects has run; used as the parent of message dialogs.
     */
    SubWin _subWin;
    private SubWinMenuCommands _menuCommands;
    CursorMode _cursorMode;
    private VisualizationPanel _dummyPanel;
    private VisualizationPanel _activePanel;

    // Hashtable of window panels, where active window is displayed.
    private Hashtable _visualPanels;

    // Menu Item associated with the _subWin
    private JMenuItem _menuItem;

    /**
     * Stays null in windows built from a file, since only the group constructor calls
     * createComponents; getSelectedNode checks for that.
     */
    JTree _folderTree;

    private JSplitPane _horzSplitPane;
    /**
     * Last divider position with the navigation area open; showNavigation restores it after a
     * hide.
     */
    private int _horzSplitPaneOpenLocation = 175;

    // User defined perf views node
    private UserDefinedNode _userDefinedNode;

    // The data group for which the _subWin presents performance views
    Group _group;

    // Appliance for sub-system level performance
    Host _appliance;

    // non null if the View is file browsing
    private File _file;

    /**
     * Set when initializeComponents has run once. The server path only starts a worker, so this is
     * true before the tree content arrives.
     */
    private boolean _initialized = false;

    /**
     * Construct a new SubWin with the appropriate filer in focus.
     * @param group Group for which the performance view is created.
     * @param appliance The appliance within the group for which sub-system
     *        level performance view is created.
     */
    public SubWin(Group group, Host appliance) {
        // The title is set below, after the fields getName reads have been assigned.
        super("");

        // Must run first: it sets _subWin, used on the next lines, and the dummy panel that
        // createComponents puts in the split pane.
        createBasicObjects();
        _group = group;
        _appliance = appliance;
        // getName reads _appliance and _group, so this must follow their assignment.
        _subWin.setTitle(this.getName());
        _subWin.setPreferredSize(new Dimension(Constants.CHART_WIDTH + 300, Constants.CHART_HEIGHT + 200));
        // Only group windows get the folder tree and split pane. File windows load their single
        // panel into the content pane on first focus.
        createComponents();
    }

    /**
     * Construct a new SubWin
     * @param file The file contains all the views used in this window
     */
    public SubWin(File file) {
        super("");

        createBasicObjects();
        _file = file;
        _subWin.setTitle(this.getName());
        _subWin.setPreferredSize(new Dimension(Constants.CHART_WIDTH + 100, Constants.CHART_HEIGHT + 150));
    }

    /**
           * Clone a new window
     * @return a new window with same kind
     */
    public SubWin duplicate() {
        // A file window is rebuilt from the same file. Otherwise a new window is made for the same
        // group and appliance, with a fresh tree that is not yet loaded.
        if (_file != null) {
            return new SubWin(_file);
        } else {
            return new SubWin(_group, _appliance);
        }
    }

    /**
     * Override super setFocus to do special work.
     * @param focus Updates state when window gets/losts focus
     */
    public void setFocus(boolean focus) {
        // Loading happens on first focus, not at construction; later calls to initializeComponents
        // return at once.
        if (focus) {
            initializeComponents();
            refreshMenuState(null);
        }
        _activePanel.setFocus(focus);
    }

    /**
     * Close the current open view
     */
    public void close() {
        // Clear every menu command first, so nothing stays enabled for a window that is going
        // away.
        _menuCommands.displayNewState(0);

        // close all open panels
        Enumeration elementns = _visualPanels.elements();
        while (elementns.hasMoreElements()) {
            VisualizationPanel visualPanel = (VisualizationPanel)elementns.nextElement();
            visualPanel.close();
        }

        // free objects
        freeObjects();
    }

    /**
       * Actually closes the window after regular close() processing 
       * is done. This will notify the DesktopPane and remove _subWin
         * from its list of open windows.
    */
    public void triggerClose() {
        try {
            // setClosed may throw, for example on a veto. The failure is only logged and the
            // window stays open.
            setClosed(true);
        } catch (Exception e) {
            SumoLog.logException(e);
        }
    }

    /**
     * Returns Frame Title
     */
    protected String getFrameTitle() {
        return this.getName();
    }

    /**
     * Provide group/appliance/file name
     * @return group/appliance full name/file name
     */
    public String getName() {
        if (_file != null) {
            return _file.getName();
        } else {
            // An appliance window is named after the appliance, otherwise after the group's full
            // name. _group must be set when both _file and _appliance are null.
            return (_appliance == null ? _group.getFullName() : _appliance.getName());
        }
    }

    /**
     * Set menu item associated with this SubWin
     * @param menuItem Menu item
     */
    public void setMenuItem(JMenuItem menuItem) {
        _menuItem = menuItem;
    }

    /**
     * Return menu item associated with this SubWin
     * @return Menu item
     */
    public JMenuItem getMenuItem() {
        return _menuItem;
    }

    /**
     * Shows or Hides the performance view navigation area.
     * @param showing Shows or hides the performance view navigation area.
     */
    public void showNavigation(boolean showing) {
        // File windows have no split pane, so this does nothing there.
        if (_horzSplitPane == null) {
            return;
        }

        int dividerLoc = _horzSplitPane.getDividerLocation();

        // Record the width only while the area is open. Hiding and then showing returns to the
        // last chosen width, not to the closed position.
        if (dividerLoc > Constants.NAVIGATION_CLOSED_LOCATION) {
            _horzSplitPaneOpenLocation = dividerLoc;
        }

        if (!showing) {
            _horzSplitPane.setDividerLocation(Constants.NAVIGATION_CLOSED_LOCATION);
        } else {
            _horzSplitPane.setDividerLocation(_horzSplitPaneOpenLocation);
        }
    }

    /**
     * Creates basic objects and assign to member variable.
     */
    private void createBasicObjects() {
        _subWin = this;
        _menuCommands = new SubWinMenuCommands();
        _cursorMode = new CursorMode(_subWin);
        // The dummy panel has no view and is shown when no view is open; _activePanel points at it
        // rather than being null.
        _dummyPanel = new VisualizationPanel((View)null, _cursorMode);
        _activePanel = _dummyPanel;
            _visualPanels = new Hashtable();                
    }

    /**
     * Free all the objects created for the window.
     */
    private void freeObjects() {
        _menuCommands = null;
        _cursorMode = null;
        _dummyPanel = null;
        _activePanel = null;
        _visualPanels.clear();
        _visualPanels = null;

        if (_horzSplitPane != null) {
            // Detach the last panel so the split pane keeps no reference to a closed panel.
            _horzSplitPane.setRightComponent(null);
        }
    }

    /**
     * Creates the GUI components for this window
     */
    private void createComponents() {
        // Folder panel initialization
        JPanel foldersPanel = createFoldersPanel();

        // Create split pane with panels in the respective panes
        _horzSplitPane =
            new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, foldersPanel, _activePanel);
        _horzSplitPane.setOneTouchExpandable(true);

        // Add split pane into window
        _horzSplitPane.setDividerLocation(_horzSplitPaneOpenLocation);
        _horzSplitPane.setDividerSize(4);
        _horzSplitPane.setBorder(BorderFactory.createEmptyBorder(
                PANE_SIZE, PANE_SIZE, PANE_SIZE, PANE_SIZE));
        getContentPane().add(_horzSplitPane);
    }

    /**
     * Creates the panel that holds the folder tree.
     */
    private JPanel createFoldersPanel() {
        // Build the panel with jLabel and scroll pane.
        JPanel panel = new JPanel();
        // One column fills the width. Row 0 takes the header's preferred height and row 1 gives
        // the rest to the tree; "0,0" and "0,1" below are column,row.
        double size[][] =
            {{TableLayout.FILL},
             {TableLayout.PREFERRED, TableLayout.FILL}};
        panel.setLayout(new TableLayout(size));
        panel.setBorder(new BoxBorder(2));

        // Folder panel header
        JLabel jLabel = new JLabel(Constants.PERFORMANCE_VIEWS);
        jLabel.setBorder(new CompoundBorder(
            new CustomBorder(1, 1, PANE_SIZE / 2, 0),
            BorderFactory.createEmptyBorder(3, 5, 3, 3)));
        panel.add(jLabel, "0,0");

        // Folder list
        _folderTree = new JTree((TreeModel)null);
        // The root is hidden, so the user-defined, overall and subsystem folders appear as
        // top-level entries.
        _folderTree.setRootVisible(false);
        _folderTree.setShowsRootHandles(true);

        DefaultTreeSelectionModel selModel = new DefaultTreeSelectionModel();
        // getSelectedNode and getSelectedView read only a single selection path.
        selModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        _folderTree.setSelectionModel(selModel);

        FolderTreeMouseListener mouseListener = new FolderTreeMouseListener(this);
        _folderTree.addMouseListener(mouseListener);

        JScrollPane scrollPane = new JScrollPane(_folderTree);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        panel.add(scrollPane, "0,1");

        // Disable default cut, copy and paste key strokes
        InputMap keyMap = _folderTree.getInputMap();
        // Ctrl+X, Ctrl+C and Ctrl+V map to no action, so the tree's own transfer actions never
        // run. Cut, copy and paste of views go through the menu commands and the shared Clipboard.
        keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), "none");
        keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "none");
        keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "none");

        return panel;
    }

    /**
     * Update menu commands. 
     */
    public void refreshMenuState(MouseEvent event) {
        // A bit set of MenuCommands flags. Enabled commands are OR-ed in and disabled ones are
        // masked out with &~.
        int commands = 0;

        // File New is valid if there is no file open and creation is permitted
        if (_file == null && View.hasPrivilege(0)) {
            commands |= MenuCommands.FILE_NEW_PERF_VIEW;
        }

        // Paste could be either enable/disable for node and user defined node
        if (!Clipboard.isEmpty() && View.hasPrivilege(5)) {
            // isPasteAllowed may fetch group members from the DFM, and shows a dialog if that
            // fails.
            if (isPasteAllowed()) {
                commands |= MenuCommands.EDIT_PASTE;
            }
        }

        // Apply needs a clipboard view bound to an object instance
        if (!Clipboard.isEmpty() && View.hasPrivilege(6)) {
            // This is the same condition applyView checks before deriving an object name from the
            // reference.
            if (((View)Clipboard.getContents().getObject()).getObjectInstanceReference() != null) {
                commands |= MenuCommands.EDIT_APPLY;
            }
        }

        // Nothing more to enable when no tree node is selected
        TreeNode node = this.getSelectedNode();
        // With no selection, the active panel and any popup are left as they are.
        if (node == null) {
            _menuCommands.displayNewState(commands);
            return;
        }

        // User selected perf view
        View selectedView = getSelectedView();
        // selectedView is non-null here, because getSelectedView returns a view exactly when the
        // selected node is a PerformanceViewNode.
        if (node instanceof PerformanceViewNode) {
            commands |= PERF_VIEW_COMMANDS;

            // Comparison is by identity. Open is offered only for a view not already shown, Close
            // only for the one shown.
            if (selectedView == _activePanel.getView()) {
                commands &= ~MenuCommands.FILE_OPEN_SELECTED;
            } else {
                commands &= ~MenuCommands.FILE_CLOSE_PERF_VIEW;
            }

            if (!selectedView.isAllowed(1)) {
                commands &= ~MenuCommands.FILE_DELETE;
            }

            if (!selectedView.isAllowed(3)) {
                commands &= ~MenuCommands.EDIT_CUT;
            }

            if (!selectedView.isAllowed(4)) {
                commands &= ~MenuCommands.EDIT_COPY;
            }
        }

        _menuCommands.displayNewState(commands);

        // Set the default view
        if (selectedView != _activePanel.getView()) {
            showView(null);
        }

        // If a right mouse was passed in, display popup
        if (event != null && event.isPopupTrigger()) {
            if (node instanceof PerformanceViewNode) {
                showPerfViewPopupMenu(event);
            } else {
                new PopupMenu(event, node).show();
            }
        }
    }

    /**
     * True only when every data source of every line in every chart of the clipboard view belongs
     * to this window: the appliance itself, or a member of the group. A view with no data sources
     * passes.
     */
    private boolean isPasteAllowed() {
        // Checking appliance and group permission for the
        // pasted performance view
        View view = (View)Clipboard.getContents().getObject();
        TreeSet charts = view.getCharts();
        for (Iterator chartIter = charts.iterator(); chartIter.hasNext();) {
            Chart chart = (Chart)chartIter.next();
            Enumeration lines = chart.getLines().elements();
            while (lines.hasMoreElements()) {
                Line line = (Line)lines.nextElement();
                Enumeration dataSrcs = line.getDataGroup().getDataSources().elements();
                while (dataSrcs.hasMoreElements()) {
                    DataSource ds = (DataSource)dataSrcs.nextElement();
                    // In an appliance window a source matches by appliance name or by ID. Any
                    // other source rejects the paste, and the group check below is skipped.
                    if (_appliance != null &&
                        (_appliance.getName().equals(ds.getApplianceName()) ||
                        _appliance.getID().equals(ds.getApplianceName()))) {

                        continue;
                    } else if (_appliance != null) {
                        return false;
                    }

                    if (_group != null) {
                        // If global group, then every appliance is valid
                        if (_group.isGlobal()) {
                            return true;
                        }

                        boolean found = false;
                        try {
                            DFM dfm = Sumo.getCurrentDFM();
                            // Members are fetched again for each data source checked.
                            _group.fetchMembers(dfm);
                            TreeSet members = _group.getMembers();
                            for (Iterator memberIter = members.iterator(); memberIter.hasNext();) {
                                Host appliance = (Host)memberIter.next();
                                if (appliance != null &&
                                    (appliance.getName().equals(ds.getApplianceName()) ||
                                    appliance.getID().equals(ds.getApplianceName()))) {
                                    // DataSource appliance found in the current group
                                    // context, no need to rescan the Groups members
                                    found = true;
                                    break;
                                }
                            }

                            // Not found, return
                            if (found == false) {
                                return false;
                            }
                        } catch (Exception e) {
                            // A failed lookup is shown to the user and treated as not allowed.
                            Utility.showExceptionDialog(_subWin, e);
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * A class defines the popup menu.
     */
    private class PopupMenu {
        MouseEvent _event;
        Object _node;

        /**
         * Create new popup menu for the node, passed as parameter.
         * @param event Mouse event associated with the popup menu.
            * @param node The object for which popup menu is created.
         */
        public PopupMenu(MouseEvent event, Object node) {
            _event = event;
            _node = node;
        }

        /**
         * Show the folder popup menu.
         */
        public void show() {
            int[] menusAllowed;

            // Only subsystem instance nodes and the user-defined folder get a popup, offering just
            // the commands listed.
            if (_node instanceof OverallPerformanceNode) {
                // no popup
                return;
            } else if (_node instanceof SubsystemInstanceNode) {
                // Apply
                menusAllowed = new int[]{MenuCommands.EDIT_APPLY};
            } else if (_node instanceof UserDefinedNode) {
                // New, Paste and Apply
                menusAllowed = new int[]{MenuCommands.FILE_NEW_PERF_VIEW,
                    MenuCommands.EDIT_PASTE,
                    MenuCommands.EDIT_APPLY};
            } else if (_node instanceof SubsystemNode) {
                // no popup
                return;
            } else if (_node instanceof SubsystemObjectNode) {
                // no popup
                return;
            } else {
                // no popup
                return;
            }

            JPopupMenu popupMenu = MainWin.createPopupMenu(menusAllowed);
            popupMenu.show(_event.getComponent(), _event.getX(), _event.getY());
        }
    }

    /**
     * Creates the folder tree to browse performance objects/views
     * @return Tree to browse performance objects/views
     */
    final DefaultMutableTreeNode createBrowserTree() {
        ObjectTreeNode rootNode = null;
        NameComparator node;
        // The root object is the appliance in an appliance window, otherwise the group; both are
        // used as NameComparator.
        if (_appliance != null) {
            node = (NameComparator)_appliance;
        } else {
            node = (NameComparator)_group;
        }
        rootNode = new ObjectTreeNode(node);

        // User defined performance views
        _userDefinedNode = new UserDefinedNode(this, node);
        rootNode.add(_userDefinedNode);

        // Node base performance views
        rootNode.add(new OverallPerformanceNode(this, node));

        // Subsystem node
        if (_appliance != null) {
            rootNode.add(new SubsystemNode(this, _appliance));
        }

        return rootNode;
    }

    /**
     * Load all view objects, done from ServerLoadWorker worker thread.
     */
    private synchronized void initializeComponents() {
        // Runs once per window. A group window with no tree model yet starts the server load; a
        // file window with an empty content pane opens its file. The flag is set even if the file
        // fails to open, so it is not retried.
        if (_initialized) return;

        // Make control objects available for user interaction
        if (_folderTree != null &&
            _folderTree.getModel() == null) {

            // Load all view object from DFM
            initializeComponentsFromServer();
        } else if (_file != null &&
                   getContentPane().getComponentCount() == 0) {

            openViewFromFile(_file);
        }

        _initialized = true;
    }

    /**
     * Load performance views from server in separate thread.
     */
    private void initializeComponentsFromServer() {

        // Start waiting for server reply.
        ServerLoadWorker loadWorker = new ServerLoadWorker(this, _cursorMode);
        loadWorker.start();
    }

    /**
     * Create new performance view
     */
    private void createView() {

        CreateViewWorker createWorker = new CreateViewWorker(this, _cursorMode);
        createWorker.start();
    }

    /**
     * Open view from file
     */
    private void openViewFromFile(File file) {
        // Build the panel from the file
        try {
            // On failure the dummy panel stays active and nothing is added to the content pane.
            _activePanel = new VisualizationPanel(file, _cursorMode);
        } catch (Exception e) {
            Utility.showExceptionDialog(_subWin, e);
            return;
        }
        // A file window keys its only panel by this string; view panels are keyed by their View.
        _visualPanels.put("default", _activePanel);
        getContentPane().add(_activePanel);
        refreshMenuState(null);
    }

    /**
     * Open the selected performance view
     */
    final void openView() {
        View openView = this.getSelectedView();
        if (openView != null) {
            showView(openView);
        }
        refreshMenuState(null);
    }

    /**
     * @return The selected performance view
     */
    private View getSelectedView() {
        TreePath path = _folderTree.getSelectionPath();
        if (path == null) {
            return null;
        }

        Object object = path.getLastPathComponent();
        if (!(object instanceof PerformanceViewNode)) {
            return null;
        }

        return (View)((PerformanceViewNode)object).getUserObject();
    }

    /**
     * Show the passed view. Update its title to reflect the performance view.
     * @param showView The view to show. The dummy view is displayed if it
     *        is null.
     */
    private void showView(View showView) {
        // The dummy is already showing, so there is nothing to switch.
        if (showView == null &&
            _activePanel == _dummyPanel) {
            return;
        }

        // Hide the current active panel
        _activePanel.setFocus(false);

        // Swith to the open panel.
        if (showView == null) {
            _activePanel = _dummyPanel;
        } else {
            // Panels are cached per view, so reopening a view reuses its panel. closeView and
            // close dispose of them.
            if (_visualPanels.containsKey(showView)) {
                _activePanel = (VisualizationPanel)_visualPanels.get(showView);
            } else {
                _activePanel = createVisualizationPanel(showView);
            }
        }

        // Show the new active panel
        _activePanel.setFocus(true);
        // Replaces the panel on the right; the previous one stays in _visualPanels.
        _horzSplitPane.setRightComponent(_activePanel);

        // Reset title
        _subWin.setTitle(this.getName());
    }

    /**
     * Close the open performance view. It displays the dummy view after
     * closing the open view, if there are no more open views under the window.
     */
    private void closeView() {
        View showView = _activePanel.getView();
        this.closeView(showView);
    }

    /**
     * Close the performance view. It displays the dummy view after
     * closing the open view, if there are no more open views under the window.
     * @param closeView The view to be closed.
     */
    private void closeView(View closeView) {
        // Switch to the dummy before disposing, so the split pane never shows a closed panel.
        if (closeView == _activePanel.getView()) {
            showView(null);
        }

        // Release the resource used by the perf view.
        VisualizationPanel visualPanel =
            (VisualizationPanel)_visualPanels.get(closeView);
        // A view that was never opened has no panel; only the menu state is refreshed.
        if (visualPanel != null) {
            visualPanel.close();
            _visualPanels.remove(closeView);
        }

        refreshMenuState(null);
    }

    /**
     * Modify the selected view and reflect the change.
     */
    private void modifyView() {
        Frame owner = (Frame)this.getTopLevelAncestor();
        View selectedView = this.getSelectedView();
        if (selectedView == null) {
            return;
        }

        // This cast holds, because a non-null selected view means the selected node is a
        // PerformanceViewNode.
        PerformanceViewNode viewNode = (PerformanceViewNode)this.getSelectedNode();

        // Displays the selected view and accept changes
        View newView = (View)selectedView.copy();
        // The dialog edits a copy, so cancelling leaves the original view and its tree node
        // untouched.
        PerfViewMainDlg viewDlg = new PerfViewMainDlg(
            owner, Constants.PERFORMANCE_VIEW, _group, _appliance, newView);

        // A dialog that could not fetch the view's counter group is cancelled and not shown.
        if (viewDlg.isCancel == false) {
            viewDlg.setVisible(true);
        }

        if (viewDlg.isCancel == false) {
            // The edited view replaces the original node at the end of the user-defined folder,
            // not at its old position.
            viewNode.removeFromParent();

            // Modification is accepted, select to add modified view
            // to the tree model.
            addUserDefinedView(newView, false);

            // If the modified view is open, close the view
            if (selectedView == _activePanel.getView()) {
                // The old view's panel is disposed and a new one is built for the copy, since
                // panels are cached by View.
                closeView(selectedView);
                showView(newView);
            }
        }
    }

    /**
     * Given the Selection Model, the current selection is deleted.
     */
    private void deleteView() {
        // Ask user for confirmation
        int response = JOptionPane.showConfirmDialog(
            this,
            Constants.CONFIRM_DELETE_MSG,
            Constants.CONFIRM_DELETE_TITLE,
            JOptionPane.YES_NO_OPTION);
        // Any answer other than No or closing the dialog goes on with the delete.
        if (response == JOptionPane.NO_OPTION ||
            response == JOptionPane.CLOSED_OPTION) {

            return;
        }

        View deleteView = this.getSelectedView();
        if (deleteView == null) {
            return;
        }

        this.deleteView(deleteView);
    }

    /**
     * Delete the view from the tree model and DFM. This API
     * accept the view object, directly cut from clipboard
     * @param deleteView The view to be deleted.
     */
    final void deleteView(View deleteView) {
        // Remove the node from the tree
        Enumeration views = _userDefinedNode.children();
        // Only user-defined views are searched, by identity; the first matching node is removed.
        while (views.hasMoreElements()) {
            PerformanceViewNode treeViewNode =
                (PerformanceViewNode)views.nextElement();

            View userView = (View)treeViewNode.getUserObject();
            if (deleteView == userView) {
                TreeNode parent = treeViewNode.getParent();
                treeViewNode.removeFromParent();
                updateNode(parent);
                break;
            }
        }

        // Close any open view
        this.closeView(deleteView);

        // Delete from DFM
        try {
            // Runs after the tree and panel cleanup, so those stay done even when a DFM call below
            // fails.
            DFM dfm = Sumo.getCurrentDFM();

            // Get counter group information and then destroy view from DFM,
            // remove the group counter from DFM.
            TreeSet groups = CounterGroup.getCounterGroups(dfm, deleteView, true);
            // Only the first counter group found for the view is destroyed, after the view itself.
            CounterGroup group = (CounterGroup)groups.iterator().next();
            deleteView.destroy(dfm);
            group.destroy(dfm);
        } catch (NaException nae) {
            JOptionPane.showMessageDialog(
                _subWin,
                Constants.VIEW_DELETE_FAILED + nae.getMessage(),
                Constants.TITLE_ERROR,
                JOptionPane.ERROR_MESSAGE);
            SumoLog.logError(nae);
        } catch (AuthenticationException ae) {
            JOptionPane.showMessageDialog(
                _subWin,
                Constants.VIEW_DELETE_FAILED + ae.getMessage(),
                Constants.TITLE_ERROR,
                JOptionPane.ERROR_MESSAGE);
            SumoLog.logError(ae);
        }
    }

    /**
     * Cut the selected view. Move the selected view into
     * Clipboard.
     */
    private void cutView() {
        // A cut only puts the view in the Clipboard, tagged EDIT_CUT; the tree and the DFM are not
        // changed here.
        View view = this.getSelectedView();
        if (view == null) {
            return;
        }

        // Move view into Clipboard, so that it is retrieved in other windows
        Clipboard.setContents(new ClipboardObject(MenuCommands.EDIT_CUT, view));
        refreshMenuState(null);
    }

    /**
     * Paste the object into the tree model.
     */
    private void pasteView() {
        PasteViewWorker pasteWorker = new PasteViewWorker(this, _cursorMode);
        pasteWorker.start();
    }

    /**
     * Copy the selected view to the Clipboard.
     */
    private void copyView() {
        View view = this.getSelectedView();
        if (view == null) {
            return;
        }

        // Move view into Clipboard, so that it is retrieved in other windows
        Clipboard.setContents(new ClipboardObject(MenuCommands.EDIT_COPY, view));
        refreshMenuState(null);
    }

    /**
     * Apply the selected view to the object.
     */
    private void applyView() {
        // The clipboard must hold a View here. refreshMenuState enables Apply only when its object
        // instance reference is set.
        View cutView = (View)Clipboard.getContents().getObject();
        String objectRef = cutView.getObjectInstanceReference();
        if (objectRef == null) {
            SumoLog.logError("applyView: object instance reference is null");
            return;
        }
        // Takes the text between the first and last '/'; for "a/b/c/d" that is "b/c".
        String objectName = objectRef.substring(
            objectRef.indexOf('/') + 1, objectRef.lastIndexOf('/'));
        ApplyViewWorker applyWorker =
            new ApplyViewWorker(this, _cursorMode, cutView, objectName);
        applyWorker.start();
    }

    /**
     * Show performance view popup menu
     * @param event The mouse event that raised popup
     */
    private void showPerfViewPopupMenu(MouseEvent event) {
        // Display performance view popup menu
        int i = 0;
        // Exactly 11 slots for the 11 entries below; adding an entry needs a larger array.
        int[] menusAllowed = new int[11];
        menusAllowed[i++] = MenuCommands.FILE_OPEN_SELECTED;
        menusAllowed[i++] = MenuCommands.FILE_CLOSE_PERF_VIEW;
        menusAllowed[i++] = MenuCommands.FILE_SAVE;
        menusAllowed[i++] = MenuCommands.FILE_SAVE_AS;
        menusAllowed[i++] = MenuCommands.FILE_DELETE;
        menusAllowed[i++] = MenuCommands.FILE_PROPERTIES;
        menusAllowed[i++] = MenuCommands.FILE_PRINT_PREVIEW;
        menusAllowed[i++] = MenuCommands.FILE_PRINT;
        menusAllowed[i++] = MenuCommands.FILE_EXPORT;
        menusAllowed[i++] = MenuCommands.EDIT_CUT;
        menusAllowed[i++] = MenuCommands.EDIT_COPY;

        JPopupMenu popupMenu = MainWin.createPopupMenu(menusAllowed);
        popupMenu.show(event.getComponent(), event.getX(), event.getY());
    }

    /**
     * Get views for the node under tree
     * @param viewType View type for the essential view to be listed
     * @param node The parent under which the view is queried
     * @return The view valid for the display at the location points by
     *         the tree node.
     */
    private Vector getFolderViews(int viewType, ObjectTreeNode node) {
        ViewQuery viewQuery = null;
        // A node-based request takes its folder type from the node class. node may be null only
        // for the other types.
        if (viewType == VIEW_TYPE_NODE) {
            if (node instanceof UserDefinedNode) {
                viewType = VIEW_TYPE_USER_DEFINED;
            } else if (node instanceof OverallPerformanceNode) {
                viewType = VIEW_TYPE_OVERALL;
            } else {
                viewType = VIEW_TYPE_SUBSYSTEM;
            }
        }

        switch (viewType) {
        case VIEW_TYPE_NODE:
            break;
        case VIEW_TYPE_USER_DEFINED:
            viewQuery = new ViewQuery(true, _group, _appliance);
            break;
        case VIEW_TYPE_OVERALL:
            viewQuery = new ViewQuery(false, _group, _appliance);
            break;
        case VIEW_TYPE_SUBSYSTEM:
            // The Subsystems folder itself has no views. A perf object queries by object; an
            // instance queries by its parent object and the instance. Any other object leaves the
            // query null and the result empty.
            NameComparator object =
                (NameComparator)node.getNodeObject();
            if (node instanceof SubsystemNode) {
                // Nothing to add
                viewQuery = null;
            } else if (object instanceof PerfObject) {
                PerfObject nodeObject = (PerfObject)node.getNodeObject();
                viewQuery = new ViewQuery(_appliance, nodeObject);
            } else if (object instanceof Instance) {
                Instance nodeObject = (Instance)node.getNodeObject();
                // An instance node's parent is the SubsystemObjectNode that holds its PerfObject.
                PerfObject objectGrand = (PerfObject)((ObjectTreeNode)
                    node.getParent()).getNodeObject();
                viewQuery = new ViewQuery(_appliance, objectGrand, nodeObject);
            }
            break;
        }

        Vector folderViews = new Vector();
        // Get all the associated views from the DFM
        TreeSet views = null;
        try {
            if (viewQuery != null) {
                views = View.getViews(Sumo.getCurrentDFM(), viewQuery);
            }
        } catch (NaException nae) {
            // A DFM error is logged and the folder shows as empty.
            DFM.logNaException(nae);
        }

        // No views available !
        if (viewQuery == null) {
            return folderViews;
        } else if (views == null) {
            return folderViews;
        }
         
        // Classify each view into the corresponding folders for display
        for (Iterator iter = views.iterator(); iter.hasNext();) {
            View view = (View)iter.next();

            // Categorize each object to the appropriate folder
            boolean isNodeDefault = view.isDefault();
            // Each view starts as subsystem (default) or user-defined (non-default); the name
            // checks below may move it to Overall.
            boolean isUserDefined = (!view.isDefault() ? true : false);
            boolean isOverall = false;

            // Name of the view
            String viewName = view.getName();

            // Get rid of realtime view left over
            if (viewName.startsWith("_tmpRTV_"))
                continue;

            // Put the view to the Overall performance folder
            if (_appliance instanceof Vfiler) {
                // Built-in overall views are recognised by exact name, and the set differs between
                // vFilers and filers.
                if (viewName.equals("vFiler Basic") ||
                    viewName.equals("Top LUNs") ||
                    viewName.equals("Top Volumes") ||
                    viewName.equals("Top Qtrees")) {
                    isOverall = true;
                    isNodeDefault = false;
                    isUserDefined = false;
                }
            } else if (_appliance instanceof Filer) {
                if (viewName.equals("Basic") ||
                    viewName.equals("Response Time") ||
                    viewName.equals("Top Aggregates") ||
                    viewName.equals("Top LUNs") ||
                    viewName.equals("Top Volumes") ||
                    viewName.equals("Top Qtrees")) {
                    isOverall = true;
                    isNodeDefault = false;
                    isUserDefined = false;
                }
            }

            // Display the node based views in the subsystem tree
            if (viewName.equals("Top CPUs") ||
                viewName.equals("Top Network Interfaces")) {
                // Subsystem tree, its a subsystem view
                if (_appliance != null) {
                    // In appliance windows these two views are left out of every folder here.
                    continue;
                }

                // Overall performance views
                isOverall = true;
                isNodeDefault = false;
                isUserDefined = false;
            }

            // && binds tighter than ||, so a view is added when its category matches the requested
            // folder type. The flags put each view in at most one category.
            if (isNodeDefault && viewType == VIEW_TYPE_SUBSYSTEM ||
                isOverall && viewType == VIEW_TYPE_OVERALL ||
                isUserDefined && viewType == VIEW_TYPE_USER_DEFINED) {
                folderViews.add(view);
            }
        }

        return folderViews;
    }

    /**
     * Add the view to the tree model. User defined tree is model.
     * This API is called in response to a create view, copied view,
     * modified view etc.
     * @param view The view to be added.
     */
    final void addUserDefinedView(View view, boolean showMsg) {
        _userDefinedNode.add(new PerformanceViewNode(this, view));
        updateNode(_userDefinedNode);
        if (showMsg) {
            JOptionPane.showMessageDialog(
                _subWin,
                "The performance view \"" + view.getName() +
                "\" was added to the " + Constants.FOLDER_USER_DEFINED + " folder.",
                "New " + Constants.PERFORMANCE_VIEW + " Added",
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Update the JTree at node to reflect the recent change at touchNode.
     * @param touchNode The node that is added/deleted.
     */
    private void updateNode(TreeNode touchNode) {
        // The tree must hold a DefaultTreeModel by now.
        DefaultTreeModel treeModel = (DefaultTreeModel)_folderTree.getModel();
        treeModel.nodeStructureChanged(touchNode);
    }

    /**
     * Return the tree node associated with the current selected line.
     * @return Tree node associated with the current line if any, null otherwise.
     */
    private TreeNode getSelectedNode() {
        if (_folderTree == null) {
            return null;
        }

        TreePath path = _folderTree.getSelectionPath();
        if (path == null) {
            return null;
        }

        return (TreeNode) (path.getLastPathComponent());
    }

    /**
     * Generate the unique name for the view in the current context.
     * @param suggestName The suggested name for the view
     * @param autoGen Generate the name if view name doesn't exist
     * @return View new name.
     */
    final String generateViewName(String suggestName, boolean autoGen) {
        // Only this group's or appliance's user-defined views, read from the DFM, are checked for
        // clashes.
        Vector viewsList = getFolderViews(VIEW_TYPE_USER_DEFINED, null);

        int serialNumber = 1;
        String viewName;
        // Auto mode tries suggestName1, suggestName2 and so on: "View-" gives "View-1" unless
        // taken. Otherwise a trailing " (n)" is stripped and the bare name tried first, then "
        // (2)", " (3)"; "Basic (2)" is tried as "Basic", then "Basic (2)".
        if (autoGen == true) {
            viewName = suggestName + (serialNumber++);
        } else {
            suggestName = suggestName.replaceAll("\\s\\([0-9]+\\)$", "");
            viewName = suggestName;
            serialNumber++;
        }

        // Stops at the first candidate not in the list; each candidate rescans the whole list.
        while (true) {
            // Compare the expected view name with in the list
            int i, size = viewsList.size();
            for (i = 0; i < size; ++i) {
                View vi = (View)viewsList.elementAt(i);
                if (vi.getName().compareTo(viewName) == 0) {
                    break;
                }
            }

            // The view passed was not found, use the same name
            if (i == size) {
                break;
            }

            // The viewName passed was found inside the list
            // Generate new name and compare again
            if (autoGen == true) {
                viewName = suggestName + (serialNumber++);
            } else {
                viewName = suggestName + " (" + (serialNumber++) + ")";
            }
        }

        return viewName;
    }

    /*
     * Create new visualization panel and associate with the view
     */
    private VisualizationPanel createVisualizationPanel(View newView) {
        VisualizationPanel newPanel =
            new VisualizationPanel(newView, _cursorMode);
        // Cached so showView can reuse it; closeView and close dispose of it.
        _visualPanels.put(newView, newPanel);
        return newPanel;
    }

    /**
     * A class to show the state of the menu commands.
     * All state is determined, based upon the current state of the controls.
     */
    private class SubWinMenuCommands extends MenuCommands {
        /**
         * Return menu commands supported
         * @return Supported menu commands
         */
        public int getSupportedMenuItems() {
            // refreshMenuState sets only bits from this set.
            return MenuCommands.FILE_NEW_PERF_VIEW |
                MenuCommands.FILE_OPEN_SELECTED | MenuCommands.FILE_CLOSE_PERF_VIEW |
                MenuCommands.FILE_DELETE |
                MenuCommands.FILE_PROPERTIES |
                MenuCommands.EDIT_CUT | MenuCommands.EDIT_COPY |
                MenuCommands.EDIT_PASTE | MenuCommands.EDIT_APPLY;
        }

        /**
         * Create the performance view
         */
        public void fileNewPerfView() {
            SubWin.this.createView();
        }

        /**
         * Modify the selected view.
         */
        public void fileProperties() {
            SubWin.this.modifyView();
        }

        /**
         * Open the selected view.
         */
        public void fileOpenSelected() {
            SubWin.this.openView();
        }

        /**
         * Close the selected view.
         */
        public void fileClosePerfView() {
            SubWin.this.closeView();
        }

        /**
         * Delete the selected view.
         */
        public void fileDelete() {
            SubWin.this.deleteView();
        }

        /**
         * Cut the selected view and paste in another user
         * defined folder.
         */
        public void editCut() {
            SubWin.this.cutView();
        }

        /**
         * Copy the selected view.
         */
        public void editCopy() {
            SubWin.this.copyView();
        }

        /**
         * Paste the performance view given the source
         * and target nodes in the tree. Target node is user
         * defined node in performance view.
         */
        public void editPaste() {
            SubWin.this.pasteView();
        }

        /**
         * Apply the clipboard view to the object it refers to.
         */
        public void editApply() {
            SubWin.this.applyView();
        }
    }

    /**
     * The separate class define the User defined node class
     * with all its functions.
     */
    private static class UserDefinedNode extends LazyTreeNode {
        NameComparator _object;
        final private SubWin _owner;

        UserDefinedNode(SubWin owner, NameComparator object) {
            super(new NameObject(Constants.FOLDER_USER_DEFINED));
            this._owner = owner;
            this._object = object;
        }

        public NameComparator getNodeObject() {
            return _object;
        }

        public void fill() throws NaException {
            // Cleared first, so refilling does not duplicate views.
            this.removeAllChildren();
            // Passes no node, which getFolderViews accepts for any type other than VIEW_TYPE_NODE.
            Vector folderViews = _owner.getFolderViews(_owner.VIEW_TYPE_USER_DEFINED, null);
            Enumeration viewEnum = folderViews.elements();
            while (viewEnum.hasMoreElements()) {
                View userDefinedView = (View)viewEnum.nextElement();
                this.add(new PerformanceViewNode(_owner, userDefinedView));
            }
            setFilled(true);
        }
    }

    /**
     * The separate class define the Overall Performance node class
     * with all its functions.
     */
    private static class OverallPerformanceNode extends LazyTreeNode {
        NameComparator _object;
        final private SubWin _owner;

        OverallPerformanceNode(SubWin owner, NameComparator object) {
            super(new NameObject("Overall Performance"));
            this._owner = owner;
            this._object = object;
        }

        public NameComparator getNodeObject() {
            return _object;
        }

        public void fill() throws NaException {
            Vector views = _owner.getFolderViews(_owner.VIEW_TYPE_OVERALL, null);
            Enumeration viewEnum = views.elements();
            while (viewEnum.hasMoreElements()) {
                View view = (View)viewEnum.nextElement();
                this.add(new PerformanceViewNode(_owner, view));
            }
            setFilled(true);
        }
    }

    /**
     * The separate class define the subsystem node class
     * with all its functions.
     */
    private static class SubsystemNode extends LazyTreeNode {
        Host _appliance;
        final private SubWin _owner;

        SubsystemNode(SubWin owner, Host appliance) {
            super(new NameObject("Subsystems"));
            this._owner = owner;
            this._appliance = appliance;
        }

        public NameComparator getNodeObject() {
            return _appliance;
        }

        public void fill() throws NaException {
            // One child per perf object of the appliance.
            TreeSet perfObjects =
                PerfObject.getObjects(Sumo.getCurrentDFM(), _appliance);
            for (Iterator iter = perfObjects.iterator(); iter.hasNext();) {
                PerfObject object = (PerfObject)iter.next();
                this.add(new SubsystemObjectNode(_owner, object));
            }
            setFilled(true);
        }
    }

    /**
     * The separate class define the subsystem object node class
     * with all its functions.
     */
    private static class SubsystemObjectNode extends LazyTreeNode {
        final private SubWin _owner;

        public SubsystemObjectNode(SubWin owner, PerfObject object) {
            super(object);
            this._owner = owner;
        }

        public void fill() throws NaException {
            PerfObject object = (PerfObject)getNodeObject();

            // Get the node based views in the subsystem tree
            Vector views = _owner.getFolderViews(_owner.VIEW_TYPE_NODE, this);

            // Get subsystem parent
            Host subSystem = (Host)((ObjectTreeNode)getParent()).getNodeObject();

            // Object has no instances or has only one instance
            // Show instance only if the instance has different name than the parent.
            TreeSet instances = object.getInstances(Sumo.getCurrentDFM(), subSystem);
            // The children depend on the instance count. No instances gives an empty node. A
            // single instance named like the object shows the views directly. A single instance
            // with another name shows only that instance node. Several instances show the views,
            // then one node per instance.
            boolean displayInstances = true;
            if (instances.size() == 1) {
                Instance instance = (Instance)instances.first();
                if (object.getName().compareTo(instance.getName()) == 0) {
                    displayInstances = false;
                }
            }
            if (instances.size() == 0) {
                displayInstances = false;
            } else if (!displayInstances || (displayInstances && instances.size() != 1)) {
                // Load views from establish datasources
                Enumeration viewsEnum = views.elements();
                while (viewsEnum.hasMoreElements()) {
                    View view = (View)viewsEnum.nextElement();
                    this.add(new PerformanceViewNode(_owner, view));
                }
            }

            // Load instances if needed
            if (displayInstances) {
                Iterator instanceIter = instances.iterator();
                while (instanceIter.hasNext()) {
                    Instance instance = (Instance)instanceIter.next();
                    add(new SubsystemInstanceNode(_owner, instance));
                }
            }
            setFilled(true);
        }
    }

    /**
     * The separate class define the subsystem instance node class
     * with all its functions.
     */
    private static class SubsystemInstanceNode extends LazyTreeNode {
        final private SubWin _owner;

        SubsystemInstanceNode(SubWin owner, Instance instance) {
            super(instance);
            this._owner = owner;
        }

        public void fill() throws NaException {
            // Get the node based views in the subsystem tree
            Vector views = _owner.getFolderViews(_owner.VIEW_TYPE_NODE, this);

            // Load views from establish datasources
            Enumeration viewsEnum = views.elements();
            // getFolderViews turns this node into an instance query, using the parent node's
            // PerfObject.
            while (viewsEnum.hasMoreElements()) {
                View view = (View)viewsEnum.nextElement();
                this.add(new PerformanceViewNode(_owner, view));
            }
            setFilled(true);
        }
    }

    /**
     * A class to store the Performance View Object for the tree node.
     * This class overwrites the toString() function.
     */
    private static class PerformanceViewNode extends DefaultMutableTreeNode {
        final private SubWin _owner;

        public PerformanceViewNode(SubWin owner, View view) {
            super(view);
            this._owner = owner;
        }

        public String toString() {
            // The tree shows the view's name as the node label.
            return ((View) getUserObject()).getName();
        }
    }
}
