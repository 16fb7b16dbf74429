package netapp.sumo.toolkit.gui.form.field;

import javax.swing.JLabel;

/**
 * Read-only value shown beside its label.
 */
public class LabelField extends Field {
  /**
   * @param label      the name for the value, or "" for none.
   * @param value      the text shown; null shows nothing.
   */
  public LabelField(String label, String value) {
    this.setLabel(label);
    this.setComponent(new JLabel(value));
  }
}
