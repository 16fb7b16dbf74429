package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.tree.DefaultTreeModel;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;
import netapp.sumo.toolkit.zephyr.dfm.perf.ViewQuery;
import netapp.sumo.toolkit.zephyr.filer.Filer;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Copy and cut of views between the windows of a group and a filer, against a stand-in of its own. */
class PasteViewTest {

    static DFM dfm;

    static SubWin window(Group group, Filer filer) {
        SubWin win = new SubWin(group, filer);
        win._folderTree.setModel(new DefaultTreeModel(win.createBrowserTree()));
        return win;
    }

    static String userViews(Group group, Filer filer) throws Exception {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = View.getViews(dfm, new ViewQuery(true, group, filer)).iterator(); i.hasNext();) {
            sb.append(sb.length() == 0 ? "" : ",").append(((View) i.next()).getName());
        }
        return sb.toString();
    }

    /** Pastes the clipboard's view into the window, and confirms the message that tells of it. */
    static void paste(SubWin win, final String expected, final Group group, final Filer filer) throws Exception {
        new PasteViewWorker(win, null).start();
        Gui.press(Gui.window(JDialog.class, "New Performance View Added"), "OK");
        Gui.waitFor(expected, new Callable() {
            public Object call() throws Exception {
                return Boolean.valueOf(userViews(group, filer).equals(expected));
            }
        });
    }

    @Test
    void copyAndCutBetweenAGroupAndAFilerWindow() throws Exception {
        StandInServer server = StandIn.create(0);
        dfm = new DFM("dfm.example", new Credentials("admin", "admin-pw"));
        dfm.setPort(server.getDfmHttpsPort());
        Sumo.setCurrentDFM(dfm);
        MenuCommands.setMainMenuCommands(new MenuCommands() {
            public int getSupportedMenuItems() {
                return 0;
            }
        });
        Group lab = null;
        for (Iterator i = Group.getGroups(dfm, true).iterator(); i.hasNext();) {
            Group g = (Group) i.next();
            if (g.getFullName().equals("Lab")) {
                lab = g;
            }
        }
        Filer filer = new Filer("filer1.example");
        filer.setID("10");
        SubWin labWin = window(lab, null);
        SubWin filerWin = window(lab, filer);

        // a copy keeps its name in the filer's window, and the original stays
        Clipboard.setContents(new ClipboardObject(MenuCommands.EDIT_COPY, View.getViews(dfm, new ViewQuery(true, lab, null)).first()));
        paste(filerWin, "Lab CPU", null, filer);
        assertEquals("Lab CPU", userViews(lab, null));

        // a cut back into the group's window takes a free name there, and the original goes
        TreeSet filerViews = View.getViews(dfm, new ViewQuery(true, null, filer));
        Clipboard.setContents(new ClipboardObject(MenuCommands.EDIT_CUT, filerViews.first()));
        paste(labWin, "Lab CPU,Lab CPU (2)", lab, null);
        Gui.waitFor("the cut view gone", new Callable() {
            public Object call() {
                return Boolean.valueOf(Clipboard.isEmpty());
            }
        });
        assertEquals("", userViews(null, filer));
        server.stop();
    }
}
