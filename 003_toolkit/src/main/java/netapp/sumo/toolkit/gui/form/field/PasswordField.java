/*
 * Wraps a JPasswordField in a Field and reports each insertion or removal in its document to the
 * field's change listeners; getPassword returns the characters as an array rather than a String.
 */
package netapp.sumo.toolkit.gui.form.field;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PasswordField extends Field {
  private JPasswordField _passwordField;

  public PasswordField(String label, String value, int columns) {
    _passwordField = new JPasswordField(value);
    _passwordField.setColumns(columns);
    _passwordField.getDocument().addDocumentListener(new DocumentListener() {
      // Attribute changes leave the password text as it was, so they are not reported.
      public void changedUpdate(DocumentEvent documentEvent) {
      }

      public void insertUpdate(DocumentEvent documentEvent) {
        PasswordField.this.fireChanged();
      }

      public void removeUpdate(DocumentEvent documentEvent) {
        PasswordField.this.fireChanged();
      }
    });
    this.setLabel(label);
    this.setComponent(_passwordField);
  }

  public void setText(String value) {
    _passwordField.setText(value);
  }

  public char[] getPassword() {
    return _passwordField.getPassword();
  }
}
