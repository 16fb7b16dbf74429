/*
 * Wizard for creating a volume on one filer, whose fields act as shared state: each page's onNext
 * writes its choices here, and later pages read them. Pages run Welcome, Type, Name, RaidSize,
 * then Commit; main builds one for a filer named on the command line.
 */
package netapp.sumo.client.filer.volume.create;

import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.filer.Filer;

public class VolumeCreateWizard extends Wizard {
    static final int TYPE_TRADITIONAL = 1;
    static final int TYPE_FLEXIBLE = 2;

    static final String NAME = "Volume Creation Wizard";

    /**
     * Holds TYPE_TRADITIONAL or TYPE_FLEXIBLE once TypePage has run; until then it is 0.
     */
    int _volumeType;

    /**
     * The filer that CommitPage creates the volume on, and the choices of NamePage and RaidSizePage.
     */
    Filer _filer;
    String _volumeName;
    String _language;
    boolean _doubleParity;
    String _raidSize;

    public VolumeCreateWizard(SFrame frame, Filer filer) {
        super(frame);
        _filer = filer;
    }

    public String getTitle() {
        return NAME;
    }

    public WelcomeWizardPage getWelcomeWizardPage() {
        return new WelcomePage();
    }
    
    public FinishWizardPage getFinishWizardPage() {
        return new FinishPage();
    }

    /**
     * Turns the stored type into a label, for example 1 gives "Traditional"; any other value,
     * including 0 before TypePage runs, throws IllegalArgumentException.
     */
    String getVolumeType() {
        switch(_volumeType) {
            case TYPE_TRADITIONAL:
                return "Traditional";
            case TYPE_FLEXIBLE:
                return "Flexible";
            default:
                throw new IllegalArgumentException("unknown volume type: " +
                    _volumeType);
        }
    }

    public static void main(String[] args) {
        try {
            Filer filer = new Filer(args[0]);
            ZephyrServer.setDefaultApiManager(new DialogApiManager());
            LookAndFeel.setLookAndFeel();
            SDummyFrame frame = new SDummyFrame();
            new VolumeCreateWizard(frame, filer);
        }
        catch(ArrayIndexOutOfBoundsException e) {
            System.out.println("usage: VolumeCreateWizard {filer}");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
