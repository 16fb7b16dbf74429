package netapp.sumo.client.namespace.root.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesActions;
import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.root.RootActions;
import netapp.sumo.client.namespace.root.column.CommentColumn;
import netapp.sumo.client.namespace.root.column.OnlineColumn;
import netapp.sumo.client.namespace.root.column.RootColumn;
import netapp.sumo.client.namespace.root.column.StatusColumn;
import netapp.sumo.client.namespace.root.column.TypeColumn;
import netapp.sumo.client.namespace.root.dnd.RootDropTargetController;
import netapp.sumo.toolkit.gui.node.ReportNode;

// *****************************************************************
/**
 * Report on available DFS Roots
 */
public class RootsReport extends NamespacesTableReport {

	/** Name of the table report */
	private static final String NAME = "Namespace Root Details";

	/**
	 * Node creator for the report 
	 */
	public static ReportNode createReportNode() {
		// The report component is built on first request and then reused, so its columns and
		// controller are set up once per report node.
		return new ReportNode(RootsReport.NAME) {
			private RootsReport _comp;

			public JComponent getReport() {
				if (_comp == null) {
					_comp = new RootsReport(this);
				}
				return _comp;
			}
		};
	}

	/**
	 * Report constructor
	 */
	public RootsReport(ReportNode rn) {
		super(rn);
		setNodeFilter(new RootNodeFilter());

		// List order is the left-to-right column order: status, root, online, type, comment.
		List columns = new ArrayList();
        columns.add(new StatusColumn());
		columns.add(new RootColumn());
        columns.add(new OnlineColumn());
		columns.add(new TypeColumn());
		columns.add(new CommentColumn());
		setColumns(columns);
		
		// Lets link nodes be dropped on root rows to copy or move them to that root.
		addController(new RootDropTargetController());
	}

	/**
	 * Returns a list of the available taskbar buttons 
	 */
	public List getTaskActions() {
		ArrayList newActions = new ArrayList();
		Object lA = null;

		// Buttons appear in the order they are added: add link, delete, check health, refresh.
		lA = RootActions.createRootAddLinkAction(4, null);
		newActions.add(lA);

		lA = RootActions.createRootDeleteAction(4, null);
		newActions.add(lA);

		lA = RootActions.createRootCheckHealthAction(4, null);
		newActions.add(lA);

		lA = RootActions.createRootRefreshAction(4, null);
		newActions.add(lA);

		return newActions;
	}

	/**
	 * Returns a list of available popup menu actions
	 */
	public List getPopupActions() {
		return RootActions.getPopupActions(this);
	}

	/** Returns actions that should be dynamically added to the main Sumo menu 
	 * 	depending on whether this report is currently being displayed or not
	 * 
	 *  @return A list of actions
	 */
	public List getDynamicActions() {
		// The print action is appended to the list RootActions returns, so that list must accept
		// additions.
		List lRet = RootActions.getDynamicActions(this);
		lRet.add(NamespacesActions.createFilePrintAction(
		        4,
		        this));
		return lRet;
	}

}

//***************************** End of File ***********************
