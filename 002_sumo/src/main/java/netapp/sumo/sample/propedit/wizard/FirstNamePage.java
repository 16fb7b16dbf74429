/*
 * First data page: shows the first-name editor from the wizard's shared property, and moves to the
 * shoe size page only when that property's validate call returns without throwing. Because the
 * property comes from the wizard, a typed value is kept when the user comes back.
 */
package netapp.sumo.sample.propedit.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

public class FirstNamePage extends DataCollectionWizardPage
{
    public String getTitle()
    {
        return "Enter the first name.";
    }
    
    
    public void onEntry()
    {
    }
    
    
    public JPanel getPageContent()
    {
        // Each call builds a new panel bound to the same stored value.
        return ((PersonWizard)getWizard()).getFirstNameProperty().getWizardEditor();
    }
    
    
    public WizardPage onNext() throws ValidationException
    {
        ((PersonWizard)getWizard()).getFirstNameProperty().validate();
        return new ShoeSizePage();
    }
}
