package netapp.sumo.toolkit.gui;

import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.node.ReportNode;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;
import netapp.sumo.toolkit.gui.tree.SumoTreeSelectionModel;

/**
 * Picks a report for the class of the first selected node and remembers the last report shown per
 * class.
 */
public abstract class SObjectSelector extends SNodeSelector {


    public static final String
    REPORT_DATA_PROPERTY = "SObjectSelector.REPORT_DATA_PROPERTY",
    REPORT_NODE_PROPERTY = "SObjectSelector.REPORT_NODE_PROPERTY",
    REPORT_LIST_PROPERTY = "SObjectSelector.REPORT_LIST_PROPERTY";


    /**
     * Both maps are keyed by node Class. The report list for a class is built once, and the chosen
     * report can be replaced by displayReport().
     */
    private HashMap _classToReportNodeMap = new HashMap(); //current reports
    private HashMap _classToReportListMap = new HashMap(); //complete reports

    private PresentationNode _dataNode; //to display
    private boolean _isReportReload; //when tree changes


    public SObjectSelector() {
        setReportReload(true);
        setRootVisible(true);
        setFetchOnLeftClick(true);
        // The reload flag is set before any tree model is assigned, because setTreeModel() reads
        // it when deciding whether to add the listener.
        setSameTreeModel();
    }


    /**
     * Creates a ShowEvent with a report and default report data.
     */
    protected ShowEvent createShowEvent(PresentationNode[] nodes) {
        PresentationNode dataNode;
        // Several nodes are wrapped as children of a new PresentationNode. A single node is passed
        // on as is.
        if(nodes.length > 1) {
            dataNode = new PresentationNode();
            for(int i = 0; i < nodes.length; i++)
                dataNode.addWithParent(nodes[i]);
        }
        else {
            dataNode = nodes[0];
        }

        //find the selected report
        PresentationNode firstNode = getFirstNodeSelected();
        // The report is chosen by the class of the first selected node, not by the wrapper node's
        // class.
        ReportNode reportNode = getLastReport(firstNode.getClass());
        // A class with no reports has nothing to show, so no event is broadcast.
        if(reportNode == null)
            return null;
        JComponent reportComponent = reportNode.getReport();

        //assign the selected nodes
        setReportData(reportComponent, dataNode);
        ShowEvent event = new ShowEvent(reportComponent);
        event.setId(SPageViewer.SHOW_PAGE_EVENT_ID);
        event.setProperty(REPORT_DATA_PROPERTY, dataNode);
        event.setProperty(REPORT_NODE_PROPERTY, reportNode);
        event.setProperty(REPORT_LIST_PROPERTY,getReportList(firstNode.getClass()));
        // Remembered so that displayReport() can key its choice on this node's class.
        _dataNode = firstNode;
        return event;
    }


    //FINDING AND SETTING REPORTS (JCOMPONENTS)


    /**
     * Perform hash table searches for reports.
     */
    protected ReportNode getLastReport(Class nc) {
        // containsKey() is used so that a null default for an empty list is stored too and not
        // recomputed.
        if(!_classToReportNodeMap.containsKey(nc)) {
            List reportList = getReportList(nc);
            _classToReportNodeMap.put(nc, getDefaultReport(reportList, nc));
        }
        return (ReportNode)_classToReportNodeMap.get(nc);
    }

    /**
     * Returns the first report of the list, or null if the list is empty.
     */
    protected ReportNode getDefaultReport(List reportList, Class nc) {
        if (reportList.size() > 0) {
            return (ReportNode)reportList.get(0);
        }
        return null;
    }

    /**
     * Returns a list of reports for the page.
     */
    private List getReportList(Class nc) {
        // createReportList() runs at most once per class, and its result is cached even if null.
        if(!_classToReportListMap.containsKey(nc)) {
            _classToReportListMap.put(nc, createReportList(nc));
        }
        return (List)_classToReportListMap.get(nc);
    }

    /**
     * Sub-class to instantiate the list of ReportNodes. This method is called
     * by getReportList() when any one of the reports is needed.
     */
    protected abstract List createReportList(Class nc);

    /**
     * Sets the data node as the root node of the report if the report
     * is a tree component.
     */
    protected void setReportData(JComponent component, PresentationNode dataNode) {
        if(component instanceof STreeComponent)
            ((STreeComponent)component).setRootNode(dataNode);
    }

    /**
     * Programmatically displays the selected report.
     */
    public void displayReport(ReportNode reportNode) {
        // Needs createShowEvent() to have run at least once, since _dataNode starts null.
        _classToReportNodeMap.put(_dataNode.getClass(), reportNode);
        fireShowEvent();
    }

    /**
     * Returns the report node whose report is of the given class, or null.
     */
    protected ReportNode getReportByClass(List reportList, Class className) {
        ReportNode node;
        for(int i = 0; i < reportList.size(); i++) {
            node = (ReportNode)reportList.get(i);
            if(className.equals(node.getReport().getClass()))
                return node;
        }
        return null;
    }

    /**
     * Calling setTreeModel() will force the fireShowEvent() to load
     * the report. If this tree selector does not use reset reports,
     * then it should call setReportReload(false);
     */
    public void setTreeModel(SumoTreeModel treeModel) {
        super.setTreeModel(treeModel);

        // Each call adds a new listener while reload is on. Turning reload off later does not
        // remove listeners already added.
        if(_isReportReload) {
            treeModel.addTreeModelListener(new TreeModelListener()
            {
                public void treeNodesChanged(TreeModelEvent e) {
                    SObjectSelector.this.fireShowEvent();
                }

                public void treeNodesInserted(TreeModelEvent e) {
                    SObjectSelector.this.fireShowEvent();
                }

                public void treeNodesRemoved(TreeModelEvent e) {
                    // The selection is pruned first so that nodes detached from the tree are not
                    // broadcast.
                    SObjectSelector.this.cleanUpSelection();
                    SObjectSelector.this.fireShowEvent();
                }

                public void treeStructureChanged(TreeModelEvent e) {
                    SObjectSelector.this.cleanUpSelection();
                    SObjectSelector.this.fireShowEvent();
                }
            });
        }
    }

    /**
     * If true, setTreeModel() registers a listener which reloads the
     * report whenever the tree model changes.
     */
    public void setReportReload(boolean isReportReload) {
        _isReportReload = isReportReload;
    }


    /**
     * Removes the selection nodes not validated under root node anymore
     */
    private void cleanUpSelection() {
        PresentationNode rootNode = getRootNode();
        SumoTreeSelectionModel treeSelection = getTreeSelectionModel();
        PresentationNode[] selectedNodes = treeSelection.getSelectionNodes();
        // Only nodes that have a parent and share the current root are re-added. The root itself
        // has no parent and is dropped, so fireShowEvent() then falls back to it.
        treeSelection.clearSelection();

        for(int i = 0; i < selectedNodes.length; i++) {
            PresentationNode selectedNode = selectedNodes[i];
            if(selectedNode.getParent() != null && selectedNode.getRoot() == rootNode)
                treeSelection.addSelectionNode(selectedNode);
        }
    }

}
