/*
 * Wraps a JSpinner and forwards two kinds of change to the field's listeners: committed model
 * values and each edit of the editor's text, so one user step can notify more than once. The
 * editor cast requires the spinner's editor to be a JSpinner.DefaultEditor.
 */
package netapp.sumo.toolkit.gui.form.field;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SpinnerField extends Field {
  private JSpinner _spinnerField;

  public SpinnerField(String label, SpinnerModel model) {
    _spinnerField = new JSpinner(model);
    _spinnerField.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent changeEvent) {
        SpinnerField.this.fireChanged();
      }
    });

    ((JSpinner.DefaultEditor) _spinnerField.getEditor()).getTextField().getDocument().addDocumentListener(new DocumentListener() {
      public void changedUpdate(DocumentEvent documentEvent) {
      }

      public void insertUpdate(DocumentEvent documentEvent) {
        SpinnerField.this.fireChanged();
      }

      public void removeUpdate(DocumentEvent documentEvent) {
        SpinnerField.this.fireChanged();
      }
    });

    this.setLabel(label);
    this.setComponent(_spinnerField);
  }

  public SpinnerModel getModel() {
    return _spinnerField.getModel();
  }

  /**
   * Returns the committed model value as text, so digits typed but not yet committed are not
   * reflected; a null model value fails here.
   */
  public String getValue() {
    return _spinnerField.getValue().toString();
  }
}
