package netapp.sumo.client.namespace.root.wizard.pull;

import java.util.TreeSet;

import javax.swing.JScrollPane;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * Import DFS Root wizard.
 */
public class RootImportWizard extends Wizard {

    // Wizard title
    private static final String WIZARD_TITLE =  "DFS Root Import Wizard";

    // DFS Root definition 
    private Root _root;

    //the server hosting the selected root
    Host _server = null;
    //a TreeSet containing names of the roots on dfs server
    TreeSet _roots = null;
    //the image pane
    JScrollPane _imagePane = null;

    /**
     * Constructor for this wizard.
     *
     * @param parent  parent, null OK
     * @param modal   whether or not this wizard behaves modally
     */
    public RootImportWizard(SFrame parent, boolean modal) {
        super(parent, null, modal);
        // The root is parented to the DFM current at construction. The pages call
        // Sumo.getCurrentDFM() again rather than reading this value.
        _root = new Root();
        _root.setParentServer(Sumo.getCurrentDFM());
    }
    
    public String getTitle() {
        return WIZARD_TITLE;
    }

    public WelcomeWizardPage getWelcomeWizardPage() {
        return new WelcomePage();
    }

    public FinishWizardPage getFinishWizardPage() {
        return new FinishPage();
    }

    /**
     * Returns the DFS Root object being defined as a Root object.
     */
    Root getRoot() {
        // The same Root instance serves the whole wizard; pages write the server name and the root
        // name into it.
        return _root;
    }

    /**
     * Gets the server hosting the selected DFS Root.
     *
     * @return Host server
     */
    Host getServer(){
	// Null until ServerPage validates a host. It stays null when the host is unknown to DFM.
	return _server;
    }

    /**
     * Sets the server hosting the selected DFS Root.
     *
     * @param server the server hosting the DFS Root represented
     * as a Host object
     */
    void setServer(Host server){
	_server = server;
    }

    /**
     * Sets names of roots currently available on the server. 
     */
    void setRoots(TreeSet roots){
	_roots = roots;
    }

    /**
     * Gets names of roots currently available on the server.
     */
    TreeSet getRoots(){
	// Holds the set ServerPage fetched; RootListPage lists it in the set's sorted order.
	return _roots;
    }

    /**
     * Sets the pane showing the image of the selected namespace.
     */
    void setImagePane(JScrollPane pane){
	_imagePane = pane;
    }

    /**
     * Gets the pane showing the image of the selected namespace.
     */
    JScrollPane getImagePane(){
	// Set by RootListPage.onNext; RootImagePage adds this pane to its panel.
	return _imagePane;
    }

    /** For testing */
    public static void main(String[] args) {
        // Manual launch with a dummy parent frame, non-modal.
        LookAndFeel.setLookAndFeel();
        Sumo.useStoredDFM();
        SDummyFrame parent = new SDummyFrame();
        RootImportWizard wizard = new RootImportWizard(parent, false);
        wizard.setVisible(true);
    }
}
