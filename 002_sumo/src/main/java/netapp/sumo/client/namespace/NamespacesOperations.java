/*
 * Defines the operations that NamespacesActions attaches as listeners to menu nodes, and each
 * isEnabled here returns true. The tree operations extend SumoTreeOperation and work on the
 * inherited stree component passed to their constructors. WindowNewOp does its work in
 * updateComponent by opening another NamespacesBrowser, while its execute is empty.
 */
package netapp.sumo.client.namespace;

import java.util.Enumeration;
import java.util.Vector;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.util.PrintUtilities;

/**
 * NamespacesOperations defines each action. A separate operation should be
 * defined for each action that will be added to the menu and tool bars.
 */
public class NamespacesOperations
{

	public static class WindowNewOp extends AsyncOperation
	{

		public WindowNewOp()
		{
			super();
		}

		public void execute()
		{
		}

		/**
		 * Opens the browser with the no-argument constructor, so the new window's viewer gets
		 * isFrame false.
		 */
		public void updateComponent()
		{
			NamespacesBrowser browser = new NamespacesBrowser();
		}

		public boolean isEnabled()
		{
			return true;
		}
	}

	public static class WindowPrintOp extends SumoTreeOperation
	{

		public WindowPrintOp(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
			PrintUtilities.printComponent(stree);
		}

		public boolean isEnabled()
		{
			return true;
		}
	}

	public static class EditSelectAllOp extends SumoTreeOperation
	{

		public EditSelectAllOp(STreeComponent stree)
		{
			super(stree);
		}

		/**
		 * Selects every sibling of the current selection, including the selection itself. If the
		 * selected node has no parent, its children are selected instead. For example, with a link
		 * selected under a root that has 10 links, all 10 links become selected.
		 */
		public void execute()
		{
			PresentationNode node = stree.getSelectionNode();
			PresentationNode parentNode = (PresentationNode) node.getParent();
			if (parentNode == null)
			{
				parentNode = node;
			}
			Enumeration children = parentNode.children();
			Vector theChildren = new Vector();
			while (children.hasMoreElements())
			{
				theChildren.addElement(children.nextElement());
			}

			// The children are first collected into a Vector because the enumeration has no size,
			// and that count sizes the array passed to setSelectionNodes.
			PresentationNode[] nodes = new PresentationNode[theChildren.size()];
			int numChildren = theChildren.size();
			for (int i = 0; i < numChildren; i++)
			{
				nodes[i] = (PresentationNode) theChildren.elementAt(i);
			}
			stree.setSelectionNodes(nodes);
		}

		public boolean isEnabled()
		{
			return true;
		}
	}

	public static class HelpContentOp extends SumoTreeOperation
	{

		public HelpContentOp(STreeComponent stree)
		{
			super(stree);
		}

		public void execute()
		{
		}

		public boolean isEnabled()
		{
			return true;
		}
	}
}
