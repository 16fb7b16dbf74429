/*
 * Stacks FormRows vertically, wrapping each in a FormSectionPanel. The section's optional title,
 * description and icon come from the row. Its contents is a FormGridPanel holding the row's
 * components, one per full-width grid row.
 */
package netapp.sumo.toolkit.gui.form;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

import netapp.sumo.toolkit.gui.LookAndFeel;

public class FormRowPanel extends VerticalInputPanel {

	public FormRowPanel() {
		super();
		setBackground(LookAndFeel.getPropertyBackgroundColor());
	}

	public void addFormRow(final FormRow row) {
		addComponent(createFormSectionPanel(row));		
	}
	
	private FormSectionPanel createFormSectionPanel(final FormRow row) {
		FormSectionPanel fs = new FormSectionPanel();

		String s = null;

		// A null title, description or icon leaves that part of the section unset.
		s = row.getTitle();
		if (s != null) {
			fs.setTitle(s);
		}

		s = row.getDescription();
		if (s != null) {
			fs.setDescription(s);
		}

		ImageIcon icon = row.getIcon();
		if (icon != null) {
			fs.setIcon(icon);
		}

		FormGridPanel g = new FormGridPanel();
		// Each element is cast to JComponent, so any other element type fails with
		// ClassCastException; element j goes to grid row j, keeping list order top to bottom.
		List components = row.getComponents();

		for (int j = 0; j < components.size(); j++) {
			JComponent c = (JComponent) components.get(j);
			g.insertRow(c, j);    
		}

		fs.setContents(g);
		
		return fs;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setSize(600, 200);
		FormRowPanel mainPane = new FormRowPanel();

		FormRow row = new FormRow();
		row.addComponent(new JButton("Zero"));
		FormRow row1 = new FormRow();
		row1.addComponent(new JButton("One"));
		row1.addComponent(new JButton("Two"));

		mainPane.addFormRow(row);
		mainPane.addFormRow(row1);
		mainPane.finish();

		frame.getContentPane().add(mainPane);
		frame.setVisible(true);
	}
}
