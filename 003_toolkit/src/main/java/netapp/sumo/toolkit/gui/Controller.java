/*
 * Base controller whose hooks a component calls on focus, selection, data, mouse, visibility,
 * resize and drag and drop events. Every hook here does nothing or returns false, so a subclass
 * overrides only the events it handles.
 */
package netapp.sumo.toolkit.gui;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.event.SumoEvent;

public class Controller {

	public void onSumoEvent(JComponent component, SumoEvent event) {
	}

	/**
	 * The caller passes in a list for the controller to fill; the base adds nothing, so the list
	 * comes back unchanged.
	 */
	public void getDynamicActions(JComponent component,List actions) {
	}

	public void getPopupActions(JComponent component, List actions) {
	}

	/**
	 * Takes an SComponent rather than a JComponent, so an override can call its focus and action
	 * methods without a cast.
	 */
	public void onPermanentFocusGained(SComponent component) {
	}

	public void onPermanentFocusLost(SComponent component) {
	}

	public void onSelectionChanged(JComponent component) {
	}

	public void onDataChanged(JComponent component) {
	}

	public void onMouseMoved(JComponent component, MouseEvent event) {
	}

	public void onMouseExited(JComponent component, MouseEvent event) {
	}

	public void onLeftButtonPressed(JComponent component, MouseEvent event) {
	}

	public void onLeftButtonReleased(JComponent component, MouseEvent event) {
	}

	public void onLeftClick(JComponent component, MouseEvent event) {
	}

	public void onDoubleClick(JComponent component, MouseEvent event) {
	}

	public void onRightClick(JComponent component, MouseEvent event) {
	}

	public void onParentChanged(JComponent component) {
	}

	public void onDisplayable(JComponent component) {
	}

	public void onNotDisplayable(JComponent component) {
	}

	public void onShown(JComponent component) {
	}

	public void onHidden(JComponent component) {
	}

	public void onResize(JComponent component) {
	}

	/**
	 * Each of the three drag and drop hooks that return a value returns false unless a subclass
	 * overrides it.
	 */
	public boolean onDrag(JComponent component, DragGestureEvent event) {
		return false;
	}

	public boolean onDragOver(JComponent component, DropTargetDragEvent event) {
		return false;
	}

	public boolean onDrop(JComponent component, DropTargetDropEvent event) {
		return false;
	}

	public void onDropComplete(JComponent component, DragSourceDropEvent event) {
	}

	public void onTransferComplete(JComponent component, Transferable object) {
	}
}
