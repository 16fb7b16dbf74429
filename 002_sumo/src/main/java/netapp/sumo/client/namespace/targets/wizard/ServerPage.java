/*
 * Asks for the server name, either typed or picked through a chooser, and on Next looks it up
 * through the current DFM. A known host that is a filer or agent is stored on the wizard for the
 * details page. An unknown host is let through and leaves the stored server null, which later
 * sends the wizard to the agent page. In both cases the typed name becomes the Target's host name,
 * and any earlier agent name is cleared.
 */
package netapp.sumo.client.namespace.targets.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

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

/**
 * The wizard page that selects a windows server (filer or windows)
 */
class ServerPage extends BasePage implements ActionListener {
    
    private static final String PAGE_TITLE = "Enter the name of the server";
    private static final String SERVER_NAME_LABEL = "Server Name";
    private static final String SERVER_NAME_DESC = "Enter the name or address of the server where the share lives.\n" +
                                            "Example: fileserv.example.com";

    private BrowseTextField _serverField;

    public String getTitle() { return PAGE_TITLE; }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getServerRow());
        panel.finish();
        return panel;
    }

    public void onEntry() { }

    public WizardPage onNext() throws ValidationException {
        String server = _serverField.getText().trim();
        if (Validate.isNullOrBlank(server)) {
            throw new ValidationException("You must enter a value for '" + SERVER_NAME_LABEL + "'");
        }
        
        ((ShareAddWizard)getWizard()).setServer(null);
        // The stored server was reset to null just above, so an unknown host never leaves a server
        // from an earlier visit in place.
        try {
            Sumo.getSumo();
            Host host = validateHost(Sumo.getCurrentDFM(), server);
            // A known host of some other type is rejected here, unlike an unknown host, which
            // passes through the catch below.
            if (! (host.isFiler() || host.isAgent())) {
                throw new ValidationException("Server '" + server + "' is neither a filer nor agent" +
                                            " (DFM reports that it has type '" + host.getType() + "')");
            }
            
            //
            // Save the host
            //
            ((ShareAddWizard)getWizard()).setServer(host);
        }
        catch (HostUnknownToDFMException e) {
            // let this one pass
        }
        
        //
        // Save the hostname
        //
        getShare().setHostName(server);
        // Clearing the agent name drops one set on an earlier pass through the agent page. The
        // commit summary then lists an agent only if that page is completed again.
        getShare().setAgentName(null);
        
        return new ShareDetailsPage();
    }

    private FormRow getServerRow() {
        FormRow row = new FormRow();
        row.setDescription(SERVER_NAME_DESC);
        row.setTitle(SERVER_NAME_LABEL);
        // The page is passed in as the listener, so the field's browse action runs
        // actionPerformed.
        _serverField = new BrowseTextField(null, "", 0, this);
        row.addComponent(_serverField);
        return row;
    }

    public void actionPerformed(ActionEvent event) {
        // A null result from the chooser leaves the field's text unchanged.
        String host = PathChooser.showServerChooser(null, Sumo.getCurrentDFM());
        if (host != null) { _serverField.setText(host); }
    }

}
