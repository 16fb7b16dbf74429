/*
 * A JDialog that centres itself on its owner window at construction and again after every setSize
 * call, using WindowUtil.centerWindow. When a JFrame constructor receives a null owner, the
 * focused frame from WindowUtil is used in its place.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import netapp.sumo.toolkit.gui.util.WindowUtil;

/**
 * Extends JDialog to keep the dialog centered on its owner window.
 */
public class SDialog extends JDialog {
	/**
	 * The window used for centring: the given owner, or the focused frame that replaced a null
	 * owner.
	 */
	private Window _window;
	
	public SDialog(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);
		_window = owner;
		centerDialog();
	}

	public SDialog(JFrame owner) {
		// The assignment inside the condition replaces a null owner, so the next line stores the
		// substitute frame.
		super((owner==null) ? (owner = WindowUtil.getFocusedFrame()) : owner); 
		_window = owner;
		centerDialog();
	}

	public SDialog(JFrame owner, boolean modal) {
		// Delegates to the single-argument constructor, so centring happens before modality is
		// set.
		this(owner);
		setModal(modal);
	}

	public SDialog(JFrame owner, String title, boolean modal) {
		this(owner);
		setTitle(title);
		setModal(modal);
	}
	
	public void setSize(Dimension size) {
		super.setSize(size);
		centerDialog();
	}
	
	public void setSize(int width, int height) {
		super.setSize(width, height);
		centerDialog();
	}

	private void centerDialog() {
		WindowUtil.centerWindow(this, _window);
	}
}
