/*
 * A page viewer that, the first time it is shown, builds a task selector from the browser's action
 * model, lays out the object, report and task selectors on its left and has the object selector
 * fire its first show event. Show events from the object selector reach setCurrentPage, which
 * refills the report selector with the event's report list, selects the event's report, takes task
 * actions from a Report page and then passes the event to the superclass. Picking a report in the
 * report selector asks the object selector to display it. setObjectSelector must be called before
 * the first show, since that show uses the object selector.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.border.RaisedTopEdgeBorder;
import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.event.SumoEvent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * Page viewer with object, report and task selectors on the left side.
 */
public class SDefaultViewer extends SPageViewer {
    /**
     * Read back through getName as the labels in layoutSelectors.
     */
    private static final String REPORT_SELECTOR_NAME = "Reports";
    private static final String TASK_SELECTOR_NAME = "Tasks";

    /**
     * Guards the one-time setup in the onShown controller.
     */
    private boolean _isShown = false;
    private SObjectSelector _objectSelector;
    private ReportSelector _reportSelector;
    private STaskSelector _taskSelector;
    private static int previousAction = -1;

    public SDefaultViewer() {
        super();
        setBorder(new RaisedTopEdgeBorder(6, 0, 2, 0));
        setPreferredSize(new Dimension(700, 400));

        _reportSelector = new ReportSelector(this);
        _reportSelector.setName(REPORT_SELECTOR_NAME);

        addController(new Controller() {
            // We can't do init() here because we don't get the ObjectSelector
            // until after we've figured out what that object is.
            public void onShown(JComponent component){
                // Setup runs only on the first show; every later show does nothing here.
                if (!_isShown) {
                    // Set tasks
                    setTasks(SBrowser.getActionModel(SDefaultViewer.this));
                    // Do layout
                    layoutSelectors();
                    // Fire an initial event
                    _objectSelector.fireShowEvent();

                    // Set after the initial show event, so a nested show fired by that event would
                    // run the setup again.
                    _isShown = true;
                }
            }
        });
    }
    private void layoutSelectors(){
        // The three weights sum to 1.0, and the object selector gets the extra 0.01.
        addLeftSelector(_objectSelector, 0.34, ViewActions.VIEW_OBJECTS_ACTION_ID, _objectSelector.getName());
        addLeftSelector(_reportSelector, 0.33, ViewActions.VIEW_REPORTS_ACTION_ID, _reportSelector.getName());
        addLeftSelector(_taskSelector, 0.33, ViewActions.VIEW_TASKS_ACTION_ID, _taskSelector.getName());
    }

    public SObjectSelector getObjectSelector() {
        return _objectSelector;
    }

    public void setObjectSelector(SObjectSelector selector) {
        _objectSelector = selector;
        // Forwards ShowEvents only while the selector has no parent or sits in a popup menu.
        // Calling this again leaves the earlier controller on the previous selector.
        _objectSelector.addController(new Controller() {
            public void onSumoEvent(JComponent component, SumoEvent event) {
                if (event instanceof ShowEvent && (_objectSelector.getParent() == null ||
                        _objectSelector.getParent() instanceof JPopupMenu)) {
                    ShowEvent showEvent = (ShowEvent)event;
                    SDefaultViewer.this.setCurrentPage(showEvent);
                }
            }
        });
    }

    private void setTasks(ActionModel model) {
        // Creates a new selector on each call. The _isShown guard limits this to the first show.
        _taskSelector = new STaskSelector(model);
        _taskSelector.setName(TASK_SELECTOR_NAME);
    }

    /**
     * The page title component for the object and report of the event.
     * @return JComponent
     */
    public JComponent getPageTitle(ShowEvent showEvent) {
        // Get all the data we need
        PresentationNode objectNode = (PresentationNode) showEvent.getProperty("SObjectSelector.REPORT_DATA_PROPERTY");
        // The property keys are literal strings that must match those used by whatever fills the
        // event.
        ReportNode reportNode = (ReportNode) showEvent.getProperty("SObjectSelector.REPORT_NODE_PROPERTY");
        return new SPageTitle(objectNode, _objectSelector, reportNode, _reportSelector);
    }

    protected void setCurrentPage(ShowEvent showEvent) {
        // Get all the data we need
        PresentationNode objectNode = (PresentationNode) showEvent.getProperty("SObjectSelector.REPORT_DATA_PROPERTY");
        ReportNode reportNode = (ReportNode) showEvent.getProperty("SObjectSelector.REPORT_NODE_PROPERTY");
        // The report list must be non-null, because the loop below iterates over it directly.
        List reportList = (List) showEvent.getProperty("SObjectSelector.REPORT_LIST_PROPERTY");

        // Update the reports
        PresentationNode rootNode = new PresentationNode();
        // The event's nodes go under a new root, so the selector shows only this event's reports.
        for (PresentationNode node : (List<PresentationNode>)reportList) {
            rootNode.add(node);
        }
        _reportSelector.setRootNode(rootNode);

        // extract the report node
        _reportSelector.setSelectionNode(reportNode);
        // update the task actions from the report
        JComponent reportComponent = (JComponent) showEvent.getComponent();
        // Only Report pages supply task actions; for any other page the action model keeps its
        // previous task actions.
        if (reportComponent instanceof Report) {
            ActionModel am = SBrowser.getActionModel(this);
            am.setTaskActions(((Report) reportComponent).getTaskActions());
        }
        // The superclass runs last, after the selectors and task actions have been updated.
        super.setCurrentPage(showEvent);
    }

    protected void setCurrentPageFromHistory(ShowEvent showEvent) {
        PresentationNode objectNode = (PresentationNode) showEvent.getProperty("SObjectSelector.REPORT_DATA_PROPERTY");
        // Navigating through history re-selects the event's object in the object selector before
        // the page changes.
        _objectSelector.setSelectionNode(objectNode);
        super.setCurrentPageFromHistory(showEvent);
    }

    private static class ReportSelector extends SNodeSelector {
        final private  SDefaultViewer owner;

        private ReportSelector(SDefaultViewer owner) {
            this.owner = owner;
        }

        public ShowEvent createShowEvent(PresentationNode[] nodeList) {
            // Only the first node is used. nodeList must be non-empty, and its first entry must be
            // a ReportNode.
            ReportNode reportNode = (ReportNode)nodeList[0];

            // Let the object selector display the report
            owner._objectSelector.displayReport(reportNode);
            // No ShowEvent is returned here; the page change is left to the object selector's
            // displayReport.
            return null;
        }
    }
}
