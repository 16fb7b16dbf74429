/*
 * Drives VolumeCreateWizard page by page with Swing.click, given a button text and the page class
 * expected next, then checks the new volume through a new filer listing. toCommit fills the pages
 * up to CommitPage. It either makes a traditional volume with an explicit name, language and
 * double parity, or keeps the wizard's defaults. The test commits both kinds, then commits the
 * default once more, and sees the duplicate name refused while the wizard stays open on
 * CommitPage.
 */
package netapp.sumo.client.filer.volume.create;

import static netapp.sumo.sample.Swing.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;

import netapp.sumo.Gui;
import netapp.sumo.client.filer.StorageActionsTest;
import netapp.sumo.client.volume.VolumeNode;
import netapp.sumo.client.group.GroupNode;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

import org.junit.jupiter.api.Test;

/** The volume create wizard page by page through its buttons, creating the volume on the filer. */
class VolumeCreateWizardTest {

    /**
     * When traditional is false, the type, name, language and parity stay at the wizard's
     * suggestions; both paths set the RAID group size to 4.
     */
    static VolumeCreateWizard toCommit(Filer filer, boolean traditional) throws Exception {
        VolumeCreateWizard wizard = new VolumeCreateWizard(new SDummyFrame(), filer);
        click(wizard, null, WelcomePage.class);
        TypePage type = (TypePage) click(wizard, "Next >", TypePage.class);
        if (traditional) {
            type._traditionalTypeButton.setSelected(true);
        }
        NamePage name = (NamePage) click(wizard, "Next >", NamePage.class);
        if (traditional) {
            Gui.setText(name._name.getTextComponent(), "tvol");
            name._language.setSelectedItem("German");
            name._doubleParity.setSelected(true);
        }
        RaidSizePage raid = (RaidSizePage) click(wizard, "Next >", RaidSizePage.class);
        raid._raidGroupSize.setSelectedItem("4");
        click(wizard, "Next >", CommitPage.class);
        return wizard;
    }

    @Test
    void createsTheVolumeOnTheFilerAndKeepsTheCommitPageWhenRefused() throws Exception {
        // The look and feel is set before any wizard is built.
        LookAndFeel.setLookAndFeel();
        Filer filer = StorageActionsTest.filer();
        click(toCommit(filer, true), "Commit", FinishPage.class);
        Volume created = ((VolumeNode) StorageActionsTest.list(filer, GroupNode.VOLUME_TYPE).get("tvol")).getVolume();
        created.loadInfo();
        created.loadOptions();
        assertEquals("trad", created.getType());
        assertEquals("raid_dp", created.getRaidStatus());
        assertEquals("4", created.getRaidSize());
        assertEquals("German", created.getLanguage());

        // the suggested name, a flexible volume; a second one of that name is refused
        click(toCommit(filer, false), "Commit", FinishPage.class);
        assertEquals("flex", ((VolumeNode) StorageActionsTest.list(filer, GroupNode.VOLUME_TYPE).get("vol8")).getVolume().getType());
        VolumeCreateWizard again = toCommit(filer, false);
        // The server refuses the duplicate name, so Commit leaves the wizard on CommitPage and
        // shows an error dialog.
        click(again, "Commit", CommitPage.class);
        JDialog error = (JDialog) Gui.window(JDialog.class, "Volume vol8 already exists");
        Gui.press(error, "OK");
        assertTrue(again.isVisible());
        // Five volumes: the three in the server's data (vol0, vol1, vol1_clone) plus tvol and
        // vol8; the refused commit adds none.
        assertEquals(5, StorageActionsTest.list(filer, GroupNode.VOLUME_TYPE).size());
    }
}
