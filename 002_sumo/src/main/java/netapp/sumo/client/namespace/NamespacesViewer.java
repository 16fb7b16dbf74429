/*
 * Builds the Namespaces tool pane, a viewer whose tree comes from NamespacesModel (a dummy model
 * or a live one) and whose private selector picks the reports, menu actions and popup actions for
 * each selected node class. The constructor creates the selector first, passes it to the model
 * factory, then attaches the resulting tree model and sets the initial selection. Node classes are
 * resolved by name through loadClass and cached in static fields on first comparison, and
 * createReportList and getPopupActions share that cache. Data-protection and SRM entries appear
 * only when Sumo reports both the licence and the privilege.
 */
package netapp.sumo.client.namespace;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.event.report.DPEventsHistory;
import netapp.sumo.client.namespace.event.report.DPEventsReport;
import netapp.sumo.client.namespace.event.report.NameSpaceEventsHistory;
import netapp.sumo.client.namespace.event.report.NameSpaceEventsReport;
import netapp.sumo.client.namespace.job.JobActions;
import netapp.sumo.client.namespace.job.report.JobReport;
import netapp.sumo.client.namespace.link.LinkActions;
import netapp.sumo.client.namespace.link.dnd.LinkDragController;
import netapp.sumo.client.namespace.link.report.LinksReport;
import netapp.sumo.client.namespace.policy.PolicyActions;
import netapp.sumo.client.namespace.policy.report.PolicyReport;
import netapp.sumo.client.namespace.protection.ProtectionLinkActions;
import netapp.sumo.client.namespace.protection.ProtectionPolicyActions;
import netapp.sumo.client.namespace.protection.report.ProtectionPolicyReport;
import netapp.sumo.client.namespace.root.RootActions;
import netapp.sumo.client.namespace.root.dnd.RootDropTargetController;
import netapp.sumo.client.namespace.root.report.RootsReport;
import netapp.sumo.client.namespace.srm.SRMPathActions;
import netapp.sumo.client.namespace.srm.report.SRMPathsReport;
import netapp.sumo.client.namespace.srm.report.file.FilesByTypeReport;
import netapp.sumo.client.namespace.srm.report.file.FilesLargestReport;
import netapp.sumo.client.namespace.srm.report.file.FilesLeastRecentAccReport;
import netapp.sumo.client.namespace.srm.report.file.FilesLeastRecentModReport;
import netapp.sumo.client.namespace.srm.report.file.FilesRecentModReport;
import netapp.sumo.client.namespace.targets.report.ShareConnectionsReport;
import netapp.sumo.client.namespace.targets.report.TargetStorageReport;
import netapp.sumo.client.namespace.targets.report.TargetsReport;
import netapp.sumo.client.namespace.task.TaskActions;
import netapp.sumo.client.namespace.task.report.TaskReport;
import netapp.sumo.toolkit.gui.DefaultNodeController;
import netapp.sumo.toolkit.gui.SDefaultViewer;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;
import netapp.sumo.toolkit.gui.util.Selection;

public class NamespacesViewer extends SDefaultViewer
{
    /**
     * One name serves as both the viewer's name and the selector's name.
     */
    private static final String TOOL_NAME             = "Namespaces";
    private static final String NAMESPACES_PANE_NAME   = TOOL_NAME;

    /**
     * Any NaException from building the tree model propagates out, so no viewer is created when
     * the model cannot be built.
     */
    public NamespacesViewer(boolean useDummy) throws NaException
    {
        setName(NAMESPACES_PANE_NAME);

        // The selector exists before the model because both model factories take it as an
        // argument.
        SObjectSelector objectSelector = new ObjectSelector(this);

        SumoTreeModel treeModel;
        if (useDummy) {
            treeModel = NamespacesModel.getDummyTreeModel(objectSelector);
        } else {
            treeModel = NamespacesModel.createTreeModel(objectSelector);
        }

        // The model is attached before the initial selection is set, and getNamespaceRootNode is
        // read only after the chosen model factory has run.
        objectSelector.setTreeModel(treeModel);
        // Hiding the model's top node while keeping root handles lets the first visible level be
        // expanded and collapsed.
        objectSelector.setRootVisible(false);
        objectSelector.setShowsRootHandles(true);
        objectSelector.setSelectionNode(NamespacesModel.getNamespaceRootNode());
        setObjectSelector(objectSelector);
        // The preferred size is 750 by 500 pixels.
        setPreferredSize(new Dimension(750, 500));
    }

    /**
     * Tree selector that maps the class of the focused node to its report tabs and its popup
     * actions.
     */
    private static class ObjectSelector extends SObjectSelector
    {
        /**
         * These cached Class objects are null until first needed, then filled by loadClass from
         * inside the comparisons below. Being static, every selector instance shares them.
         */
        static Class allNamespacesNodeClass = null;
        static Class rootNodeClass = null;
        static Class linkNodeClass = null;
        static Class namespacePoliciesNodeClass = null;
        static Class policyNodeClass = null;
        static Class taskNodeClass = null;
        static Class jobNodeClass = null;
        static Class protectionPoliciesNodeClass = null;
        static Class protectionPolicyNodeClass = null;
        static Class srmPathNodeClass = null;
        static Class srmPathsNodeClass = null;
        private final NamespacesViewer viewer;

