/*
 * Asks whether one link or many should be added and routes the wizard to match. The multiple
 * choice leads to NamespaceFolderPage and the single choice to LinkDetailsPage. The choice uses
 * two radio buttons in one ButtonGroup, so selecting one clears the other.
 */
package netapp.sumo.client.namespace.link.wizard;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * The quantity page is used to ask the user how many
 * links they would like to add.
 */
class LinkQuantityPage extends DataCollectionWizardPage {

    private static final String PAGE_TITLE = "Pick the number of links to add";
    private static final String INPUT_DESC = "Choose whether you would like to add a single link or multiple links during this wizard session.";
    private static final String SINGLE_LINK_DESC = "Add a single link";
    private static final String MULTI_LINK_DESC = "Add multiple links";

    private RadioButtonField _multiButton;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.setOpaque(false);
        panel.addFormRow(getInputRow());
        panel.finish();
        return panel;
    }


    public void onEntry() {
    }

    public WizardPage onNext() throws ValidationException {
        // Only the multiple button is kept in a field; because the two buttons share one group,
        // the multiple button being unselected means the single option is chosen.
        if (_multiButton.isSelected())
            return new NamespaceFolderPage();
        else
            return new LinkDetailsPage();
    }


    private FormRow getInputRow() {
        FormRow row = new FormRow();
        ButtonGroup buttonGroup = new ButtonGroup();
        // The single option starts selected, so pressing Next without changing anything adds one
        // link.
        row.addComponent(new RadioButtonField(SINGLE_LINK_DESC, true, buttonGroup));
        RadioButtonField multiButton = new RadioButtonField(MULTI_LINK_DESC, false, buttonGroup);
        row.addComponent(multiButton);
        _multiButton = multiButton;
        row.setDescription(INPUT_DESC);
        return row;
    }

}
