/*
 * First data page of the root import wizard. It takes a server name and checks it against DFM,
 * keeping the Host only when DFM knows it as a filer or agent. It then records the name on the
 * root and fetches the names of the DFS roots on that server. Those names are stored on
 * RootImportWizard for RootListPage to show.
 */
package netapp.sumo.client.namespace.root.wizard.pull;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.BrowseTextField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

class ServerPage extends BasePage implements ActionListener{
	
    private static final String PAGE_TITLE        	= 	
	"Enter the name of the server";
    private static final String SERVER_NAME_LABEL 	= "Server Name";
    private static final String SERVER_NAME_DESC  	=
        "Enter the name or address of the server where the namespace lives.\n" +
        "Example: fileserv.example.com";
        
    private BrowseTextField _serverField;
    
    public String getTitle() {
        return PAGE_TITLE;
    }
    
    public JPanel getPageContent() {
        FormRowPanel panel =  new FormRowPanel();
        panel.addFormRow(getServerRow());
        panel.finish();
        return panel;
    }
    
    public void onEntry(){}
    
    public WizardPage onNext() throws ValidationException {
        String serverName = _serverField.getText().trim();
        if (Validate.isNullOrBlank(serverName)) {
            throw new ValidationException("You must enter a value for '" +
                                          SERVER_NAME_LABEL + "'");
        }
	// Valid host?
	((RootImportWizard)getWizard()).setServer(null);
	try {
	    Sumo.getSumo();
	    Host  server = validateHost(Sumo.getCurrentDFM(), serverName);
	    // A host that DFM knows must be a filer or an agent. Any other type is rejected, and the
	    // message names the type DFM reports.
	    if(!server.isFiler() && !server.isAgent()){
		throw new ValidationException("Server '" + serverName +
		    "' is neither a filer nor agent" +
		    " (DFM reports that it has type '" +
		    server.getType() + "')");
	    }
	    //then the server must be a valid storage system, 
	    //so store the same.
	    ((RootImportWizard)getWizard()).setServer(server);
	} catch (HostUnknownToDFMException e) {
	    // server does not belong to DFM currently, continue.
	}
        // The name as typed is used from here on, not the name DFM resolved.
        getRoot().setServerName(serverName);
	//get the names of the DFS roots hosted on the server
	TreeSet _roots = new TreeSet();
	try{
	    // Failure to list roots stops the wizard on this page. The server name has already been
	    // written to the root at this point.
	    _roots = Root.getRootsFromDFSServer(serverName,Sumo.getCurrentDFM());
	}catch(NaException nae){
	    throw new ValidationException("Unable to get namespaces currently "+
		"hosted on server '"+serverName+"'.\n"+
		nae.getMessage());
	}
	((RootImportWizard)getWizard()).setRoots(_roots);
        return new RootListPage();
    }
    
    private FormRow getServerRow() {
        FormRow row = new FormRow();
        row.setDescription(SERVER_NAME_DESC);
        row.setTitle(SERVER_NAME_LABEL);
        // This page is the listener, so the Browse button calls actionPerformed.
        _serverField = new BrowseTextField(null, "", 0, this);
        row.addComponent(_serverField);
        return row;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Display the dialog, and put the name into the text field if a
        //   server is chosen.
        String server = PathChooser.showServerChooser(null, Sumo.getCurrentDFM());
        // A null result from the chooser leaves the typed name unchanged.
        if (server != null) {
            _serverField.setText(server);
        }
    }
}
