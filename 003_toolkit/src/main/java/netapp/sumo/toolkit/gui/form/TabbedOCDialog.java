package netapp.sumo.toolkit.gui.form;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * This is an OK and Cancel dialog whose body is made of tabs added through addTab.
 */
public abstract class TabbedOCDialog extends OCDialog {
	/**
	 * Initialized after OCDialog's constructor has built the top panel that the helper captures.
	 */
	private TabbedHelper _helper = new TabbedHelper(this);

	public TabbedOCDialog(JFrame parent) {
		super(parent);
	}

	/**
	 * Add a tab on the top of the dialog to separate between input panels.
	 * @param tabName   The name of the tab to appear on the tab.
	 * @param component The <code>JComponent</code> to add to the tab.
	 */
	public void addTab(String tabName, JComponent component) {
		_helper.addTab(tabName, component);
	}

	/**
	* Implemented by subclasses to display the dialog.
	*/
	public abstract void display();

}
