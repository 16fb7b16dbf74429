/*
 * Binds the person's first name to a 30-column text field through the inherited valueModel, and
 * supplies the editor panels and summary text that the wizard pages use. getEditor reuses
 * getWizardEditor and only adds a title, so both panels share one setup.
 */
package netapp.sumo.sample.propedit.property;

import javax.swing.JTextField;

import netapp.sumo.sample.propedit.Person;
import netapp.sumo.sample.propedit.PropertyEditor;
import netapp.sumo.toolkit.gui.form.FormSectionPanel;

public class FirstNameProperty extends PropertyEditor
{
    public FirstNameProperty(Person person)
    {
        super(person, "firstName");
    }
    
    
    public FormSectionPanel getEditor()
    {
        FormSectionPanel sectionPanel = getWizardEditor();
        sectionPanel.setTitle("First Name");
        return sectionPanel;
    }
    
    
    public FormSectionPanel getWizardEditor()
    {
        JTextField textField = FormComponentFactory.createTextField(valueModel);
        textField.setColumns(30);
        FormSectionPanel sectionPanel = new FormSectionPanel();
        sectionPanel.setDescription("Enter the person's first name.");
        sectionPanel.setContents(textField);
        return sectionPanel;
    }
    
    
    public String getChangeDescription()
    {
        // Gives "First Name:" followed by the current value with no space between them, for
        // example "First Name:Jo"; a null value appends the text null.
        return new StringBuffer().append("First Name:").append(valueModel.getValue()).toString();
    }
}
