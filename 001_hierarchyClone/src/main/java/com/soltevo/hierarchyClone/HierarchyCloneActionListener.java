/*
 * Action listener that re-runs the applet's tree layout with horizontal flow, exactly as the Right
 * To Left button does.
 */
package com.soltevo.hierarchyClone;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HierarchyCloneActionListener implements ActionListener {

	private final HierarchyClone hierarchyClone;

	HierarchyCloneActionListener(HierarchyClone hierarchyClone) {
		this.hierarchyClone = hierarchyClone;
	}

	public void actionPerformed(ActionEvent ev) {
		hierarchyClone.layout(true);
	}
}
