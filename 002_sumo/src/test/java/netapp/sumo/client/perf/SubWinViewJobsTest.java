package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.util.Iterator;
import java.util.concurrent.Callable;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.Privileges;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;
import netapp.sumo.toolkit.zephyr.dfm.perf.ViewQuery;
import netapp.sumo.toolkit.zephyr.filer.Filer;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The view jobs of a group's and a filer's window, each against a stand-in of its own. */
class SubWinViewJobsTest {

    static StandInServer server;
    static DFM dfm;
    static JMenuBar menuBar;
    static Group lab;
    static Filer filer;
    static JDesktopPane workArea;

    /** A stand-in of the test's own, logged in as admin, the menus and the Lab group and filer1. */
    static void start() throws Exception {
        server = StandIn.create(0);
        dfm = new DFM("dfm.example", new Credentials("admin", "admin-pw"));
        dfm.setPort(server.getDfmHttpsPort());
        Sumo.setCurrentDFM(dfm);
        Privileges.getPrivileges(dfm);
        menus();
        workArea = new JDesktopPane();
        for (Iterator i = Group.getGroups(dfm, true).iterator(); i.hasNext();) {
            Group g = (Group) i.next();
            if (g.getFullName().equals("Lab")) {
                lab = g;
            }
        }
        filer = new Filer("filer1.example");
        filer.setID("10");
    }

    /** The menu bar of a main instance of the menu commands, as the main window has. */
    static void menus() {
        MenuCommands main = new MenuCommands() {
            public int getSupportedMenuItems() {
                return 0;
            }
        };
        MenuCommands.setMainMenuCommands(main);
        menuBar = main.createMenuBar();
    }

    /** Chooses the menu item, later on the event thread. */
    static void click(String item) {
        click(menuBar, item);
    }

    static void click(JMenuBar menuBar, String item) {
        for (int m = 0; m < menuBar.getMenuCount(); m++) {
            for (int i = 0; i < menuBar.getMenu(m).getItemCount(); i++) {
                final JMenuItem button = menuBar.getMenu(m).getItem(i);
                if (button != null && item.equals(button.getText())) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            button.doClick();
                        }
                    });
                }
            }
        }
    }

    /** Selects the index-th user-defined view of the window, and chooses the menu item, later on the event thread. */
    static void choose(final SubWin win, final int index, String item) throws Exception {
        Gui.onEventThread(new Runnable() {
            public void run() {
                LazyTreeNode folder = (LazyTreeNode) ((DefaultMutableTreeNode) win._folderTree.getModel().getRoot()).getChildAt(0);
                try {
                    if (!folder.isFilled()) {
                        folder.fill();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                win._folderTree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) folder.getChildAt(index)).getPath()));
                win.refreshMenuState(null);
            }
        });
        click(item);
    }

    /** A window of the group or filer, in the work area with the others. */
    static SubWin window(Group group, Filer filer) {
        SubWin win = new SubWin(group, filer);
        win._folderTree.setModel(new DefaultTreeModel(win.createBrowserTree()));
        workArea.add(win);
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
        start();
        SubWin labWin = window(lab, null);
        SubWin filerWin = window(lab, filer);

        // a copy keeps its name in the filer's window, and the original stays
        Clipboard.setContents(new ClipboardObject(MenuCommands.EDIT_COPY, View.getViews(dfm, new ViewQuery(true, lab, null)).first()));
        paste(filerWin, "Lab CPU", null, filer);
        assertEquals("Lab CPU", userViews(lab, null));

        // a cut back into the group's window takes a free name there, and the original goes,
        // from the DFM and from the filer's window
        choose(filerWin, 0, "Cut");
        Gui.waitFor("the view cut", new Callable() {
            public Object call() {
                return Boolean.valueOf(Clipboard.getContents().getCommand() == MenuCommands.EDIT_CUT);
            }
        });
        paste(labWin, "Lab CPU,Lab CPU (2)", lab, null);
        Gui.waitFor("the cut view gone", new Callable() {
            public Object call() {
                return Boolean.valueOf(Clipboard.isEmpty());
            }
        });
        assertEquals("", userViews(null, filer));
        assertEquals(0, ((DefaultMutableTreeNode) filerWin._folderTree.getModel().getRoot()).getChildAt(0).getChildCount());
        server.stop();
    }

    /** File > Properties renames the view and its counter group; File > Delete, once confirmed, removes both. */
    @Test
    void editAndDeleteAView() throws Exception {
        start();
        SubWin win = window(lab, null);
        choose(win, 0, "Properties...");
        JDialog dialog = (JDialog) Gui.window(JDialog.class, Constants.PERFORMANCE_VIEW);
        Gui.type(dialog, 2, "Lab load");
        Gui.press(dialog, Constants.OK);
        Gui.waitFor("the view renamed", new Callable() {
            public Object call() throws Exception {
                return Boolean.valueOf(userViews(lab, null).equals("Lab load"));
            }
        });
        View renamed = (View) View.getViews(dfm, new ViewQuery(true, lab, null)).first();
        assertEquals("Lab load", ((CounterGroup) CounterGroup.getCounterGroups(dfm, renamed, true).first()).getName());

        choose(win, 0, "Delete");
        Gui.press(Gui.window(JDialog.class, Constants.CONFIRM_DELETE_TITLE), "Yes");
        Gui.waitFor("the view deleted", new Callable() {
            public Object call() throws Exception {
                return Boolean.valueOf(userViews(lab, null).equals(""));
            }
        });
        assertEquals(0, CounterGroup.getCounterGroups(dfm, renamed, true).size());
        server.stop();
    }

    /** File > Properties, when the view's counter group can't be fetched, tells of it and opens no dialog. */
    @Test
    void editingAViewWithTheServerGoneTellsOfIt() throws Exception {
        start();
        SubWin win = window(lab, null);
        choose(win, 0, "Properties...");
        Gui.press(Gui.window(PerfViewMainDlg.class, Constants.PERFORMANCE_VIEW), Constants.CANCEL);
        server.stop();
        click("Properties...");
        Gui.press(Gui.window(JDialog.class, Constants.VIEW_MODIFY_FAILED), "OK");
        Thread.sleep(500);
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            assertFalse(windows[i] instanceof PerfViewMainDlg && windows[i].isShowing());
        }
    }
}
