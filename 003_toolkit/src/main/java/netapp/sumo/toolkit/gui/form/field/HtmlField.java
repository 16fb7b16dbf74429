/*
 * A read-only EditorPaneField whose text can be restyled to the look-and-feel's editor font; the
 * constructor passes the label and value to the parent, then turns editing off on the text
 * component.
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import netapp.sumo.toolkit.gui.LookAndFeel;

/**
 * HTML text area.
 */
public class HtmlField extends EditorPaneField {
  /**
   * The text is not editable by default.
   */
  public HtmlField(String label, String value) {
    super(label, value, 1);
    this.getTextComponent().setEditable(false);
  }

  /**
   * Merges the family and size of UIManager's "EditorPane.font" into every character now in the
   * document; passing false keeps other attributes such as bold, and text inserted later is not
   * restyled. The cast requires the editor's document to be a StyledDocument.
   */
  public void applyDefaultFontStyle() {
    Font defaultFont = (Font) UIManager.get("EditorPane.font");
    SimpleAttributeSet attributeSet = new SimpleAttributeSet();
    StyleConstants.setFontFamily(attributeSet, defaultFont.getFamily());
    StyleConstants.setFontSize(attributeSet, defaultFont.getSize());
    StyledDocument document = (StyledDocument) ((JEditorPane) this.getTextComponent()).getDocument();
    document.setCharacterAttributes(0, document.getLength(), attributeSet, false);
  }

  public static void main(String[] values) {
    LookAndFeel.setLookAndFeel();

    HtmlField textAreaField = new HtmlField("label", "Here is some text");
    textAreaField.applyDefaultFontStyle();
    textAreaField.setLayout(Field.LAYOUT_LABEL_ON_TOP);
    textAreaField.setComponentPreferredSize(new Dimension(300, 300));

    JFrame frame = new JFrame();
    frame.getContentPane().add(textAreaField);
    frame.pack();
    frame.setVisible(true);
  }
}
