package netapp.sumo.toolkit.gui.form;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import netapp.sumo.toolkit.gui.LookAndFeel;

class TabbedHelper {
	private OCDialog _dialog;
	private JTabbedPane _tabbedPane;
	private JPanel _panel;

	TabbedHelper(OCDialog dialog) {
		_dialog = dialog;
		_tabbedPane = new JTabbedPane();
		_tabbedPane.setBackground(LookAndFeel.getPropertyBackgroundColor());
		// This captures the dialog's top panel, so the helper must be created after OCDialog's
		// constructor has run layoutDialog.
		_panel = _dialog.getTopPanel();
	}

	/**
	 * Add a tab on the top of the dialog to separate between input panels.
	 * @param tabName   The name of the tab to appear on the tab.
	 * @param component The <code>JComponent</code> to add to the tab.
	 */
	public void addTab(String tabName, JComponent component) {
		PaddedPanel panel = new PaddedPanel();
		panel.setOpaque(false);
		panel.getInnerPanel().add(component);
		_tabbedPane.addTab(tabName,panel);
		// The same tabbed pane is added again for each tab. A Swing component has one parent, so
		// this re-adds it rather than duplicating it.
		_panel.add(_tabbedPane);
	}

}
