/*
 * Builds the visible action tree by merging a tree of default ActionNodes with dynamic ActionNodes
 * looked up by ActionId. setDefaultActions and setDynamicActions must both run before
 * getVisibleActions. That method walks the default roots, merges each leaf with its dynamic match,
 * and drops invisible leaves and empty branches. The result is a new tree whose nodes pass clicks
 * on to the source node through ProxyActionListener.
 */
package netapp.sumo.toolkit.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import netapp.sumo.toolkit.gui.node.ActionNode;

public class DynamicActionModel {

	private List _defaultActions;
	private List _dynamicActions;
	private HashMap _dynamicActionsMap;

	public void setDefaultActions(List actions) {
		_defaultActions = actions;
	}

	/**
	 * A null list still leaves an empty map, so every leaf then falls back to its default.
	 */
	public void setDynamicActions(List actions) {
		_dynamicActions = actions;
		_dynamicActionsMap = new HashMap();
		if (actions == null)
			return;

		// sanity check
		Iterator it = _dynamicActions.iterator();
		while (it.hasNext()) {
			ActionNode node = (ActionNode) it.next();
			ActionId id = node.getId();
			ActionNode oldNode = (ActionNode) _dynamicActionsMap.get(id);
			// With duplicate ids, a disabled newcomer is skipped, an enabled newcomer replaces a
			// disabled entry, and two enabled nodes throw IllegalArgumentException; X disabled
			// followed by X enabled keeps the enabled node.
			if (oldNode != null) {
				if ((oldNode.isEnabled() && !node.isEnabled()) ||
					(!oldNode.isEnabled() && !node.isEnabled()))
				{
					continue;
				} else if (oldNode.isEnabled() && node.isEnabled()) {
					throw new IllegalArgumentException(
						"Two ActionNode bjects with the "
						+ "same ActionId are enabled at the same time. "
						+ "ActionId = " + id);
				}
			}
			_dynamicActionsMap.put(id, node);
		}
	}

	public List getVisibleActions() {
		List list = new ArrayList();

		Iterator it = _defaultActions.iterator();
		while (it.hasNext()) {
			ActionNode root = (ActionNode) it.next();
			ActionNode newRoot = getVisibleActions(root);
			if (newRoot != null)
				list.add(newRoot);
		}

		return list;
	}

	/**
	 * A leaf returns its merged node, or null if that node is invisible. A branch becomes a new
	 * node that carries only the name and the children that survive, or null if none survive;
	 * Tools holding a hidden X and a visible Y yields Tools with Y only.
	 */
	private ActionNode getVisibleActions(ActionNode node) {
		// leaf, template specific tasks
		if (node.isLeaf()) {
			ActionNode temp = (ActionNode) _dynamicActionsMap.get(node.getId());
			ActionNode newNode = mergeNodes(node, temp);
			
			return (newNode.isVisible() ? newNode : null);
		}

		// branch, sub-task category
		ActionNode newNode = new ActionNode(node.getName());
		Enumeration en = node.children();
		while (en.hasMoreElements()) {
			ActionNode tempNode = getVisibleActions((ActionNode)en.nextElement());
			if (tempNode != null)
				newNode.add(tempNode);
		}
		return (newNode.getChildCount() > 0 ? newNode : null);
	}

	protected ActionNode mergeNodes(ActionNode def, ActionNode temp) {
		ActionNode newNode = new ActionNode();
		mergeNodes(def, temp, newNode);
		return newNode;
	}

    /**
     * Starts from a copy of the default's fields, then lets the template override the listener,
     * mnemonic, accelerator and name where it sets them; the id and icon always come from the
     * default.
     */
    protected void mergeNodes(ActionNode def, ActionNode temp, ActionNode newNode) {
		// initialize the new node to be same as default node
		newNode.setId(def.getId());
		newNode.setName(def.getName());
		newNode.setSmallIcon(def.getSmallIcon());
		newNode.setVisible(def.isVisible());
		newNode.setMnemonic(def.getMnemonic());
		newNode.setAcceleratorKeystroke(def.getAcceleratorKeystroke());
		newNode.setEnabled(def.isEnabled());

		// There is no template specified, so it is same as default
		if (temp == null) {
			newNode.addActionListener(new ProxyActionListener(def));
			return;

		// There was a template specified, so override the default settings
		} else if (temp.getActionListenerCount() > 0) {
			// Exactly one ProxyActionListener is added on each path, and it points at the template
			// only if the template has listeners of its own.
			newNode.addActionListener(new ProxyActionListener(temp));
		} else {
			newNode.addActionListener(new ProxyActionListener(def));
		}
		if (temp.getMnemonic() != 0) {
			newNode.setMnemonic(temp.getMnemonic());
		}
		if (temp.getAcceleratorKeystroke() != null) {
			newNode.setAcceleratorKeystroke(temp.getAcceleratorKeystroke());
		}
		if (temp.getName() != null) {
			newNode.setName(temp.getName());
		}
		// Visible and enabled are OR-ed, so a template can show a hidden default but cannot hide
		// or disable one: a default that is enabled stays enabled when the template's enabled is
		// false.
		newNode.setVisible(def.isVisible() || temp.isVisible());
		newNode.setEnabled(def.isEnabled() || temp.isEnabled());
	}
    
    /**
     * Holds the node to call when the merged node fires, so the merged copy runs that node's
     * listeners through fireActionPerformed.
     */
    private class ProxyActionListener
        implements ActionListener
    {
        private ActionNode _node;
        
        public ProxyActionListener(ActionNode node) {
            _node = node;
        }
        
        public void actionPerformed(ActionEvent e) {
            _node.fireActionPerformed();
        }
    }
}
