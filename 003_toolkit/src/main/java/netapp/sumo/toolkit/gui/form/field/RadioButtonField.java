/*
 * Puts a JRadioButton into a ComponentFirstField and registers it with the caller's ButtonGroup,
 * which must not be null.
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RadioButtonField extends ComponentFirstField {
  private JRadioButton _radioButton = new JRadioButton();

  public RadioButtonField(String label, boolean selected, ButtonGroup group) {
    _radioButton.setOpaque(false);
    _radioButton.setSelected(selected);
    group.add(_radioButton);

    // Action events come from clicks on this button, not from setSelected or from being deselected
    // when another button in the group is picked. Listeners therefore hear only this button being
    // chosen.
    _radioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        RadioButtonField.this.fireChanged();
      }
    });

    this.setLabel(label);
    this.setComponent(_radioButton);
  }

  public void setSelected(boolean selected) {
    _radioButton.setSelected(selected);
  }

  public boolean isSelected() {
    return _radioButton.isSelected();
  }

  public void setMnemonic(int mnemonic) {
    _radioButton.setMnemonic(mnemonic);
  }
}
