/*
 * Collects the UNC path of the share that will hold a new DFS root, checks it, and moves on to the
 * root-type page. onNext rejects blank or non-UNC text and splits the path into server and share
 * tokens. It then asks DFM whether the share is offline, and only after all checks pass does it
 * write both names onto the root returned by getRoot(). The Browse button reaches actionPerformed,
 * which fills the text field from a share chooser.
 */
package netapp.sumo.client.namespace.root.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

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
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

class SharePage extends BasePage implements ActionListener{
	
	/**
	 * Both names are filled in by onNext's tokenizer and kept as fields, so a later call starts
	 * from the values of the previous one.
	 */
	private String serverName="";
	private String shareName="";
    private static final String PAGE_TITLE        = "Enter the share for the DFS root";
    private static final String SHARE_NAME_LABEL  = "Share Path";
    private static final String SHARE_NAME_DESC   =
        "Enter the UNC path of the share for this DFS root.\n" +
        "You can either type the complete UNC path or choose a path by " +
        "clicking the 'Browse' button.";
        
    private BrowseTextField _shareField;
    
    public String getTitle() {
        return PAGE_TITLE;
    }
    
    public JPanel getPageContent() {
        FormRowPanel panel =  new FormRowPanel();
        panel.addFormRow(getShareRow());
        panel.finish();
        return panel;
    }
    
    public void onEntry(){}
    
    public WizardPage onNext() throws ValidationException {
        String sharePath = _shareField.getText().trim();
        if (Validate.isNullOrBlank(sharePath)) {
            throw new ValidationException("You must enter a valid value for '" +
                                          SHARE_NAME_LABEL + "'");
        }
        if(!Target.validateUNCPath(sharePath)){
        	throw new ValidationException("Share Path should be a valid UNC Path.");
        }
        //Extract the server name and the share name from the UNC path
    	StringTokenizer serverNameParser = new StringTokenizer(sharePath,"\\\\");
    	// The delimiter set holds only the backslash, so runs of backslashes are skipped. For
    	// \\filer1\share1 the first token "filer1" becomes serverName, and the inner loop takes
    	// the rest. Here that is "share1", which leaves tokenCount 1, and 1 < countTokens() = 0 is
    	// false, so the loops end. A deeper path such as \\filer1\dir\sub leaves shareName as the
    	// last token, "sub".
    	while(serverNameParser.hasMoreTokens()){
    		serverName = serverNameParser.nextToken();
    		int tokenCount = 0;
    		while(tokenCount < serverNameParser.countTokens()){
    		    while(serverNameParser.hasMoreTokens()){
    		        shareName = serverNameParser.nextToken();
    		        tokenCount++;
    		    }
    		}
    	}
    	// Check if this share is offline
    	try{
	    	// The server name parsed above is passed along with the full path. Any NaException is
	    	// rethrown as a ValidationException so the DFM error text is reported as a page error.
	    	Target trgt = Target.checkHealth(Sumo.getCurrentDFM(), 
				    	              true,
				    	              sharePath,
				    	              serverName);
    		if(trgt.isOffline()){
	    		throw new ValidationException("The share '"+sharePath+"' is offline. \n" +
	    									  "You cannot create a namespace using this target path.");
	    	}    	
    	}catch(NaException nae){
    		throw new ValidationException(nae.getMessage());
    	}
    	
    	// The root is only updated here, after syntax, parsing and the offline check have all
    	// passed.
    	this.getRoot().setServerName(serverName);
    	this.getRoot().setShareName(shareName);
        return new RootTypePage();
    }
    

    private FormRow getShareRow() {
        FormRow row = new FormRow();
        row.setDescription(SHARE_NAME_DESC);
        row.setTitle(SHARE_NAME_LABEL);
        // Passing this page as the listener routes the field's Browse button to actionPerformed.
        _shareField = new BrowseTextField(null, "", 0, this);
        row.addComponent(_shareField);
        return row;
    }

	/**
	 * The chooser is scoped to the root's parent server, cast to DFM. A null result leaves the
	 * typed text untouched.
	 */
	public void actionPerformed(ActionEvent e) {
        // Display the dialog, and put the path into the text field if a
        //   share is chosen.
        String server = PathChooser.showShareChooser(
									null,
									(DFM)(getRoot().getParentServer()));
        if (server != null) {
            _shareField.setText(server);
        }
	}
}
