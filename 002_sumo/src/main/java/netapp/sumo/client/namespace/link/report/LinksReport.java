/*
 * Table report listing namespace links. The constructor sets a filter that keeps only link nodes,
 * defines the columns and adds a drag controller. The action methods combine link and protection
 * actions supplied by other classes.
 */
package netapp.sumo.client.namespace.link.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesActions;
import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.link.LinkActions;
import netapp.sumo.client.namespace.link.column.CommentColumn;
import netapp.sumo.client.namespace.link.column.DpStateColumn;
import netapp.sumo.client.namespace.link.column.LinkColumn;
import netapp.sumo.client.namespace.link.column.OnlineColumn;
import netapp.sumo.client.namespace.link.column.StatusColumn;
import netapp.sumo.client.namespace.link.column.TypeColumn;
import netapp.sumo.client.namespace.link.dnd.LinkDragController;
import netapp.sumo.client.namespace.protection.ProtectionLinkActions;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class LinksReport extends NamespacesTableReport {

	private static final String NAME = "Namespace Link Details";

	public static ReportNode createReportNode() {
		return new ReportNode(NAME) {

			// The report is built on the first call, and the same instance is returned on every
			// later call for this node.
			public JComponent getReport() {
				if (_comp == null)
					_comp = new LinksReport(this);
				return _comp;
			}
			private LinksReport _comp;
		};
	} 

	public LinksReport(ReportNode owner) {
		super(owner);
		setNodeFilter(new LinkNodeFilter());

		ArrayList columns = new ArrayList();
		columns.add(new StatusColumn());
        columns.add(new LinkColumn());
		columns.add(new OnlineColumn());
		columns.add(new TypeColumn());
        columns.add(new CommentColumn());
        // The data protection state column is added only when both checks pass; otherwise five
        // columns are shown.
        if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged())
            columns.add(new DpStateColumn());
		setColumns(columns);
		addController(new LinkDragController());
	}
	
	public List getTaskActions() {

		ArrayList actions = new ArrayList();
        // Task actions are delete, check health and refresh, in that order.
        actions.add(LinkActions.createLinkDeleteAction(4, null));
        actions.add(LinkActions.createLinkCheckHealthAction(4, null));
        actions.add(LinkActions.createLinkRefreshAction(4, null));
		return actions;
	}
	
	public List getPopupActions() {
		// Link actions come first, then the protection actions are appended to the same list.
		List actions = LinkActions.getPopupActions(this);
		actions.addAll(ProtectionLinkActions.getPopupActions(this));
		return actions;
	}	

	public List getDynamicActions() {
		List actions = LinkActions.getDynamicActions(this);
        actions.addAll(ProtectionLinkActions.getDynamicActions(this));
        // The print action is added last, after the link and protection actions.
        actions.add(NamespacesActions.createFilePrintAction(4, this));
		return actions;
	}
}
