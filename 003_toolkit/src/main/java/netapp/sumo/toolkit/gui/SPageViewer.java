/*
 * Hosts a central page pane between two stacked side panes, which start hidden, inside a titled
 * panel wrapped by an outer split pane. A page-id ShowEvent reaching either split pane's
 * controller is recorded in a bounded back/forward history and then replaces the shown page, its
 * title and the dynamic actions; any other event is passed on. Back and forward show a stored
 * event again without recording it.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.event.SumoEvent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.splitpane.TitledPaneContents;

/**
 * This is the wrapper class for the SPageViewer tool panel.
 * Add tabs to the stacked panes through addLeftSelector and addRightSelector.
 */
public class SPageViewer extends SComponent {


    /**
     * SplitPaneController compares ids with ==, so a ShowEvent counts as a page event only when
     * its id is this same String object, as SObjectSelector sets it.
     */
    public static final String SHOW_PAGE_EVENT_ID = "SumoEvent.SHOW_PAGE_EVENT_ID";


    /**
     * Kept so that the next setCurrentPage can remove it before adding the new page; it is null
     * until the first page is shown.
     */
    private Component _currentPage;
    private SPanel _pagePane;

    private SSplitPane _pageSplitPane;
    private SSplitPane _leftStackedPane;
    private SSplitPane _rightStackedPane;
    private SSplitPane _splitPane; //for border

    private STitledPanel _titledPanel;
    private History _history;


    public SPageViewer() {
        setViewComponent(this);

        _history = new History();
        setOpaque(true);
        setFocusable(false);

        _leftStackedPane = new SSplitPane();
        _rightStackedPane = new SSplitPane();

        _pagePane = new SPanel();
        _pagePane.setLayout(new GridLayout(1,1));

        _pageSplitPane = new SSplitPane(1);
        _pageSplitPane.addPane(_leftStackedPane, _leftStackedPane, -1);
        _pageSplitPane.addPane(_pagePane, _pagePane, -2);
        _pageSplitPane.addPane(_rightStackedPane, _rightStackedPane, -1);
        _pageSplitPane.addController(new SplitPaneController());

        // Both side panes start hidden, so only the page pane is visible at first.
        _pageSplitPane.setPaneVisible(_leftStackedPane, false);
        _pageSplitPane.setPaneVisible(_rightStackedPane, false);

        _titledPanel = new STitledPanel();
        _titledPanel.setComponent(_pageSplitPane);

        _splitPane = new SSplitPane(1);
        _splitPane.setDropBorders(true);
        _splitPane.addPane(_titledPanel, _titledPanel, -2);
        _splitPane.addController(new SplitPaneController());

        // adjust the location of title and divider
        _pageSplitPane.addPropertyChangeListener(
            "DIVIDER_LOCATION_PROPERTY",
            new PropertyChangeListener()
            {
                // Runs whenever the page split pane's divider moves; the page pane's x offset
                // becomes the title location, keeping the title over the page area.
                public void propertyChange(PropertyChangeEvent e) {
                    int ft = _pageSplitPane.getPaneLocation(_pagePane).x;
                    _titledPanel.setTitleLocation(ft);
                }
            }
        );

        setLayout(new GridLayout(1,1));
        add(_splitPane);
    }


    /**
     * Add a tab to the left.
     */
    public void addLeftSelector(SComponent pane, double location, ActionId id, String name) {
        // The pane is wrapped with its name as a titled entry and stacked under the given id;
        // addRightSelector does the same for the right stack.
        TitledPaneContents contents = new TitledPaneContents(name, pane);
        _leftStackedPane.addPane(id, name, contents, location);
    }

    public void addRightSelector(SComponent pane, double location, ActionId id, String name) {
        TitledPaneContents contents = new TitledPaneContents(name, pane);
        _rightStackedPane.addPane(id, name, contents, location);
    }


    /**
     * The history entry is made by the callers; this method only swaps the page, so calling it
     * leaves the history unchanged.
     */
    protected void setCurrentPage(ShowEvent event) {
        // replace the current page
        if(_currentPage != null)
            _pagePane.remove(_currentPage);

        // add this page
        _currentPage = event.getComponent();
        _pagePane.add(_currentPage, "0,0");

        // refresh the page pane
        _pagePane.invalidate();
        _pagePane.validate();
        _pagePane.repaint();

        // set title
        JComponent title = getPageTitle(event);
        // A page that is not a Report gives no title, and the previous title stays in place.
        if(title != null)
            _titledPanel.setTitle(title);

        // update the controller
        fireActionChanged();
    }


