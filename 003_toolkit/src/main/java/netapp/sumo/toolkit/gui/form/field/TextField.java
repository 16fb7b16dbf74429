package netapp.sumo.toolkit.gui.form.field;

import java.awt.GridBagConstraints;

import javax.swing.JFrame;
import javax.swing.JTextField;

import netapp.sumo.toolkit.gui.LookAndFeel;

/**
 * Editable text field.
 */
public class TextField extends TextComponentField {
  public TextField() {
    // No label, empty text, and a field that stretches horizontally.
    this(null, null, 0);
  }

  /**
   * @param label      the name for the text field.
   * @param value      the value of the text field.
   * @param columns    the number of columns, or 0 to stretch the field horizontally.
   */
  public TextField(String label, String value, int columns) {
    this.setLabel(label);
    this.setTextComponent(new JTextField(value), false);
    // Must follow setTextComponent because it casts and changes the text component.
    this.setColumns(columns);
    this.setText(value);
  }

  public void setColumns(int columns) {
    // A value of 0 fills the cell horizontally. Any other count keeps the preferred width for that
    // many columns, e.g. 30 gives a fixed width.
    if (columns == 0) {
      this.setComponentFill(GridBagConstraints.HORIZONTAL);
    }
    else {
      this.setComponentFill(GridBagConstraints.NONE);
    }
    ((JTextField) this.getTextComponent()).setColumns(columns);
  }

  public static void main(String[] values) {
    LookAndFeel.setLookAndFeel();

    TextField textField = new TextField("label", "Here is some text", 30);
    textField.setLayout(Field.LAYOUT_LABEL_ON_TOP);

    JFrame frame = new JFrame();
    frame.getContentPane().add(textField);
    frame.pack();
    frame.setVisible(true);
  }
}
