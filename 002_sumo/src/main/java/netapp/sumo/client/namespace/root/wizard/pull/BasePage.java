package netapp.sumo.client.namespace.root.wizard.pull;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * Common base for the import wizard pages. getRootImportWizard casts without checking, so the page
 * must belong to a RootImportWizard.
 */
abstract class BasePage extends DataCollectionWizardPage {
    RootImportWizard getRootImportWizard() {
        return (RootImportWizard)getWizard();
    }

    Root getRoot() {
        return getRootImportWizard().getRoot();
    }
        
    /**
     * Given a host as a name or IP, ensure that the host is known to the DFM
     * server.
     *
     * @param dfm   Generally will be Sumo.getCurrentDFM().
     * @param host    Hostname or IP address of the host to validate
     *
     * @return the DFM representation of the host as a Host object
     * @exception HostUnknownToDFMException thrown when the host is not
     *                                      understood by DFM.
     */
    Host validateHost(DFM dfm, String host)
	throws HostUnknownToDFMException {
	// Ensure that manage knows about this host.
	try {
	    // Any NaException becomes HostUnknownToDFMException, keeping only its message. ServerPage
	    // relies on this to treat a failed lookup as an unknown host.
	    return Host.getHost(dfm, host);
	} 
	catch (NaException nae) {
	    throw new HostUnknownToDFMException(
			new StringBuffer().
			    append(nae.getMessage()).toString());
	}
    }
}
