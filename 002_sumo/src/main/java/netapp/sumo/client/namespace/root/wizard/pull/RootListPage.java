/*
 * Lets the user pick one of the root names that ServerPage fetched. Then, on Next, it loads that
 * root's image tree from the server. The tree pane is stored on RootImportWizard for RootImagePage
 * to show, and failures keep the user on this page with the root name in the message.
 */
package netapp.sumo.client.namespace.root.wizard.pull;

import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.root.RootSynchronizeWindow;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

class RootListPage extends BasePage {
    private static final String PAGE_TITLE        = 	
	"Select the namespace that you wish to import";
    private static final String ROOT_LIST_LABEL	  = "Namespace";
    private static final String ROOT_LIST_DESC	  = 
	"The following is the list of namespaces currently hosted on the server. " +
	"Select the namespace that you wish to import.";
  
    private JComboBox _rootField;
   
    public String getTitle() {
        return PAGE_TITLE;
    }
    
    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getRootsRow());
        panel.finish();
        return panel;
    }
    
    public void onEntry(){
	// The list is rebuilt on each entry from the set stored on the wizard. If the user goes Back
	// and enters a new server, its roots replace the old ones.
	_rootField.removeAllItems();
	TreeSet _roots = ((RootImportWizard)getWizard()).getRoots();
	// The TreeSet is copied into a Vector in its sorted order, so the combo box lists names
	// alphabetically by natural ordering.
	DefaultComboBoxModel rootBoxModel = new DefaultComboBoxModel(new Vector(_roots));
	_rootField.setModel(rootBoxModel);
    }

    public WizardPage onNext() throws ValidationException {
	// The selection is null when the list is empty.
	String rootName = (String)_rootField.getSelectedItem();
        // The name goes onto the shared root first, because the image lookup below reads the
        // root's full name.
        getRoot().setName(rootName);
	//get root image which is going to be displayed
	JScrollPane _imagePane;
	try{
	    _imagePane = RootSynchronizeWindow.getServerImageTree(
		((RootImportWizard)getWizard()).getRoot().getFullName(),
		Sumo.getCurrentDFM());
	}catch(ValidationException e){
	    throw new ValidationException("Unable to get the image of namespace '" +
		((RootImportWizard)getWizard()).getRoot().getName()+
		"'.\n"+e.getMessage());
	}catch(NaException nae){
	    throw new ValidationException("Unable to get the image of namespace '" +
			    ((RootImportWizard)getWizard()).getRoot().getName()+
			    "'.\n"+nae.getMessage());
	}
	((RootImportWizard)getWizard()).setImagePane(_imagePane);
        return new RootImagePage();
    }

    private FormRow getRootsRow() {    
        FormRow row = new FormRow();    
        row.setTitle(ROOT_LIST_LABEL);
        row.setDescription(ROOT_LIST_DESC);
        _rootField = new JComboBox();
        row.addComponent(_rootField);
        return row;
    }
}
