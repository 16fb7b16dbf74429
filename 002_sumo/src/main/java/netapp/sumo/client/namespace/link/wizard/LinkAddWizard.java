package netapp.sumo.client.namespace.link.wizard;

import java.awt.Dimension;

import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;

/**
 * A wizard dialog which is displayed when
 * adding links to a namespace.
 *
 * The wizard pages are:
 * <ol>
 *    <li>Welcome page - Greets the user
 *
 *    <li>Quantity page - User chooses whether to add
 *                        multiple or single links
 *
 *    <li>Collection page - This page will differ based on the
 *                          user's selection from the
 *                          quantity page:
 *                              Multiple:   Ask for the name of the folder to store
 *                                          the links and the list of shares to
 *                                          target.
 *                              Single:     Ask for the path and target of the link
 *
 *    <li>Commit page - A summary of process which is about to happen.
 *                      - Multiple:   Show the list of links that will be
 *                                    created and the target of each link.
 *                      - Single:     Show the path and the target of the
 *                                    target of the link
 *
 *    <li>Progress page - If multiple links are being added, this page
 *                        shows the progress of adding the links.
 */
public class LinkAddWizard extends Wizard {

    private static final String WIZARD_TITLE = "Add Links Wizard";
    private static final int WIZARD_WIDTH = 500;
    private static final int WIZARD_HEIGHT = 410;

    private WizardSettings _settings;

    /**
     * The root node is kept in the shared settings, and every page reads it from there. The dialog
     * keeps a fixed size of 500 by 410.
     */
    public LinkAddWizard(SFrame parentFrame, boolean modal, RootNode rootNode) {
        super(parentFrame, null, modal);
        setResizable(false);

        // Initialize the wizard settings
        _settings = new WizardSettings();
        _settings.setRootNode(rootNode);
    }

    public WizardSettings getSettings() {
        return _settings;
    }

    public String getTitle() {
        return WIZARD_TITLE;
    }

    public Dimension getInitialSize() {
        return new Dimension(WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    public WelcomeWizardPage getWelcomeWizardPage() {
        return new LinkWelcomePage();
    }

    public FinishWizardPage getFinishWizardPage() {
        return new LinkFinishPage();
    }

    /**
     * Standalone launch with no root node and a non-modal dialog. A dummy frame serves as the
     * parent.
     */
    public static void main(String[] args) {
        LookAndFeel.setLookAndFeel();
        Sumo.useStoredDFM();
        SDummyFrame parentFrame = new SDummyFrame();
        new LinkAddWizard(parentFrame, false, null).setVisible(true);
    }
}
