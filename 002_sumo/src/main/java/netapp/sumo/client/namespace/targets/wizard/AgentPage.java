/*
 * Collects the name of a host agent, checks through the current DFM that the host exists and
 * reports itself as an agent, then stores the name on the wizard's shared Target and moves on to
 * the commit page. The details page sends the wizard here when the server page found no host, or
 * found one that is neither filer nor agent. The text field is built in getPageContent, so that
 * must run before onNext reads it.
 */
package netapp.sumo.client.namespace.targets.wizard;

import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;

/**
 * The wizard pane that gets the host agent name for non-filers
 */
class AgentPage extends BasePage {

    private static final String PAGE_TITLE = "Enter the NetApp Host Agent";
    private static final String AGENT_NAME_LABEL = "Agent Name or Address";
    private static final String AGENT_NAME_DESC = "If the server is a Windows server, enter the name or address of a NetApp Host " +
                                            "Agent running in the same domain as the server.";

    private TextField _agentField;

    public String getTitle() { return PAGE_TITLE; }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getAgentRow());
        panel.setOpaque(false);
        panel.finish();
        return panel;
    }

    public void onEntry() { }

    /**
     * Checks run in order: blank input, unknown host, then wrong host type. Each failure throws
     * ValidationException, so setAgentName is reached only when every check passes.
     */
    public WizardPage onNext() throws ValidationException {
        // Trimming keeps surrounding spaces out of both the lookup and the stored name.
        String agent = _agentField.getText().trim();
        if (Validate.isNullOrBlank(agent)) {
            throw new ValidationException("You must enter a value for '" + AGENT_NAME_LABEL + "'");
        }

        try {
            Sumo.getSumo();
            Host host = validateHost(Sumo.getCurrentDFM(), agent);
            if (!host.isAgent()) {
                throw new ValidationException("Host '" + agent + "' is not an agent" +
                                            " (DFM reports that it has type '" + host.getType() + "')");
            }
        }
        catch (HostUnknownToDFMException e) {
            // Unknown-host failures, including an NaException wrapped by validateHost, become a
            // ValidationException carrying the same message.
            throw new ValidationException(e.getMessage());
        }
        
        getShare().setAgentName(agent);

        return new ShareCommitPage();
    }

    private FormRow getAgentRow() {
        FormRow row = new FormRow();
        row.setTitle(AGENT_NAME_LABEL);
        row.setDescription(AGENT_NAME_DESC);
        // The field is kept in a member because onNext reads it later.
        _agentField = new TextField();
        _agentField.setColumns(10);
        row.addComponent(_agentField);
        return row;
    }

}