        public ObjectSelector(NamespacesViewer viewer)
        {
            this.viewer = viewer;

            setReportReload(false);
            setName(NAMESPACES_PANE_NAME);
            // The controllers are added in this order: default node handling, link dragging, and
            // dropping onto roots.
            addController(new DefaultNodeController());
            addController(new LinkDragController());
            addController(new RootDropTargetController());
        }

        /**
         * Returns a new list of report nodes for the exact node class given. The comparisons use
         * equals, so a subclass of a listed node gets no reports, and an unlisted class gets an
         * empty list. The all-namespaces test stands alone, outside the else-if chain. A Class
         * equals only one of the cached classes, so at most one branch adds entries.
         */
        public List createReportList(Class nodeClass)
        {
            final List retval = new ArrayList();

            // Each ternary loads the class the first time, stores it in its static field, then
            // compares against it. The chain stops at the first match, so classes further down are
            // not loaded until a call reaches them. For example, a first call with the link node
            // class loads the all-namespaces, root and link classes but no others.
            if (nodeClass.equals(allNamespacesNodeClass == null ? (allNamespacesNodeClass = loadClass("netapp.sumo.client.namespace.NamespacesModel$AllNamespacesNode")) : allNamespacesNodeClass)) {
                retval.add(RootsReport.createReportNode());
                retval.add(LinksReport.createReportNode());
            }

            if (nodeClass.equals(rootNodeClass == null ? (rootNodeClass = loadClass("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass)) {
                retval.add(RootsReport.createReportNode());
                retval.add(LinksReport.createReportNode());
                retval.add(TargetsReport.createReportNode());
                retval.add(NameSpaceEventsReport.createReportNode());
                retval.add(NameSpaceEventsHistory.createReportNode());
                // The licence and privilege are checked on every call, so each newly built list
                // follows the current answer from Sumo.
                if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()) {
                    retval.add(DPEventsReport.createReportNode());
                    retval.add(DPEventsHistory.createReportNode());
                }
            } else if (nodeClass.equals(linkNodeClass == null ? (linkNodeClass = loadClass("netapp.sumo.client.namespace.link.LinkNode")) : linkNodeClass)) {
                retval.add(LinksReport.createReportNode());
                retval.add(TargetsReport.createReportNode());
                retval.add(ShareConnectionsReport.createReportNode());
                retval.add(NameSpaceEventsReport.createReportNode());
                retval.add(NameSpaceEventsHistory.createReportNode());
                if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()) {
                    retval.add(DPEventsReport.createReportNode());
                    retval.add(DPEventsHistory.createReportNode());
                }
            } else if (nodeClass.equals(namespacePoliciesNodeClass == null ? (namespacePoliciesNodeClass = loadClass("netapp.sumo.client.namespace.NamespacesModel$NamespacePoliciesNode")) : namespacePoliciesNodeClass) ||
                nodeClass.equals(policyNodeClass == null ? (policyNodeClass = loadClass("netapp.sumo.client.namespace.policy.PolicyNode")) : policyNodeClass)) {
                retval.add(PolicyReport.createReportNode());
                retval.add(TaskReport.createReportNode());
            } else if (nodeClass.equals(taskNodeClass == null ? (taskNodeClass = loadClass("netapp.sumo.client.namespace.task.TaskNode")) : taskNodeClass) ||
                nodeClass.equals(jobNodeClass == null ? (jobNodeClass = loadClass("netapp.sumo.client.namespace.job.JobNode")) : jobNodeClass)) {
                retval.add(TaskReport.createReportNode());
                retval.add(JobReport.createReportNode());
            } else if (nodeClass.equals(protectionPoliciesNodeClass == null ? (protectionPoliciesNodeClass = loadClass("netapp.sumo.client.namespace.NamespacesModel$ProtectionPoliciesNode")) : protectionPoliciesNodeClass) ||
                nodeClass.equals(protectionPolicyNodeClass == null ? (protectionPolicyNodeClass = loadClass("netapp.sumo.client.namespace.protection.ProtectionPolicyNode")) : protectionPolicyNodeClass)) {
                retval.add(ProtectionPolicyReport.createReportNode());
            } else if (nodeClass.equals(srmPathNodeClass == null ? (srmPathNodeClass = loadClass("netapp.sumo.client.namespace.srm.SRMPathNode")) : srmPathNodeClass)) {
                retval.add(SRMPathsReport.createReportNode());
                retval.add(FilesByTypeReport.createReportNode());
                retval.add(FilesLargestReport.createReportNode());
                retval.add(FilesRecentModReport.createReportNode());
                retval.add(FilesLeastRecentModReport.createReportNode());
                retval.add(FilesLeastRecentAccReport.createReportNode());
                retval.add(TargetStorageReport.createReportNode());
            } else if (nodeClass.equals(srmPathsNodeClass == null ? (srmPathsNodeClass = loadClass("netapp.sumo.client.namespace.NamespacesModel$SRMPathsNode")) : srmPathsNodeClass)) {
                retval.add(SRMPathsReport.createReportNode());
                retval.add(TargetStorageReport.createReportNode());
            }

            return retval;
        }

        /**
         * Appends to the caller's list. Superclass actions come first, then each area's actions in
         * a fixed order, which sets their order in the resulting list. Protection-link and
         * protection-policy actions are guarded by the same licence and privilege check; SRM
         * actions use the SRM check.
         */
        public void getDynamicActions(List actions)
        {
            super.getDynamicActions(actions);
            actions.addAll(RootActions.getDynamicActions(this));
            actions.addAll(LinkActions.getDynamicActions(this));
            if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()) {
                actions.addAll(ProtectionLinkActions.getDynamicActions(this));
            }
            actions.addAll(PolicyActions.getDynamicActions(this));
            actions.addAll(TaskActions.getDynamicActions(this));
            actions.addAll(JobActions.getDynamicActions(this));
            if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged()) {
                actions.addAll(ProtectionPolicyActions.getDynamicActions(this));
            }
            // A single action is added here with add, while the other areas contribute whole lists
            // with addAll.
            actions.add(NamespacesActions.createEditSelectAllAction(2, this));
            if (Sumo.isSRMLicensed() && Sumo.isSRMPrivileged()) {
                actions.addAll(SRMPathActions.getDynamicActions(this));
            }
        }