    /**
     * Shows a page taken from the history. Subclasses may override this.
     */
    protected void setCurrentPageFromHistory(ShowEvent event) {
        setCurrentPage(event);
    }


    protected JComponent getPageTitle(ShowEvent event) {
        JComponent component = (JComponent)event.getComponent();
        if(component instanceof Report)
            return ((Report)component).getTitle();
        else
            return null;
    }

    //DYNAMIC ACTIONS

    public void getDynamicActions(List actionList) {
        // The outer split pane's actions come first; back and forward follow only when History
        // allows, rebuilt on each call with listeners that move through the history.
        _splitPane.getDynamicActions(actionList);

        if(_history.isBackOk()) {
            ActionNode backAction = ViewActions.createBackAction();
            backAction.setEnabled(true);
            backAction.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    _history.goBack();
                }
            });
            actionList.add(backAction);
        }

        if(_history.isForwardOk()) {
            ActionNode forwardAction = ViewActions.createForwardAction();
            forwardAction.setEnabled(true);
            forwardAction.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    _history.goForward();
                }
            });
            actionList.add(forwardAction);
        }
    }


    /**
     * The SPageViewer can manage the page splitpane as well as its own splitpane.
     */
    private class SplitPaneController extends Controller {
        public void onSumoEvent(JComponent source, SumoEvent event) {
            // Only ShowEvents carrying the page id are consumed here; anything else, including
            // other ShowEvents, is fired again from this viewer.
            if(event instanceof ShowEvent && event.getId() == SHOW_PAGE_EVENT_ID) {
                ShowEvent showEvent = (ShowEvent)event;
                // Recording before showing makes the new page the newest entry and drops any
                // forward history.
                _history.addEvent(showEvent);
                setCurrentPage(showEvent);
            }
            else {
                fireSumoEvent(event);
            }
        }
    }


    private class History {
        private ArrayList _eventList;
        private int _currentEventIndex;
        /**
         * The oldest entry is dropped as soon as a sixteenth is added, so the list never holds
         * more than 15 events.
         */
        private int MAX_HISTORY = 15;

        public History() {
            _eventList = new ArrayList();
            _currentEventIndex = -1;
        }

        /**
         * Example: with 5 entries and index 2, entries 4 and 3 are removed and the event is added
         * at index 3, giving size 4. With 16 entries, entry 0 goes and the index falls from 15 to
         * 14.
         */
        public void addEvent(ShowEvent event) {
            // check if this addition will change the dynamic action
            boolean isBackOk = isBackOk();
            // Sampled before the change so that fireActionChanged runs only when back or forward
            // availability flips, prompting the action list to be rebuilt.
            boolean isForwardOk = isForwardOk();

            // remove the forward history
            for(int i = _eventList.size() - 1; i > _currentEventIndex ; i--)
                _eventList.remove(i);

            // add this new entry
            _currentEventIndex = _eventList.size();
            _eventList.add(event);

            // drop the oldest entry once the cap is exceeded
            if(_eventList.size() > MAX_HISTORY) {
                _eventList.remove(0);
                _currentEventIndex--;
            }

            // fire action changed if there was a change in dynamic actions
            if(isBackOk != isBackOk() || isForwardOk != isForwardOk()) {
                SPageViewer.this.fireActionChanged();
            }
        }

        public boolean isBackOk() {
            if(_currentEventIndex > 0)
                return true;
            else
                return false;
        }


        public boolean isForwardOk() {
            if(_currentEventIndex < _eventList.size() - 1)
                return true;
            else
                return false;
        }


        public void goBack() {
            browseTo(_currentEventIndex - 1);
        }


        public void goForward() {
            browseTo(_currentEventIndex + 1);
        }


        /**
         * The index must lie inside the list; goBack and goForward are offered only while isBackOk
         * or isForwardOk holds. The list is not trimmed here, so forward entries remain until the
         * next addEvent.
         */
        public void browseTo(int index) {
            // retrieve the event from history and show it
            _currentEventIndex = index;
            ShowEvent event = (ShowEvent)_eventList.get(index);
            setCurrentPageFromHistory(event);
        }
    }


}
