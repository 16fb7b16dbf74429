/*
 * Frames one form section: a transparent panel whose single-cell GridLayout holds an inner
 * FormGridPanel. In that grid the icon fills column 0 across all rows, the description sits in
 * column 1 row 0 and the contents in column 1 row 1. A title is drawn as a left-justified titled
 * border around the whole panel. setIcon, setDescription and setContents each insert a new
 * component, so calling one twice stacks a second component in the same cell.
 */
package netapp.sumo.toolkit.gui.form;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SLabel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.TextField;

public class FormSectionPanel extends JPanel {
	private FormGridPanel _formGrid;

	public FormSectionPanel() {
		super();
		setOpaque(false);
		// GridLayout(1,1) makes the inner grid fill the section's whole area.
		setLayout(new GridLayout(1,1));
		_formGrid = new FormGridPanel();
		// The empty border keeps contents 7 pixels from the left and 5 from the bottom and right,
		// inside the title border.
		_formGrid.setBorder(BorderFactory.createEmptyBorder(0,7,5,5));
		add(_formGrid);
	}

	public void setTitle(String title) {
		// The title is padded with one space on each side before it is drawn into the border.
		LocalTitledBorder border = new LocalTitledBorder(this, " " + title + " ");
		setBorder(border);
	}

	public void setIcon(ImageIcon image) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// REMAINDER height lets the icon span both the description and contents rows; the 10-pixel
		// right inset separates it from them.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0,0,0,10);
		_formGrid.insert(new JLabel(image), c);
	}

	public void setDescription(String description) {
		SLabel label = new SLabel(description);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		// The 8-pixel bottom inset separates the description from the contents below.
		c.insets = new Insets(0,0,8,0);
		_formGrid.insert(label, c);
	}

	public void setContents(JComponent contents) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		_formGrid.insert(contents, c);
	}

	/**
	 * Border drawing its title in the look and feel's title color, justified left.
	 */
	private static class LocalTitledBorder extends TitledBorder {
		private final FormSectionPanel sectionPanel;

		/**
		 * Creates a new titled border with the given title, left justified.
		 * 
		 * @param pSectionPanel
		 */
		public LocalTitledBorder(
			final FormSectionPanel pSectionPanel,
			final String pTitle) {
			super(pTitle);
			sectionPanel = pSectionPanel;
			setTitleColor(LookAndFeel.getPropertyTitleColor());
			setTitleJustification(LEFT);
		}
	}

	public static void main(String[] args) {
		LookAndFeel.setLookAndFeel();

		final FormGridPanel f = new FormGridPanel();

		CheckBoxField checkBox = new CheckBoxField("Check this field", false);
		checkBox.getLabelConstraints().gridwidth = 2;
		f.overlay(checkBox, 0,0);

		TextField hello = new TextField("Hello", "", 20);
		hello.setLayout(2);
		f.overlay(hello, 1, 1);

		TextField bye = new TextField("Goodbye", "", 20);
		bye.setLayout(2);
		f.overlay(bye, 1, 2);

		FormSectionPanel s = new FormSectionPanel();
		s.setTitle("Form Section");
		s.setIcon(IconFactory.getIcon(IconFactory.FOLDER_ICON_LARGE));
		s.setDescription("This is a form description.");
		s.setContents(f);

		JFrame test = new JFrame();
		test.getContentPane().add(s);
		test.pack();
		test.setVisible(true);
	}

}
