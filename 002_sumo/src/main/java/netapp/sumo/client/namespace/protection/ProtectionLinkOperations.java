/*
 * Provides the tree operations that fail over a protection link and that open the pages to disable
 * or enable its protection. Each operation reads the single focused LinkNode through the shared
 * private helpers, and its isEnabled check gates the action on the link's protection state or
 * protection flag. After a successful failover, or after the enable or disable page returns
 * normally, the Link is refreshed and the node's icon redrawn so the tree shows the new state.
 */
package netapp.sumo.client.namespace.protection;

import javax.swing.JOptionPane;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

public class ProtectionLinkOperations {
	private static final String LINK_FAILOVER_TITLE = "Manual Failover";
	private static final String LINK_FAILOVER_WARNING_PREFIX = "Are you sure you want to failover the link ";
	private static final String LINK_FAILOVER_WARNING_SUFFIX = "If you do this, clients will get redirected to the backup data.\n"
	+ "If there are other links pointing to this link's target,\n" +
	"they also will get redirected to the backup data.";

	private ProtectionLinkOperations() {
	}

	/** Get the link object of the action */
	private static Link getLinkObject(SumoTreeOperation action) {
		return getLinkNode(action).getObject();
	}

	private static LinkNode getLinkNode(SumoTreeOperation action) {
		// Takes the first focused selection node and casts it; each isEnabled requires a single
		// LinkNode selection before execute can reach this, since an empty selection or another
		// node type would make the access or cast throw.
		return (LinkNode)action.getFocusedSelectionNodes()[0];
	}


	// --------------------------------------------------------------------

	public static class ProtectionFailoverOp extends SumoTreeOperation {
		boolean _failoverSuccess=false;
		public ProtectionFailoverOp(STreeComponent stree) {
			super(stree);
		}

		public void execute() {
			Link link =  getLinkObject(this);

			//Construct the message string
			StringBuffer msg = new StringBuffer(LINK_FAILOVER_WARNING_PREFIX);
			// For a link named docs, the prompt is the prefix, then 'docs' ?, then a newline and
			// the redirect warning.
			msg.append(" '");
			msg.append(link.getName());
			msg.append("' ?\n");
			msg.append(LINK_FAILOVER_WARNING_SUFFIX);


			//Ask if we should proceed
			int selection = Dialog.showConfirmDialog(null,LINK_FAILOVER_TITLE,msg.toString());
			// Any answer other than OK cancels before anything is sent to the server.
			if (selection != JOptionPane.OK_OPTION)
				return;

			//First fetch the protection details of the link.
			ResultSet result = null;
			try {
				// The details act only as a gate: failover is attempted only if this fetch
				// succeeds completely, and the returned data is not read further.
				result = link.getDpDetails();
			} catch (NaException e) {
				Dialog.showErrorDialog(stree,LINK_FAILOVER_TITLE,"Unable to fetch protection details of the link.\n" + e.getMessage());
				return;
			}

			// If fetching the details failed, return.
			if (!result.isCompletelySuccessful()) {
				Dialog.showErrorDialog(stree,LINK_FAILOVER_TITLE,result);
				return;
			}


			// Failures are read from the returned ResultSet and shown to the user; only complete
			// success leads to the refresh below.
			ResultSet failoverResult = link.getSnapMirror().failoverLink(link.getId());


			if(failoverResult.isCompletelySuccessful()) {
				_failoverSuccess = true;
			}
			else
				Dialog.showErrorDialog(stree, LINK_FAILOVER_TITLE,failoverResult);

			// If the failover was successful, refresh both link and link node
			if(_failoverSuccess) {
				try {
					// The link is taken again from the selection and refreshed, so its protection
					// state, icon and enabled operations match the server after failover.
					getLinkObject(this).refresh();
					getLinkNode(this).updateIcon();
				} catch (NaException e1) {
					Dialog.showErrorDialog(stree,"Link Refresh Error",e1.getMessage());
				}
			}

		}

		public boolean isEnabled() {
			if(!isSingleSelection(LinkNode.class))
				return false;
			else {
				Link link = getLinkObject(this);
				// failover is only offered in protection states 3 and 5
				return (link.getDpState() == 3 || link.getDpState() == 5);
			}
		}

	} // END CLASS



	// --------------------------------------------------------------------

	public static class ProtectionDisableOp extends SumoTreeOperation {

		public ProtectionDisableOp(STreeComponent stree) {
			super(stree);
		}

		public void execute() {
			Link link = getLinkObject(this);

			//Disable protection now and update GUI for tree node
			try {
				// The page gets the selected link and no parent frame; a ValidationException from
				// building or displaying it is shown and the refresh is skipped.
				ProtectionLinkDisablePage disablePage = new ProtectionLinkDisablePage(null,link);
				disablePage.display();
			} catch (ValidationException e) {
				Dialog.showErrorDialog(null, "Error", e.getMessage());
				return;
			}

			try {
				// Runs once the page returns without exception, since no outcome is checked, and
				// reloads the link so the icon shows the new protection state.
				getLinkObject(this).refresh();
				getLinkNode(this).updateIcon();
			} catch (NaException e1) {
				Dialog.showErrorDialog(null,"Link Refresh Error",e1.getMessage());
			}
		}

		public boolean isEnabled() {
			if(!isSingleSelection(LinkNode.class))
				return false;
			else {
				return(getLinkObject(this).isProtectionEnabled());
			}
		}

	} // END CLASS




	// --------------------------------------------------------------------

	public static class ProtectionEnableOp extends SumoTreeOperation {

		public ProtectionEnableOp(STreeComponent stree) {
			super(stree);
		}

		public void execute() {
			Link  link = ProtectionLinkOperations.getLinkObject(this);

			try {
				// Same flow as disabling: show the page for the selected link, then refresh the
				// link and its icon unless the page threw a ValidationException.
				ProtectionLinkEnablePage enablePage = new ProtectionLinkEnablePage(null,link);
				enablePage.display();
			} catch (ValidationException e) {
				Dialog.showErrorDialog(null, "Error", e.getMessage());
				return;
			}

			try {
				ProtectionLinkOperations.getLinkObject(this).refresh();
				ProtectionLinkOperations.getLinkNode(this).updateIcon();
			} catch (NaException e1) {
				Dialog.showErrorDialog(null,"Link Refresh Error",e1.getMessage());
			}
		}

		public boolean isEnabled() {
			if(!isSingleSelection(LinkNode.class))
				return false;
			else {
				// enabling is only offered in protection state 2
				return(getLinkObject(this).getDpState() == 2);
			}
		}

	} // END CLASS






} // END ACTIONS
