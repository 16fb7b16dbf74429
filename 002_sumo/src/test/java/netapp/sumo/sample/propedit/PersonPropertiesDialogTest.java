/*
 * Opens the person dialog and checks that a failed save commits nothing, and that a later save
 * writes the typed name and the untouched fields.
 */
package netapp.sumo.sample.propedit;

import static netapp.sumo.sample.Swing.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jgoodies.binding.adapter.Bindings;

import javax.swing.JTextField;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.validate.ValidationException;

import org.junit.jupiter.api.Test;

class PersonPropertiesDialogTest {

    @Test
    void savingValidatesAllThenCommitsAll() throws Exception {
        LookAndFeel.setLookAndFeel();
        Person person = new Person();
        PersonPropertiesDialog dialog = new PersonPropertiesDialog( new SDummyFrame(), person);
        // The modal display would block the test, so it runs on its own thread while find polls
        // for the field.
        new Thread( dialog::display).start(); // modal: returns when the dialog closes
        JTextField name = ( JTextField)find( dialog.getContentPane(), JTextField.class, null);

        assertEquals( "Please enter a first name.",
            assertThrows( ValidationException.class, dialog::saveSettings).getMessage());
        // Shoe size is still null although a save later gives "7", so validation failed before any
        // field was committed.
        assertNull( person.getShoeSize());

        name.setText( "Bea");
        // Without this the field's text has not reached the bound model and saving would fail
        // again.
        Bindings.commitImmediately(); // as when the field loses the focus
        dialog.saveSettings();
        dialog.dispose();
        assertEquals( "Bea", person.getFirstName());
        // The test never sets shoe size or hand, so these values come from the dialog's own
        // defaults.
        assertEquals( "7", person.getShoeSize());
        assertEquals( Person.PREFERRED_HAND_RIGHT, person.getPreferredHand());
    }
}
