/*
 * Builds the tree behind the Tools viewer: this root holds a single "Storage Management" folder
 * containing one node per tool whose isFeaturePresent check passes. Each tool node's constructor
 * sets its name, description, icons and, for most, its enabled state. Nodes that override
 * actionPerformed open that tool's browser or window. The two licensed tools test license and
 * privilege when built and again on every action, showing an error dialog instead when either
 * fails. getInitialFolder returns the folder made during construction.
 */
package netapp.sumo.client.tools;

import java.awt.event.ActionEvent;

import netapp.sumo.Sumo;
import netapp.sumo.client.migration.MigrationBrowser;
import netapp.sumo.client.namespace.NamespacesBrowser;
import netapp.sumo.client.perf.MainWin;
import netapp.sumo.client.provisioning.ProvisioningBrowser;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.Dialog;

/** The "Datasets | Namespaces | Migration | Performance Advisor | Storage" hierarchy for the Tools Viewer. */
public class ToolsHierarchy extends ActionNode {

    private static final String TOOLS = "Storage Management";
    private static final String DATASETS = "Datasets";
    private static final String DATASETS_DESC = "Organize and manage data using data management polices.";
    private static final String NAMESPACES = "Namespaces";
    private static final String NAMESPACES_DESC = "Manage logical namespaces and policies.";
    private static final String MIGRATION = "Migration";
    private static final String MIGRATION_DESC = "Migrate data between file systems.";
    private static final String STORAGE = "Storage Devices";
    private static final String STORAGE_DESC = "Set up and monitor storage devices.";
    private static final String PERFVIS = "Performance Advisor";
    private static final String PERFVIS_DESC = "View filer performance statistics.";

    /**
     * Set to the Storage Management folder while the constructor runs, so getInitialFolder returns
     * it from then on.
     */
    private ActionNode _initialFolder;

    public ToolsHierarchy() {
        add(getTools());
    }

    private ActionNode getTools() {
        ActionNode folder = new ActionNode();
        folder.setName(TOOLS);
        _initialFolder = folder;
        // All five nodes are built even when later filtered out, and the array order is the order
        // they appear in the folder.
        ToolNode[] nodes = {
                new DataSetNode(this),
                new NamespaceNode(this),
                new MigrationNode(this),
                new PerfVizNode(this),
                new StorageNode(this)
        };
        for (int i = 0; i < nodes.length; i++) {
            // DataSetNode and StorageNode pass only in debug mode and the other three always pass,
            // so outside debug mode the folder shows Namespaces, Migration and Performance
            // Advisor.
            if (nodes[i].isFeaturePresent()) {
                folder.add(nodes[i]);
            }
        }
        return folder;
    }

    static class DataSetNode extends ToolNode {

        private final ToolsHierarchy hierarchy;

        DataSetNode(ToolsHierarchy hierarchy) {
            super(DATASETS);
            this.hierarchy = hierarchy;
            setHtmlDescription(DATASETS_DESC);
            setSmallIcon(IconFactory.getIcon(IconFactory.NETAPP_LOGO_SMALL));
            setLargeIcon(IconFactory.getIcon(IconFactory.NETAPP_LOGO_LARGE));
        }

        /**
         * Datasets is listed only when the application runs in debug mode.
         */
        boolean isFeaturePresent() {
            return Sumo.getSumo().isDebugMode();
        }
    }

    static class NamespaceNode extends ToolNode {

        private final ToolsHierarchy hierarchy;

        NamespaceNode(ToolsHierarchy hierarchy) {
            super(NAMESPACES);
            this.hierarchy = hierarchy;
            setHtmlDescription(NAMESPACES_DESC);

            // Enabled only when both the core license and the core privilege are present, and the
            // node stays listed when disabled.
            if(Sumo.isCoreLicensed()&&Sumo.isCorePrivileged()) {
            	setEnabled(true);
            }
            else {
            	setEnabled(false);
            }
                
            setLargeIcon(IconFactory.getIcon(IconFactory.NAMESPACE_ICON_LARGE));
        }

		public void actionPerformed(ActionEvent event) {
			// The same two checks run again on each action; if either fails, an error dialog opens
			// instead of a new NamespacesBrowser.
			if(Sumo.isCoreLicensed()&&Sumo.isCorePrivileged()) {
				new NamespacesBrowser();
			} else {
				Dialog.showErrorDialog(null, "License Unavailable", "EDM Core (Namespaces Management) license is not installed.\n Kindly install the license to use this feature.");
			}
		}

        boolean isFeaturePresent() {
            return true;
        }
    }

    static class MigrationNode extends ToolNode {

        private final ToolsHierarchy hierarchy;

        MigrationNode(ToolsHierarchy hierarchy) {
            super(MIGRATION);
            this.hierarchy = hierarchy;
            setHtmlDescription(MIGRATION_DESC);
            // Same pattern as NamespaceNode, but using the data migration license and privilege.
            if (Sumo.isDataMigrationLicensed() && Sumo.isDataMigrationPrivileged()) {
            	setEnabled(true);
            } else {
            	setEnabled(false);
            }
            setLargeIcon(IconFactory.getIcon(IconFactory.MIGRATION_ICON_LARGE));
        }

		public void actionPerformed(ActionEvent event) {
			// Rechecked on each action; a failed check shows the migration license error instead
			// of opening a MigrationBrowser.
			if(Sumo.isDataMigrationLicensed()&&Sumo.isDataMigrationPrivileged()) {
				new MigrationBrowser();
			} else {
				Dialog.showErrorDialog(null, "License Unavailable", "EDM Migration license is not installed.\n Kindly install the license to use this feature.");
			}
		}

        boolean isFeaturePresent() {
            return true;
        }
    }

    static class PerfVizNode extends ToolNode {

        private final ToolsHierarchy hierarchy;

        PerfVizNode(ToolsHierarchy hierarchy) {
            super(PERFVIS);
            this.hierarchy = hierarchy;
            setHtmlDescription(PERFVIS_DESC);
            // Performance Advisor has no license or privilege check and is always enabled.
            setEnabled(true);
            setLargeIcon(IconFactory.getIcon(IconFactory.PERFVIS_ICON_LARGE));
        }

        public void actionPerformed(ActionEvent event) {
            // Each action constructs a new MainWin.
            new MainWin();
        }

        boolean isFeaturePresent() {
            return true;
        }

    }

    static class StorageNode extends ToolNode {

        private final ToolsHierarchy hierarchy;

        StorageNode(ToolsHierarchy hierarchy) {
            super(STORAGE);
            this.hierarchy = hierarchy;
            setHtmlDescription(STORAGE_DESC);
            setEnabled(true);
            setLargeIcon(IconFactory.getIcon(IconFactory.STORAGE_ICON_LARGE));
        }

        public void actionPerformed(ActionEvent event) {
            new ProvisioningBrowser();
        }

        boolean isFeaturePresent() {
            // Listed only in debug mode, although once listed it is always enabled.
            return Sumo.getSumo().isDebugMode();
        }
    }

    /**
     * Returns the Storage Management folder built by the constructor.
     */
    public ActionNode getInitialFolder() {
        return _initialFolder;
    }
}
