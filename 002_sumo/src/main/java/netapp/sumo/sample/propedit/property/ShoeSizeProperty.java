/*
 * Edits shoe size with a combo box that the factory keeps in step with the inherited valueModel in
 * both directions, and reports the chosen size for the summary page.
 */
package netapp.sumo.sample.propedit.property;

import javax.swing.JComboBox;

import netapp.sumo.sample.propedit.Person;
import netapp.sumo.sample.propedit.PropertyEditor;
import netapp.sumo.toolkit.gui.form.FormSectionPanel;

public class ShoeSizeProperty extends PropertyEditor
{
    public ShoeSizeProperty(Person person)
    {
        super(person, "shoeSize");
        
        // Preset value
        if (valueModel.getValue() == null)
        {
            // Seeds "7", the first combo item, so the combo box opens with a value already
            // selected.
            valueModel.setValue("7");
        }
    }
    
    
    public FormSectionPanel getEditor()
    {
        FormSectionPanel sectionPanel = getWizardEditor();
        sectionPanel.setTitle("Shoe Size");
        return sectionPanel;
    }
    
    
    public FormSectionPanel getWizardEditor()
    {
        // The sizes are strings, so the stored value is a String such as "9" rather than a number.
        String[] items = new String[] {"7", "8", "9", "10", "11", "12", "18"};
        JComboBox comboBox = FormComponentFactory.createComboBox(items, valueModel);
        
        FormSectionPanel sectionPanel = new FormSectionPanel();
        sectionPanel.setDescription("Select the person's shoe size. ");
        sectionPanel.setContents(comboBox);
        return sectionPanel;
    }
    
    
    public String getChangeDescription()
    {
        return new StringBuffer().append("Shoe Size:").append(valueModel.getValue()).toString();
    }
}
