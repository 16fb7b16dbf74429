package netapp.sumo.client.namespace.root.wizard;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

//*****************************************************************
/**
 * Base wizard page for the Add DFS Root Wizard
 */
abstract class BasePage extends DataCollectionWizardPage {

    /**
     * Accessor to the current DFS Root Wizard used by this page
     * 
     * @return The wizard used by this page
     */
    RootCreateWizard getRootWizard() {
        // Pages in this package must be shown by a RootCreateWizard; under any other wizard the
        // cast throws.
        return (RootCreateWizard) getWizard();
    }

    /**
     * Accessor to the DFS Root object used by the DFS Root Wizard
     * 
     * @return The DFS Root object that this wizard is creating
     */
    Root getRoot() {
        // All pages share the single Root held by the wizard, so values set on one page are
        // visible to later pages.
        return getRootWizard().getRoot();
    }
}

//***************************** End of File ***********************
