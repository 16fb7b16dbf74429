/*
 * Shows text in a JEditorPane, as plain text by default or as HTML when CONTENT_HTML is passed.
 * setText installs a new caret after each update, and main shows a sample field in a frame.
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.text.DefaultCaret;
import javax.swing.text.html.HTMLEditorKit;

import netapp.sumo.toolkit.gui.LookAndFeel;

public class EditorPaneField extends TextComponentField {
	public static final int CONTENT_PLAIN_TEXT = 0;
	public static final int CONTENT_HTML =       1;

	public EditorPaneField(String label, String value) {
		this(label,value,CONTENT_PLAIN_TEXT);
	}

	public EditorPaneField(String label, String value, int type) {
		setLabel(label);

		JEditorPane _pane = new JEditorPane();

		// Any type other than CONTENT_HTML keeps the pane's default editor kit, so the content is
		// shown as plain text.
		if (type == CONTENT_HTML) {
			HTMLEditorKit kit = new HTMLEditorKit();
			_pane.setEditorKit( kit);
		}

		// The editor kit is set before any text, because setText below is rendered by whichever
		// kit is installed at that point.
		setTextComponent(_pane, true);
		setText(value);
	}

	public void setText(String value) {
		super.setText(value);
		// Installs a new DefaultCaret after every text change, including the first one made in the
		// constructor.
		getTextComponent().setCaret(new DefaultCaret());
	}

	public static void main(String args[]) {
		LookAndFeel.setLookAndFeel();

		EditorPaneField field = new EditorPaneField("label","Here is some text");
		field.setLayout(3);
		field.setComponentPreferredSize(new Dimension(300,300));

		JFrame frame = new JFrame();
		frame.getContentPane().add(field);
		frame.pack();
		frame.setVisible(true);
	}
}
