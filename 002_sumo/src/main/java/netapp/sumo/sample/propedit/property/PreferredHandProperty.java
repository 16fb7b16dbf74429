/*
 * Edits the preferred-hand property as two radio buttons that share the inherited valueModel, each
 * storing its own key string when chosen. The constructor seeds the right-hand key when the value
 * is null, so a new person starts with the right-hand button selected and the summary reads right
 * hand.
 */
package netapp.sumo.sample.propedit.property;

import netapp.sumo.sample.propedit.Person;
import netapp.sumo.sample.propedit.PropertyEditor;
import netapp.sumo.toolkit.gui.form.FormSectionPanel;
import netapp.sumo.toolkit.gui.form.GridPanel;

public class PreferredHandProperty extends PropertyEditor
{
    public PreferredHandProperty(Person person)
    {
        super(person, "preferredHand");
        
        // Preset value
        if (valueModel.getValue() == null)
        {
            valueModel.setValue("preferredHandRight");
        }
    }
    
    
    public FormSectionPanel getEditor()
    {
        FormSectionPanel sectionPanel = getWizardEditor();
        sectionPanel.setTitle("Preferred Hand");
        return sectionPanel;
    }
    
    
    public FormSectionPanel getWizardEditor()
    {
        FormSectionPanel sectionPanel = new FormSectionPanel();
        sectionPanel.setDescription("Select the person's preferred hand.");
        GridPanel hands = new GridPanel();
        hands.setOpaque(false);
        // Choosing a button writes its key, "preferredHandRight" or "preferredHandLeft", into
        // valueModel; the first text becomes the button label and the second is placed on the row
        // below it.
        hands.add(FormComponentFactory.createRadioButtonField(valueModel, "preferredHandRight", "Right hand", "The person uses their right hand for most activities."));
        hands.add(FormComponentFactory.createRadioButtonField(valueModel, "preferredHandLeft", "Left hand", "The person users their left hand for most activites."));
        sectionPanel.setContents(hands);
        return sectionPanel;
    }
    
    
    public String getChangeDescription()
    {
        // Starts from the left-hand text and switches only when the check below matches the
        // right-hand key.
        String preferredHand = "left hand";
        if (valueModel.getValue() == "preferredHandRight")
        {
            preferredHand = "right hand";
        }
        return new StringBuffer().append("Preferred Hand:").append(preferredHand).toString();
    }
}
