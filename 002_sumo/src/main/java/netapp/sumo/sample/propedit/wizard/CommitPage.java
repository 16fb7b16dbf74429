/*
 * Shows the wizard's summary page and commits the collected values when the user moves past it.
 * getPageContent creates the text panel that onEntry later fills, so it must run before onEntry.
 * onNext commits first name, shoe size and preferred hand through the wizard's shared property
 * objects, prints the person's fields to standard output, and moves to the finish page.
 */
package netapp.sumo.sample.propedit.wizard;

import javax.swing.JPanel;

import netapp.sumo.sample.propedit.Person;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

public class CommitPage extends CommitWizardPage
{
    private static final String PAGE_SUMMARY = "Below is a summary of your changes.<br><br>";
    
    // UI variables
    private WizardTextPanel _textPanel;
    
    
    public JPanel getPageContent()
    {
        _textPanel = new WizardTextPanel("");
        return _textPanel;
    }
    
    
    /**
     * Builds an HTML list with one item per property, in page order, for example "<li>Shoe
     * Size:7". It is built on each entry, so it shows the values changed after going back.
     */
    public void onEntry()
    {
        // The cast relies on this page being shown only inside a PersonWizard.
        PersonWizard wizard = (PersonWizard)getWizard();
        StringBuffer buffer = new StringBuffer();
        buffer.append(PAGE_SUMMARY);
        buffer.append("<ul>");
        
        buffer.append(new StringBuffer().append("<li>").append(wizard.getFirstNameProperty().getChangeDescription()).toString());
        buffer.append(new StringBuffer().append("<li>").append(wizard.getShoeSizeProperty().getChangeDescription()).toString());
        buffer.append(new StringBuffer().append("<li>").append(wizard.getPreferredHandProperty().getChangeDescription()).toString());
        
        buffer.append("</ul>");
        _textPanel.setText(buffer.toString());
    }
    
    
    public WizardPage onNext() throws ValidationException
    {
        PersonWizard wizard = (PersonWizard)getWizard();
        // All three commits run before the person is read, so the printed lines show the person
        // after every property has been committed.
        wizard.getFirstNameProperty().commit();
        wizard.getShoeSizeProperty().commit();
        wizard.getPreferredHandProperty().commit();
        
        // Print out the values
        Person person = wizard.getPerson();
        System.out.println(new StringBuffer().append("first name = ").append(person.getFirstName()).toString());
        System.out.println(new StringBuffer().append("shoe size = ").append(person.getShoeSize()).toString());
        System.out.println(new StringBuffer().append("preferred hand = ").append(person.getPreferredHand()).toString());
        
        return new FinishPage();
    }
}
