package netapp.sumo.toolkit.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.event.ActionChangeEvent;
import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.event.SumoEvent;

/**
* Creates a Frame-like display with a MenuBar and a ToolBar and the content
* area is populated with a tabbed array of components.
*
*/

public abstract class SBrowser extends SFrame {

    /**
     * This id is used when sending a SumoEvent that asks the SBrowser to
     * display a new SComponent that is inside the event.
     */
    public static final String SHOW_TAB_EVENT_ID = "SBrowser.SHOW_TABLE_EVENT_ID";

    /**
     * This method is a static getter method for the ActionModel that your SBrowser
     * is using.
     *
     * This method has the searches the parents chain to find the SBrowser and ask
     * it for the ActionModel.
     *
     * @param child is any component inside your SBrowser...
     * @return the SBrowser's action model for you to add additional action listeners
     * to and such.
     */
    static public ActionModel getActionModel(Component child) {
        // The Class is looked up once and cached. A race between threads only repeats the lookup.
        // Returns null when child is not inside an SBrowser.
        SBrowser parent
            = (SBrowser) SwingUtilities.getAncestorOfClass(sBrowserClass != null
            ? sBrowserClass
            : (sBrowserClass = classForName("netapp.sumo.toolkit.gui.SBrowser")), child);
        if (parent != null)
            return parent.getActionModel();
        return null;
    }

    /** This method sets a message in your SBrowser status bar, if it has one.
    * @param child is any component inside your SBrowser.
    */
    static public void setStatusMessage(Component child, String message) {
        // Does nothing if child is outside an SBrowser or that browser has no status bar.
        SBrowser parent = (SBrowser) SwingUtilities.getAncestorOfClass(sBrowserClass
            != null ? sBrowserClass
            : (sBrowserClass = classForName("netapp.sumo.toolkit.gui.SBrowser")), child);
        if (parent != null)
            parent.setStatusMessage(message);
    }

    /**
    * Main constructor for the SBrowse.
    * <p/>
    * If you call this constructor, you probably need to call setStatusBar(...)
    * to create the StatusBar.
    */
    public SBrowser() {
        this(null);
    }

    /**
    * Constructs an SBrowser with action and status message API.
    *
    * @param actionModel the appropriate instance of the actionModel, or null.
    */
    public SBrowser(ActionModel actionModel) {
        // With null, no menu bar or toolbar is built, and no dynamic actions are kept until
        // setActionModel is called.
        if (actionModel != null) setActionModel(actionModel);

        // repaint whenever the permanent focus owner changes
        KeyboardFocusManager.getCurrentKeyboardFocusManager().
            addVetoableChangeListener
            ("permanentFocusOwner", new VetoableChangeListener() {
                // This never vetoes; it serves only as a hook to repaint when focus moves.
                public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
                    repaint();
                }
            });

    }

    /**
    * Add a status bar to the SWindow.  This method passes the parameter to the
    * BorderLayout under the value "South".
    *
    */
    public void setStatusBar(SStatusBar statusBar) {
        _statusBar = statusBar;
        // Goes at SOUTH, apart from the toolbar at NORTH and the content in the center.
        getContentPane().add(_statusBar, BorderLayout.SOUTH);
    }

    /**
     * Each call builds a new menu bar and toolbar from this model.
     */
    public void setActionModel(ActionModel actionModel) {
        _actionModel = actionModel;

        // create the two visual units.
        _menuBar = new SMenuBar(_actionModel);
        setJMenuBar(_menuBar);

        SToolBar toolBar = new SToolBar(_actionModel);
        getContentPane().add(toolBar, BorderLayout.NORTH);
    }

    public ActionModel getActionModel() {
        return _actionModel;
    }

    /**
    * Set the status bar's message.
    *
    * <p>If there is a status bar in the SWindow, this method will set its
    * message to match the parameter.
    */
    public void setStatusMessage(String message) {
        if (_statusBar != null)
            _statusBar.setStatusMessage(message);
    }

    public void addComponent(SComponent component) {

        // The controller lets this component's ShowEvents and ActionChangeEvents reach the
        // browser.
        component.addController(_compController);

        // Tabs are made only when a second component arrives. A single component is shown without
        // a tab strip.
        if (_tabbedPane == null) {

            if (_firstComponent != null) {
                setupTabs();
            } else {
                _firstComponent = component;
                // Added with no constraint, which BorderLayout places in CENTER.
                getContentPane().add(_firstComponent);
                updateActions();
                return;
            }
        }

        _tabbedPane.addTab(component.getName(), component);

        // When the first component is moved into the tab pane, the count is already 2 here, so a
        // newly added tab does not take the selection.
        if (_tabbedPane.getTabCount() == 1)
            _tabbedPane.setSelectedComponent(component);

        updateActions();

    }

    protected void setupTabs() {
        _tabbedPane = new JTabbedPane();
        // Clicking a tab does not take keyboard focus from the content.
        _tabbedPane.setFocusable(false);
        SymChange listener = new SymChange();
        // Dynamic actions are rebuilt whenever the selected tab changes, so they follow the
        // visible tab.
        _tabbedPane.addChangeListener(listener);

        Container pane = getContentPane();

        if (_firstComponent != null) {
            // A component has only one parent, so it leaves the content pane before it becomes the
            // first tab.
            pane.remove(_firstComponent);
            _tabbedPane.addTab(_firstComponent.getName(), _firstComponent);
        }

        pane.add(_tabbedPane);

        pack();
        repaint();
    }

    private void updateActions() {
        // The list is rebuilt from scratch on every call, so no actions from the previous tab are
        // left behind.
        ArrayList list = new ArrayList();
        getDynamicActions(list);

        if (_actionModel != null)
            _actionModel.setDynamicActions(list);
    }

    class SymChange implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            updateActions();
        }
    }

    /**
     * Subclasses override this to add actions. Actions are appended to the caller's list rather
     * than returned.
     */
    protected void getDynamicActions(List list) {
        SComponent currentComponent = null;

        // The cast holds only while every tab is added through addComponent. An empty tab pane
        // yields null, so no actions are added.
        if (_tabbedPane != null)
            currentComponent = (SComponent)_tabbedPane.getSelectedComponent();
        else
            currentComponent = _firstComponent;

        if (currentComponent != null)
            currentComponent.getDynamicActions(list);
    }


    private class CompController extends Controller {

        // Only ShowEvents carrying SHOW_TAB_EVENT_ID are handled here, so the
        // event id must be checked.

        public void onSumoEvent(JComponent target, SumoEvent event) {

            if (event instanceof ActionChangeEvent) {
                updateActions();
            } else if (event instanceof ShowEvent && event.getId() == SHOW_TAB_EVENT_ID) {
                SComponent component = (SComponent) ((ShowEvent) event).getComponent();
                addComponent(component);
            }
        }
    }

    private ActionModel _actionModel;
    private SMenuBar _menuBar;
    private SStatusBar _statusBar;

    // when there is only one component, we keep it as _firstComponent, until
    // we turn on the tab set and put it inside.
    private SComponent _firstComponent;
    private JTabbedPane _tabbedPane;
    private SDefaultViewer _lastDefaultViewer;
    private CompController _compController = new CompController();


    /**
    * Loads the named class, turning a missing class into a NoClassDefFoundError.
    */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError ex = new NoClassDefFoundError(e.getMessage());
            throw ex;
        }
    }

    // cache for optimizing getActionModel(...) and setStatusMessage(...)
    static Class sBrowserClass;
}
