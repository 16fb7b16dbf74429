/*
 * Walks the person wizard with its own buttons: the first name page rejects an empty name, the
 * summary page follows a change made after going back, and Commit writes all three values to the
 * person. Each click waits for the expected page, since pages change on the wizard's own thread.
 */
package netapp.sumo.sample.propedit.wizard;

import static netapp.sumo.sample.Swing.click;
import static netapp.sumo.sample.Swing.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.binding.adapter.Bindings;

import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import netapp.sumo.sample.propedit.Person;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

import org.junit.jupiter.api.Test;

class PersonWizardTest
{
    @Test
    void pagesInOrderCommitThePerson() throws Exception
    {
        LookAndFeel.setLookAndFeel();
        PersonWizard wizard = new PersonWizard(new SDummyFrame());
        wizard.setVisible(true);
        WizardPage page = click(wizard, "Next >", FirstNamePage.class);
        // onNext is called directly, so the failed validation is checked while the page stays
        // shown.
        assertEquals("Please enter a first name.", assertThrows(ValidationException.class, page::onNext).getMessage());
        JTextField name = (JTextField)find(page, JTextField.class, null);
        name.setText("Ann");
        // Commits the typed name to the model before the next page reads it.
        Bindings.commitImmediately(); // as when the field loses the focus

        page = click(wizard, "Next >", ShoeSizePage.class);
        ((JComboBox)find(page, JComboBox.class, null)).setSelectedItem("9");
        click(wizard, "Next >", PreferredHandPage.class);
        // The summary pane is found once and read again later, so the test relies on the commit
        // page keeping the same pane.
        JEditorPane summary = (JEditorPane)find(click(wizard, "Next >", CommitPage.class), JEditorPane.class, null);
        // Right hand is the default, since no hand was chosen yet.
        assertTrue(summary.getDocument().getText(0, summary.getDocument().getLength()).contains("Preferred Hand:right hand"));

        // back to the hand page: the summary follows the change
        page = click(wizard, "< Back", PreferredHandPage.class);
        // The first radio button's grandparent holds one panel per hand, and index 1 is the choice
        // the later assertion shows to be the left hand.
        Container hands = find(page, JRadioButton.class, null).getParent().getParent();
        ((JRadioButton)find((Container)hands.getComponent(1), JRadioButton.class, null)).doClick();
        click(wizard, "Next >", CommitPage.class);
        assertTrue(summary.getDocument().getText(0, summary.getDocument().getLength())
            .contains("First Name:Ann\nShoe Size:9\nPreferred Hand:left hand"));

        // Only after Commit does the person hold the values.
        click(wizard, "Commit", FinishPage.class);
        Person person = wizard.getPerson();
        assertEquals("Ann", person.getFirstName());
        assertEquals("9", person.getShoeSize());
        assertEquals(Person.PREFERRED_HAND_LEFT, person.getPreferredHand());
    }
}
