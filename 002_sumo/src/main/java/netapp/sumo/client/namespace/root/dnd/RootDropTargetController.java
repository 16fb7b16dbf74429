package netapp.sumo.client.namespace.root.dnd;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.link.LinkOperations;
import netapp.sumo.client.namespace.link.LinkTransferable;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.Controller;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;

//*****************************************************************
/**
 * Specifies the supported Drag and Drop (DnD) actions for the
 * DFS Root membership report 
 */
public class RootDropTargetController extends Controller {

    /** Text to display on menu item labels */
    private static String EDIT_PASTE_LABEL = "Paste";

	/**
	 * Accepts a drag only when it carries link data and the pointer is over a RootNode row. Other
	 * rows and empty space get false with no accept call.
	 */
	public boolean onDragOver(JComponent comp, DropTargetDragEvent dragEvent)
	{
	    STreeComponent stc = (STreeComponent)comp;

		// check that the flavor is supported
		if (!dragEvent.isDataFlavorSupported(LinkTransferable.DATA_FLAVOR))
		{
			return false;
		}

		// check that the target node is supported
		RootNode targetNode = getTargetRootNode(stc, dragEvent.getLocation());
		if (targetNode == null)
		{
			return false;
		}

		// we accept the action or the current source actions
		dragEvent.acceptDrag(dragEvent.getSourceActions());

		// indicate that we accept the drop
		return true;
	}

	public boolean onDrop(JComponent comp, DropTargetDropEvent dropEvent)
	{
        // Repeats the drag checks, because the drop point may differ from the last drag-over
        // point.
        STreeComponent stc = (STreeComponent)comp;

		// check that the flavor is supported
		if (!dropEvent.isDataFlavorSupported(LinkTransferable.DATA_FLAVOR))
		{
			return false;
		}

		// check that the target node is supported
		RootNode targetNode = getTargetRootNode(stc, dropEvent.getLocation());
		if (targetNode == null)
		{
			return false;
		}

		Transferable transfer = dropEvent.getTransferable();
		LinkTransferable linkTransfer = LinkTransferable.getTransferable(transfer);
		// Data that cannot be read as links is reported complete and returns true, but no copy is
		// started.
		if (linkTransfer == null)
		{
			// we don't need to bother answering
			dropEvent.dropComplete(true);
			return true;
		}
		LinkNode[] links = linkTransfer.getLinkNodes();

		// determine if this is a move (true), or copy (false)
		boolean moveAction = false;
		// Only ACTION_MOVE counts as a move. Every other action, including ACTION_COPY_OR_MOVE, is
		// passed as a copy.
		if (linkTransfer.getTransferAction() == DnDConstants.ACTION_MOVE)
		{
     		moveAction = true;
		}

		// copy the links to the target root
		LinkOperations.LinkCopyToRootOp worker = new LinkOperations.LinkCopyToRootOp(stc, links, targetNode, moveAction);
		// The drop is accepted and completed right after the worker is started, without waiting
		// for its result.
		worker.start();

		// accept the current drop action, and indicate that it was successful
		dropEvent.acceptDrop(dropEvent.getDropAction());
		dropEvent.dropComplete(true);

		return true;
	}

	/**
	 * Returns the RootNode under the point, or null when the point is over empty space or another
	 * node type.
	 */
	public static RootNode getTargetRootNode(STreeComponent comp, Point pt)
	{
		RootNode lRet = null;

		// convert the drop location to a node
		PresentationNode dropNode = comp.getNodeAt(pt);
		if (dropNode instanceof RootNode)
		{
			lRet = (RootNode)dropNode;
		}

		return lRet;
	}
}

//***************************** End of File ***********************
