/*
 * Each factory method takes a stock ActionNode from the toolkit action classes, applies the
 * caller's flags where a flags argument exists, and pairs the node with an operation from
 * NamespacesOperations. The operation's isEnabled result is copied onto the node once, when it is
 * created. The operation is then registered as the node's action listener, so choosing the item
 * runs that operation.
 */
package netapp.sumo.client.namespace;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.actions.HelpActions;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * NamespacesActions creates an ActionNode for each action that is added to the
 * menu and tool bars.
 */
public class NamespacesActions
{

	public static ActionNode createFileNewWindowAction()
	{
		ActionNode node = FileActions.createNewWindowAction();
		AsyncOperation op = new NamespacesOperations.WindowNewOp();
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}

	/**
	 * The comp argument is passed to WindowPrintOp, whose execute prints that component.
	 */
	public static ActionNode createFilePrintAction(int flags, STreeComponent comp)
	{
		ActionNode node = FileActions.createPrintAction();
		node.setFlags(flags);
		AsyncOperation op = new NamespacesOperations.WindowPrintOp(comp);
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}

	/**
	 * The Edit menu built by NamespacesActionModel uses EditActions.createSelectAllAction
	 * directly, not this version wired to EditSelectAllOp.
	 */
	public static ActionNode createEditSelectAllAction(int flags, STreeComponent comp)
	{
		ActionNode node = EditActions.createSelectAllAction();
		node.setFlags(flags);
		AsyncOperation op = new NamespacesOperations.EditSelectAllOp(comp);
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}

	public static ActionNode createHelpContentsAction(int flags)
	{
		ActionNode node = HelpActions.createContentsAction();
		node.setFlags(flags);
		// HelpContentOp is given no tree component, and its execute body is empty.
		AsyncOperation op = new NamespacesOperations.HelpContentOp(null);
		node.setEnabled(op.isEnabled());
		node.addActionListener(op);
		return node;
	}
}