        /**
         * Builds a new list from the first matching case. The container nodes match only when
         * exactly one node is selected, tested with instanceof. Item nodes match when the
         * selection is homogenous for their class, per Selection. If nothing matches, the list is
         * empty.
         */
        public List getPopupActions()
        {
            final List retval = new ArrayList();
            // Only the focused selection nodes decide which popup actions appear.
            final PresentationNode[] selectionNodes = getFocusedSelectionNodes();
            if (selectionNodes.length == 1 && selectionNodes[0] instanceof NamespacesModel.AllNamespacesNode) {
                retval.add(RootActions.createRootAddAction());
                retval.add(RootActions.createRootImportAction());
                retval.add(RootActions.createNamespaceRefreshAction());
            } else
            if (selectionNodes.length == 1 && selectionNodes[0] instanceof NamespacesModel.NamespacePoliciesNode) {
                retval.add(PolicyActions.createPolicyAddAction());
            } else
            if (selectionNodes.length == 1 && selectionNodes[0] instanceof NamespacesModel.ProtectionPoliciesNode) {
                retval.add(ProtectionPolicyActions.createPolicyAddAction());
            } else
            if (Selection.isHomogenousSelection(selectionNodes, rootNodeClass == null ? (rootNodeClass = loadClass("netapp.sumo.client.namespace.root.RootNode")) : rootNodeClass)) {
                retval.addAll(RootActions.getPopupActions(this));
            } else if (Selection.isHomogenousSelection(selectionNodes, linkNodeClass == null ? (linkNodeClass = loadClass("netapp.sumo.client.namespace.link.LinkNode")) : linkNodeClass)) {
                // A homogenous link selection gets both the link actions and the protection-link
                // actions.
                retval.addAll(LinkActions.getPopupActions(this));
                retval.addAll(ProtectionLinkActions.getPopupActions(this));
            } else if (Selection.isHomogenousSelection(selectionNodes, policyNodeClass == null ? (policyNodeClass = loadClass("netapp.sumo.client.namespace.policy.PolicyNode")) : policyNodeClass)) {
                retval.addAll(PolicyActions.getPopupActions());
            } else if (Selection.isHomogenousSelection(selectionNodes, taskNodeClass == null ? (taskNodeClass = loadClass("netapp.sumo.client.namespace.task.TaskNode")) : taskNodeClass)) {
                retval.addAll(TaskActions.getPopupActions());
            } else if (Selection.isHomogenousSelection(selectionNodes, jobNodeClass == null ? (jobNodeClass = loadClass("netapp.sumo.client.namespace.job.JobNode")) : jobNodeClass)) {
                retval.addAll(JobActions.getPopupActions());
            } else if (Selection.isHomogenousSelection(selectionNodes, protectionPolicyNodeClass == null ? (protectionPolicyNodeClass = loadClass("netapp.sumo.client.namespace.protection.ProtectionPolicyNode")) : protectionPolicyNodeClass)) {
                retval.addAll(ProtectionPolicyActions.getPopupActions());
            } else
            if (selectionNodes.length == 1 && selectionNodes[0] instanceof NamespacesModel.SRMPathsNode) {
                retval.add(SRMPathActions.createSRMPathAddAction());
                retval.add(SRMPathActions.createSRMPathRefreshAction());
            } else
            if (Selection.isHomogenousSelection(selectionNodes, srmPathNodeClass == null ? (srmPathNodeClass = loadClass("netapp.sumo.client.namespace.srm.SRMPathNode")) : srmPathNodeClass)) {
                retval.addAll(SRMPathActions.getPopupActions(this));
            }

            return retval;
        }
    }

    /**
     * Class.forName also initialises the named class. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError with the same message. That error is unchecked, so the inline ternaries
     * that call this need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
