/*
 * Shows the shoe-size combo box from the wizard's shared property and, once validate returns
 * without throwing, moves on to the preferred-hand page.
 */
package netapp.sumo.sample.propedit.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

public class ShoeSizePage extends DataCollectionWizardPage
{
    public String getTitle()
    {
        return "Enter the person's shoe size.";
    }
    
    
    public void onEntry()
    {
    }
    
    
    public JPanel getPageContent()
    {
        // A new panel is built on each call but still shows the stored size.
        return ((PersonWizard)getWizard()).getShoeSizeProperty().getWizardEditor();
    }
    
    
    public WizardPage onNext() throws ValidationException
    {
        ((PersonWizard)getWizard()).getShoeSizeProperty().validate();
        return new PreferredHandPage();
    }
}
