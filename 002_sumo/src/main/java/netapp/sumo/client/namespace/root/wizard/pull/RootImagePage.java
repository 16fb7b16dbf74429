/*
 * Shows the namespace tree pane that RootListPage stored on the wizard, then moves on to
 * CommitPage. getPageContent builds an empty holder panel, and onEntry places the current pane
 * into it.
 */
package netapp.sumo.client.namespace.root.wizard.pull;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

class RootImagePage extends BasePage {
    private static final String PAGE_TITLE  = "Root Image";
    private static final String ROOT_LIST_LABEL = "Namespace";
    private static final String ROOT_LIST_DESC  =
	"Browse the tree to view the namespace image existing on the " +
	"namspace server. Click on 'Next' to continue.";
  
    private JScrollPane	_rootImagePane;
    private JPanel _imagePanel;
   
    public String getTitle() {
        return PAGE_TITLE;
    }
    
    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getRootImageRow());
        panel.finish();
        return panel;
    }
    
    public void onEntry(){
	// Removing the earlier pane matters on re-entry. Without it, going Back and choosing another
	// root would stack a second tree next to the first.
	if(_rootImagePane != null){
	    _imagePanel.remove(_rootImagePane);
	}
	// This relies on RootListPage.onNext having stored the pane before returning this page.
	_rootImagePane = ((RootImportWizard)getWizard()).getImagePane();
	// Each pane is given a fixed preferred size of 400 by 160 pixels before it is added.
	_rootImagePane.setPreferredSize(new Dimension(400,160));
	_imagePanel.add(_rootImagePane);
    }

    public WizardPage onNext() throws ValidationException {
        return new CommitPage();
    }

    private FormRow getRootImageRow() {    
	FormRow row = new FormRow();    
	row.setTitle(ROOT_LIST_LABEL);
	row.setDescription(ROOT_LIST_DESC);
	// Created only here, so getPageContent must run before onEntry touches this panel.
	_imagePanel = new JPanel();
	_imagePanel.setBackground(Wizard.WIZARD_BEIGE);
	row.addComponent(_imagePanel);
	return row;
    }
}
