/*
 * Builds a TextComponentField around a JTextArea of the given size inside a scroll pane and fills
 * it with the initial value. setColumns reaches the inner text area, not the scroll pane.
 */
package netapp.sumo.toolkit.gui.form.field;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import netapp.sumo.toolkit.gui.LookAndFeel;

/**
 * Editable text area.
 */
public class TextAreaField extends TextComponentField {
  public TextAreaField(String label, String value, int rows, int columns) {
    this.setLabel(label);
    this.setTextComponent(new JTextArea(rows, columns), true);
    this.setText(value);
  }

  public void setColumns(int columns) {
    ((JTextArea) this.getTextComponent()).setColumns(columns);
  }

  public static void main(String[] values) {
    LookAndFeel.setLookAndFeel();

    TextAreaField textAreaField = new TextAreaField("label", "Here is some text", 10, 50);
    textAreaField.setLayout(Field.LAYOUT_LABEL_ON_TOP);

    JFrame frame = new JFrame();
    frame.getContentPane().add(textAreaField);
    frame.pack();
    frame.setVisible(true);
  }
}
