/*
 * Edits a Person in a tabbed dialog with a single "General" tab. The constructor creates three
 * property objects that all share the given Person, and display places their editors on one
 * FormPanel before showing the dialog. saveSettings validates every property first and only then
 * commits them, then prints the resulting Person values. main opens the dialog on a new Person.
 */
package netapp.sumo.sample.propedit;

import javax.swing.JFrame;

import netapp.sumo.sample.propedit.property.FirstNameProperty;
import netapp.sumo.sample.propedit.property.PreferredHandProperty;
import netapp.sumo.sample.propedit.property.ShoeSizeProperty;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.validate.ValidationException;

public class PersonPropertiesDialog extends TabbedOCADialog {

    private Person _person;

    private FirstNameProperty _firstNameProperty;
    private ShoeSizeProperty _shoeSizeProperty;
    private PreferredHandProperty _preferredHandProperty;

    PersonPropertiesDialog( JFrame parent, Person person) {
        super( parent);

        _person = person;

        // All three properties are given the same Person, so each one commits into the same
        // object.
        _firstNameProperty = new FirstNameProperty( _person);
        _shoeSizeProperty = new ShoeSizeProperty( _person);
        _preferredHandProperty = new PreferredHandProperty( _person);
    }

    public String getDialogTitle () { return "Person Properties"; }

    public void display() {
        FormPanel generalPanel = new FormPanel();
        // Editors appear top to bottom in this order.
        generalPanel.add( _firstNameProperty.getEditor());
        generalPanel.add( _shoeSizeProperty.getEditor());
        generalPanel.add( _preferredHandProperty.getEditor());
        addTab( "General", generalPanel);
        // The tab is added before the dialog is made visible.
        setVisible(true);
    }

    public void saveSettings() 
        throws ValidationException
    {
        // All validations run before any commit. If one throws ValidationException, none of the
        // commit calls runs.
        _firstNameProperty.validate();
        _shoeSizeProperty.validate();
        _preferredHandProperty.validate();

        _firstNameProperty.commit();
        _shoeSizeProperty.commit();
        _preferredHandProperty.commit();

        // These are read back from the Person after committing, so they show the values actually
        // written.
        System.out.println( "first name = " + _person.getFirstName());
        System.out.println( "shoe size = " + _person.getShoeSize());
        System.out.println( "preferred hand = " + _person.getPreferredHand());
    }

    public static void main( String args[]) { 
        LookAndFeel.setLookAndFeel();
        // SDummyFrame serves as the parent frame, because the dialog needs a JFrame.
        SDummyFrame frame = new SDummyFrame();
        PersonPropertiesDialog dialog = new PersonPropertiesDialog( frame, new Person());
        dialog.setSize( 400, 500);
        dialog.display();
    }
}


////////////////////////////////////////////////////////////////////////////////////////////////////
// EOF
////////////////////////////////////////////////////////////////////////////////////////////////////
