/*
 * Defines the share-creation wizard. It owns the Target being built and the state its pages share:
 * the server host found by the server page and the force flag. Pages reach it by casting
 * getWizard(), fill in the Target step by step, and the commit page finally adds it.
 */
package netapp.sumo.client.namespace.targets.wizard;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The "Add CIFS Share" wizard
 */
public class ShareAddWizard extends Wizard {

    private static final String WIZARD_TITLE = "Windows Share Creation Wizard";

    private Target _share;      //return value: contains share to add
    private boolean _isForced;

    //
    // The server host looked up at the start of the wizard;
    // null if DFM does not know it.
    //
    Host _server = null;

    //
    // Constructors
    //
    
    public ShareAddWizard(SFrame owner, boolean modal) {
        super(owner, null, modal);
        // The Target is created once per wizard and bound to the current DFM before any page runs,
        // so every page edits the same object.
        _share = new Target();
        _share.setParentServer(Sumo.getCurrentDFM());
    }

    //
    // Inherited Methods
    //

    public String getTitle() { return WIZARD_TITLE; }
    
    public WelcomeWizardPage getWelcomeWizardPage() { return new WelcomePage(); }
    
    public FinishWizardPage getFinishWizardPage() { return new FinishPage(); }

    //
    // Accessors
    //

    public Target getShare() {
        return _share;
    }
    
    Host getServer() {
        return _server;
    }
    
    void setServer(Host server) {
        _server = server;
    }
    
    /**
     * Set from the details page checkbox and passed to Target.add at commit.
     */
    void setIsShareCreationForced(boolean forced) {
        _isForced = forced;
    }
    boolean isShareCreationForced() {
        return _isForced;
    }
    
    //
    // for debugging
    // 
    public static void main(String[] args) {
        // Look and feel and the stored DFM are set up before the wizard is built, because the
        // constructor reads the current DFM.
        LookAndFeel.setLookAndFeel();
        Sumo.useStoredDFM();
        SDummyFrame f = new SDummyFrame();
        new ShareAddWizard(f, false).setVisible(true);
    }

}
