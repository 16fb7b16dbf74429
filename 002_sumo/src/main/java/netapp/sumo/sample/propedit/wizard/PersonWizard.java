/*
 * Runs a person wizard whose pages go welcome, first name, shoe size, preferred hand, commit and
 * finish. It owns one Person and builds each property editor lazily on first request, passing that
 * same Person to every editor. Pages reach the editors through these getters, so the data pages
 * and the commit page all work on the same objects. main sets the look and feel and opens the
 * wizard over a dummy parent frame.
 */
package netapp.sumo.sample.propedit.wizard;

import netapp.sumo.sample.propedit.Person;
import netapp.sumo.sample.propedit.property.FirstNameProperty;
import netapp.sumo.sample.propedit.property.PreferredHandProperty;
import netapp.sumo.sample.propedit.property.ShoeSizeProperty;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;

public class PersonWizard extends Wizard
{
    /**
     * Created with the wizard and never replaced, so getPerson returns the object the editors were
     * built on.
     */
    private Person _person = new Person();
    private FirstNameProperty _firstNameProperty;
    private ShoeSizeProperty _shoeSizeProperty;
    private PreferredHandProperty _preferredHandProperty;
    
    
    public PersonWizard(SFrame parent)
    {
        super(parent, null, false);
    }
    
    
    public String getTitle()
    {
        return "Person Wizard";
    }
    
    
    public WelcomeWizardPage getWelcomeWizardPage()
    {
        return new WelcomePage();
    }
    
    
    public FinishWizardPage getFinishWizardPage()
    {
        return new FinishPage();
    }
    
    
    public FirstNameProperty getFirstNameProperty()
    {
        // Created on the first call only; later calls return the same editor, so its value
        // survives moving between pages.
        if (_firstNameProperty == null)
        {
            _firstNameProperty = new FirstNameProperty(_person);
        }
        return _firstNameProperty;
    }
    
    
    public ShoeSizeProperty getShoeSizeProperty()
    {
        if (_shoeSizeProperty == null)
        {
            _shoeSizeProperty = new ShoeSizeProperty(_person);
        }
        return _shoeSizeProperty;
    }
    
    
    public PreferredHandProperty getPreferredHandProperty()
    {
        if (_preferredHandProperty == null)
        {
            _preferredHandProperty = new PreferredHandProperty(_person);
        }
        return _preferredHandProperty;
    }
    
    
    public Person getPerson()
    {
        return _person;
    }
    
    
    public static void main(String[] args)
    {
        LookAndFeel.setLookAndFeel();
        SDummyFrame dummyFrame = new SDummyFrame();
        new PersonWizard(dummyFrame).setVisible(true);
    }
}
