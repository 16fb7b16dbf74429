/*
 * Collects the name or address of the host agent that will run the SRM walk. On Next it checks
 * with the current DFM server that the host is known and is an agent. It then copies the name into
 * both the wizard's SRMPath and its Target, and runs a health check on that Target. The Target
 * already holds the UNC path entered on the target page. The Browse button fills the field from an
 * agent chooser limited to the wizard's DFM server.
 */
package netapp.sumo.client.namespace.srm.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The class <code>AgentPage</code> collects the agent name .
 */
class AgentPage extends BasePage implements ActionListener
{
	//------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------

	private static final String PAGE_TITLE = "Enter the NetApp Host Agent";

	/**
	 * Also used inside the blank-input validation message, so renaming the label changes that
	 * error text too.
	 */
	private static final String AGENT_NAME_LABEL = "Agent Name or Address";
	private static final String AGENT_NAME_DESC =
							  	"Enter the name or address of a NetApp Host Agent running on which the SRM walk has to be scheduled";

	//--------------------------------------------------------------------
	// members
	//--------------------------------------------------------------------

    /**
	 * The class <code>BrowseTextField</code> handles agent name or address .
	 */
	private BrowseTextField _agentField;

	//--------------------------------------------------------------------
	// package
	//--------------------------------------------------------------------

	/**
	 * Constructs an <code>AgentPage</code> object
	 */
	AgentPage()
	{
	}

	//--------------------------------------------------------------------
	// WizardPage
	//--------------------------------------------------------------------

	public String getTitle(){return PAGE_TITLE;}
	/**
	 * Creates _agentField through getAgentRow, so onNext and actionPerformed depend on this having
	 * run first.
	 */
	public JPanel getPageContent()
	{
		FormRowPanel panel = new FormRowPanel();
		panel.addFormRow(getAgentRow());
		panel.setOpaque(false);
		panel.finish();

		return panel;
	}
	public void onEntry()
	{
    }
	public WizardPage onNext() throws ValidationException
	{
		// Trimmed so that input made only of spaces is treated as blank and rejected below.
		String agentName = _agentField.getText().trim();

		if (Validate.isNullOrBlank(agentName))
		{
			throw new ValidationException("You must enter a value for '" +
										  AGENT_NAME_LABEL + "'");
        }

        Host host;
		DFM dfm;
        Sumo.getSumo();
        dfm = Sumo.getCurrentDFM();
        try {
            // validateHost turns any DFM lookup failure into HostUnknownToDFMException, which the
            // catch below rethrows as a ValidationException with the same message.
            host = validateHost(dfm, agentName);
            // A host that DFM knows but that is not an agent is rejected, and the message names
            // the type DFM reports for it.
            if (!host.isAgent())
                    throw new ValidationException("Host '"  + agentName + "' is not an agent" +
                                                  " (DFM reports that it has type " +
                                                  "'" + host.getType() +  "')");
        }
        catch (HostUnknownToDFMException hutdme) {
            throw new ValidationException(hutdme.getMessage());
        }

        // SRMPath is owned by the wizard and shared by all pages, and the commit page lists this
        // agent name in its summary.
        SRMPath srmPath = getSRMPath();
        srmPath.setAgentName(agentName);

        Target target = getTarget();
        // Must be set before checkHealth, which checks the Target built from the UNC path given
        // earlier and this agent.
        target.setAgentName(agentName);


        boolean toCommit = true;
        try {
        	// Any NaException from the health check becomes a ValidationException, so the agent is
        	// not accepted while this check fails.
        	Target.checkHealth(toCommit, target);
        }catch (NaException nae) {
        	throw new ValidationException(nae.getMessage());
        }


        // A fresh SchedulePage is created on every successful Next.
        return new SchedulePage();
	}

	//--------------------------------------------------------------------
	// private
	//--------------------------------------------------------------------

	private FormRow getAgentRow()
	{
		FormRow row = new FormRow();

		row.setDescription(AGENT_NAME_DESC);
		row.setTitle(AGENT_NAME_LABEL);

		// This page is passed as the ActionListener, so pressing the field's browse button calls
		// actionPerformed below.
		_agentField = new BrowseTextField(null, "", 0, this);
		row.addComponent(_agentField);

		return row;
	}

	public void actionPerformed(ActionEvent e)
	{


		// The chooser is bound to the DFM server that the wizard constructor set as the SRMPath's
		// parent, so it only offers that server's agents.
		String path = PathChooser.showAgentChooser(null,(DFM)getSRMPath().getParentServer());

		// The field is left unchanged when the chooser returns null.
		if (null != path)
		{
			_agentField.setText(path);
		}
	}
}
