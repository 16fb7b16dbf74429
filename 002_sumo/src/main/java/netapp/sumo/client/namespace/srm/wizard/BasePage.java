package netapp.sumo.client.namespace.srm.wizard;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The class <code>BasePage</code> defines some utility calls that
 * can be used by the wizard pages
 */
abstract class BasePage extends DataCollectionWizardPage
{
	//--------------------------------------------------------------------
	// package
	//--------------------------------------------------------------------

	SRMPathCreateWizard getSRMPathWizard()
	{
		// Assumes every page in this package runs inside an SRMPathCreateWizard; any other wizard
		// gives a ClassCastException.
		return (SRMPathCreateWizard)getWizard();
	}

	SRMPath getSRMPath()
	{
		return getSRMPathWizard().getSRMPath();
	}

	Target getTarget()
	{
		return getSRMPathWizard().getTarget();
	}


	/**
	 * Validate a host.
	 * @param name the host to validate.
	 * @return A <code>Host</code> object for the host specified by name.
	 * @throws HostUnknownToDFMException
	 */
    Host validateHost(DFM dfm, String name) throws HostUnknownToDFMException {
        try {
            return Host.getHost(dfm, name);
        }
        catch (NaException nae) {
            // Any NaException from the lookup is reported as an unknown host, whatever its cause,
            // and only its message is kept.
            throw new HostUnknownToDFMException(nae.getMessage());
        }
    }
}
