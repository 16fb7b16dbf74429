/*
 * Sets up the Disks tool's root viewer: its constructor loads groups into a tree model, selects
 * the root node and installs an object selector whose report list, for any selected class, holds
 * one disk details report.
 */
package netapp.sumo.client.disk;

import java.util.ArrayList;
import java.util.List;

import netapp.manage.NaException;
import netapp.sumo.client.disk.report.DiskDetailsReportNode;
import netapp.sumo.client.group.Group;
import netapp.sumo.toolkit.gui.DefaultNodeController;
import netapp.sumo.toolkit.gui.SDefaultViewer;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;

/**
 * Root viewer for the disk browser.
 */
public class DisksViewer extends SDefaultViewer {
    
    private static final String TOOL_NAME = "Disks";

    /**
     * Throws NaException when loading the groups fails; DisksBrowser catches it.
     */
    public DisksViewer() throws NaException {
        setName(TOOL_NAME);
        SObjectSelector sel = new ObjectSelector(this);
        // group type 3 selects the disk groups
        sel.setTreeModel(new SumoTreeModel(Group.getGroups(3)));
        sel.setSelectionNode(sel.getRootNode());
        setObjectSelector(sel);
    }

    private static class ObjectSelector extends SObjectSelector {
        private final DisksViewer viewer;

        public ObjectSelector(DisksViewer viewer) {
            this.viewer = viewer;
            setName("Groups");
            addController(new DefaultNodeController());
        }

        /**
         * The class argument is not consulted; each call returns a new list with a fresh
         * DiskDetailsReportNode.
         */
        public List createReportList(Class cls) {

            List rptNodes = new ArrayList();
            rptNodes.add(new DiskDetailsReportNode());

            return rptNodes;
        }
    }
}
