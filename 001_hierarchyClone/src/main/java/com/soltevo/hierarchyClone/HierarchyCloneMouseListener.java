/*
 * Mouse listener that writes one line to standard output for each of the five MouseListener
 * callbacks and for mouseMoved, without touching the applet or any graph state.
 */
package com.soltevo.hierarchyClone;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Holds the applet reference passed in, though none of the handlers below read it.
 */
class HierarchyCloneMouseListener implements MouseListener {

	private final HierarchyClone hierarchyClone;

	HierarchyCloneMouseListener(HierarchyClone hierarchyClone) {
		this.hierarchyClone = hierarchyClone;
	}

	public void mouseReleased(MouseEvent mouseevent) {
		System.out.println("Got a mouse up!");
	}

	public void mousePressed(MouseEvent mouseevent) {
		System.out.println("Got a mouse down!");
	}

	public void mouseExited(MouseEvent mouseevent) {
		System.out.println("Got a mouse exited!");
	}

	public void mouseEntered(MouseEvent mouseevent) {
		System.out.println("Got a mouse entered!");
	}

	public void mouseMoved(MouseEvent mouseevent) {
		System.out.println("Got a mouse Moved!");
	}

	public void mouseClicked(MouseEvent mouseevent) {
		System.out.println("Got a mouse Clicked!");
	}
}
