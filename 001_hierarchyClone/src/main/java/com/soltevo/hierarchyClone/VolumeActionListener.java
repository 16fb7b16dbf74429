/*
 * Action listener bound to one Volume that logs each event, then reaches that volume's applet and
 * re-runs its horizontal tree layout.
 */
package com.soltevo.hierarchyClone;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VolumeActionListener implements ActionListener {

	private final HierarchyClone.Volume volume;

	VolumeActionListener(HierarchyClone.Volume volume) {
		this.volume = volume;
	}

	public void actionPerformed(ActionEvent actionevent) {
		System.out.println("Got an action event.");
		volume.getHierarchyClone().layout(true);
	}
}
