/*
 * Final confirmation page of the root import wizard. On entry it renders an HTML summary from the
 * root and host that earlier pages stored on RootImportWizard. On Commit it pulls the root from
 * the DFS server into DFM, refreshes the namespaces model, and hands a success message to a
 * FinishPage.
 */
package netapp.sumo.client.namespace.root.wizard.pull;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

class CommitPage extends CommitWizardPage {

    // Text area showing the summary of the import
    private WizardTextPanel _textPanel;
    
    private static final String PAGE_TITLE =  "Importing DFS Root"; 
    private static final String PAGE_SUMMARY =
    	"Below is a summary of your changes<br><br>"+
	"Importing DFS Root: ";
    private static final String PAGE_SUMMARY_END =
	"To close this wizard and apply changes, click Commit.";
   
    public String getTitle() {
        return PAGE_TITLE;
    }
    
    public JPanel getPageContent() {
        // The panel starts empty and is only filled in onEntry, so getPageContent must have run
        // before onEntry.
        _textPanel =  new WizardTextPanel("");
        return _textPanel;
    }
    
    public void onEntry() {
        // Rebuilt on every entry, so going Back and picking another root or server updates the
        // summary.
        _textPanel.setText(getDFSRootImportSummary());
    }
    
    private String getDFSRootImportSummary() {
        Root root = ((RootImportWizard)getWizard()).getRoot();
	//server hosting the selected root, null if unknown to DFM
	Host server = ((RootImportWizard)getWizard()).getServer();
        StringBuffer b = new StringBuffer();
        b.append(PAGE_SUMMARY);

	//summary page
	b.append("<ul>");
	// The root name is SGML-encoded because the panel text is HTML markup; the server name is
	// appended as is.
	b.append(new StringBuffer().append("<li> ").
		append(SGML.encode(root.getName())).toString());
	// ServerPage clears the server and only sets it for a host DFM knows, so the hosting line is
	// left out for hosts unknown to DFM.
	if (server != null) {
	    b.append(new StringBuffer().append("<li> hosted on DFS server : ").
		    append(server.getName()).toString());
	}
	b.append("</ul>");
        
        b.append("<br> <br>");
        b.append(PAGE_SUMMARY_END);
        return b.toString();
    }

    public WizardPage onNext() throws ValidationException {
	Root r = ((RootImportWizard)getWizard()).getRoot();
	try{
	    // The root is identified by its full name. On failure the NaException text is wrapped in a
	    // ValidationException, and the refresh and finish page below are skipped.
	    Root.pullRootFromDFSServer(
		r.getFullName(),
		true,
		false,
		Sumo.getCurrentDFM());
	}catch(NaException nae){
	    throw new ValidationException("Error importing DFS Root: "+
	    	nae.toString());
	}
	//refresh the namespaces model
	NamespacesModel.refresh();
        return new FinishPage("Imported new root "+SGML.encode(r.getFullName())+".");
    }
}
