/*
 * Base for the wizard's data-entry pages: it gives typed access to the ShareAddWizard and its
 * Target, and a helper for looking up hosts.
 */
package netapp.sumo.client.namespace.targets.wizard;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

abstract class BasePage extends DataCollectionWizardPage {

    ShareAddWizard getShareWizard()  {
        return (ShareAddWizard)getWizard();
    }
    
    Target getShare() {
        return getShareWizard().getShare();
    }

    /**
     * Looks the name up with Host.getHost on the given DFM. Any NaException is rethrown as
     * HostUnknownToDFMException with the same message, so callers handle a single exception type.
     */
    Host validateHost(DFM dfm, String name) throws HostUnknownToDFMException {
        try {
            return Host.getHost(dfm, name);
        }
        catch (NaException e) {
            throw new HostUnknownToDFMException(e.getMessage());
        }
    }

}
