/*
 * Shows the preferred-hand radio buttons from the wizard's shared property; onNext validates that
 * property and, if validate returns without throwing, leads to the commit summary page.
 */
package netapp.sumo.sample.propedit.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

public class PreferredHandPage extends DataCollectionWizardPage
{
    public String getTitle()
    {
        return "Enter the person's preferred hand.";
    }
    
    
    public void onEntry()
    {
    }
    
    
    public JPanel getPageContent()
    {
        // Each call builds a new panel on the same stored value.
        return ((PersonWizard)getWizard()).getPreferredHandProperty().getWizardEditor();
    }
    
    
    public WizardPage onNext() throws ValidationException
    {
        ((PersonWizard)getWizard()).getPreferredHandProperty().validate();
        return new CommitPage();
    }
}
