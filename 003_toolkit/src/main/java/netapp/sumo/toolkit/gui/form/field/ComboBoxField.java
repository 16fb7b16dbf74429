package netapp.sumo.toolkit.gui.form.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Non-editable drop-down list.
 */
public class ComboBoxField extends Field {
  private JComboBox _comboBox;

  /**
   * @param label      the name for the field, or null for none.
   * @param items      the choices; null gives an empty list.
   * @param selected   the choice selected at first: null selects nothing, and a value not among
   *                   the items leaves the first item selected.
   */
  public ComboBoxField(String label, Object[] items, Object selected) {
    _comboBox = (items == null) ? new JComboBox() : new JComboBox(items);
    _comboBox.setEditable(false);
    _comboBox.setSelectedItem(selected);
    // Registered after the first selection, so only later changes notify listeners.
    _comboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ComboBoxField.this.fireChanged();
      }
    });

    this.setLabel(label);
    this.setComponent(_comboBox);
  }

  public Object getSelectedItem() {
    return _comboBox.getSelectedItem();
  }

  public void setSelectedItem(Object item) {
    _comboBox.setSelectedItem(item);
  }
}
