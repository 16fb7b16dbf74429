package netapp.sumo.toolkit.gui.util;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * This is a convenience specialization of the AsyncOperation abstract class for tree
 * based operations. 
 */
public abstract class SumoTreeOperation extends AsyncOperation {
	
	public SumoTreeOperation(STreeComponent component) {
		this.stree = component;
	}

	/**
	 * The explorer name and title are ignored.
	 */
	public SumoTreeOperation(STreeComponent component, String explorerName, String title) {
		// explorerName and title are not stored.
		this(component);
	}

	public void updateComponent() {

	}

	/**
	 * Can return null.
	 */
	public PresentationNode[] getFocusedSelectionNodes() {
		if (stree == null) {
			return null;
		}

		// The selection is fetched once and cached. Later changes in the tree are not seen by this
		// operation.
		if (_focusedSelection == null) {
			_focusedSelection = stree.getFocusedSelectionNodes();
		}
		return _focusedSelection;
	}

	/**
	 * Return the focused node.
	 * Can return null.
	 */
	public PresentationNode getFocusedSelectionNode() {
		PresentationNode nodes[] = getFocusedSelectionNodes();
		if (nodes == null || nodes.length == 0) {
			return null;
		} else {
			// Only the first node is returned, even when several are selected.
			return nodes[0]; // support a single focused node
		}
	}

	/**
	 * Return whether the selected nodes matched the specified domain node class.
	 * A SAlertNode would return true for SAlertNode and false for SInterfaceNode.
	 */
	public boolean isSingleSelection(Class nodeClass) {
		return Selection.isSingleSelection(getFocusedSelectionNodes(), nodeClass);
	}

	/** 
	 * Return whether all of the selected nodes match the specified domain node class.
	 */
	public boolean isHomogenousSelection(Class nodeClass) {
		return Selection.isHomogenousSelection(getFocusedSelectionNodes(), nodeClass);
	}

	public boolean isSameOriginHomogenousSelection(Class nodeClass) {
		int i = 0;
		PresentationNode curNode;
        PresentationNode presNode = null;
		PresentationNode prevPresNode = null;
		PresentationNode selectedNodes[] = getFocusedSelectionNodes();
		// A null or empty selection fails this check, so the loop below never indexes an empty
		// array.
		boolean result = Selection.isHomogenousSelection(selectedNodes, nodeClass);

		// if true we need to ensure that all selected nodes also share the same parent
		if (result) {
			// Parents are compared by identity with the first node's parent. Index 0 compares with
			// itself, and a single node always passes.
			prevPresNode = (PresentationNode) (selectedNodes[0]).getParent();
			for (i=0; i < selectedNodes.length; i++) {
			    curNode = selectedNodes[i];
				presNode = (PresentationNode) curNode.getParent();					
				if (presNode != prevPresNode) { 
					result = false;
					break; 
				} 
			} 
		}
		
		return result;
	}

    protected STreeComponent stree;

	private PresentationNode _focusedSelection[];

}
