package netapp.sumo.client.setup;

import javax.swing.JDialog;

import netapp.sumo.Sumo;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
 * Wizard dialog used to set up client
 * with environment variables. 
 */
public class SetupWizard extends Wizard
{
  /**
   * This is computed when the class loads, so the current app must be set before SetupWizard is
   * first used.
   */
  private static final String WIZARD_TITLE = Sumo.getCurrentApp().getProductName() + " Setup Wizard";


  private Settings _clientSettings;
  private Settings _dfmSettings;
  private Settings _standAloneSettings;


  /**
   * Constructor
   */
  public SetupWizard(SFrame parent, boolean modal) {
    super(parent, null, modal);
    // Each wizard gets three fresh Settings objects shared by all its pages. Nothing is persisted
    // until CommitPage calls commit on them.
    initializeCommonSettings();
  }

  /**
   * Constructor
   */
  public SetupWizard(JDialog parent, boolean modal) {
    super(parent, null, modal);
    initializeCommonSettings();
  }

  /**
   * Initialize state used across all wizard pages.
   */
  private void initializeCommonSettings() {
    // create settings
    _clientSettings = new Settings();
    _dfmSettings = new Settings();
    _standAloneSettings = new Settings();
  }

  /**
   * Returns the client settings objects(s) to use with this wizard.
   */
  public Settings getClientSettings() {
    return _clientSettings;
  }

  /**
   * Returns the dfm settings objects(s) to use with this wizard.
   */
  public Settings getDfmSettings() {
    return _dfmSettings;
  }

  /**
   * Returns the stand alone settings object(s) to use with this wizard.
   */
  public Settings getStandAloneSettings() {
    return _standAloneSettings;
  }

  /**
   * Returns the title of this wizard.
   */
  public String getTitle() {
    return WIZARD_TITLE;
  }

  /**
   * Returns the first page of this wizard.
   */
  public WelcomeWizardPage getWelcomeWizardPage() {
    return new WelcomePage();
  }

  /**
   * Returns the final page of this wizard.
   */
  public FinishWizardPage getFinishWizardPage() {
    return new FinishPage();
  }

  /**
   * Launches the wizard on its own.
   */
  public static void main(String[] args) 
  {
    // The API manager and look and feel are set before any window is built.
    ZephyrServer.setDefaultApiManager (new DialogApiManager());
    LookAndFeel.setLookAndFeel();

    // load settings
    try {
      Settings.load();
    }
    catch( Exception e ) {
      // If the settings fail to load, the program ends with exit status 1 before any window opens.
      e.printStackTrace();
      System.exit(1);
    }

    SDummyFrame f = new SDummyFrame();

    new SetupWizard(f, true).setVisible(true);
    System.exit(0);
  }
}
