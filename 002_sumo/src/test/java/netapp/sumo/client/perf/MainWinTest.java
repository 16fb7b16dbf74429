/*
 * Drives the Performance Advisor's main window through its menus. MainWin is built on the event
 * thread and given one SubWin for the Lab group. Menu clicks go through SubWinViewJobsTest.click,
 * which only queues them on the event thread, so each step is followed by a poll of the desktop's
 * frame count and the Window menu's entries. Exit calls the overridden gracefullyExit, counted in
 * the shared _exits. tearDown then puts back the API manager and the current app for the tests
 * that follow.
 */
package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Frame;
import java.util.Iterator;
import java.util.concurrent.Callable;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.zephyr.SimpleApiManager;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.Group;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The Performance Advisor's window jobs: the Window menu, New Window, Cascade, Close Window, About and Exit. */
class MainWinTest {

    /** How often the program asked to exit; the test's app does not end the JVM. */
    static int _exits;

    /**
     * Polls until the desktop holds exactly count internal frames, then hands count back.
     */
    static int frames(final JDesktopPane desktop, final int count) throws Exception {
        Gui.waitFor(count + " windows", new Callable() {
            public Object call() {
                // The test is for equality, so one frame too many keeps it waiting just as one too
                // few does.
                return Boolean.valueOf(desktop.getAllFrames().length == count);
            }
        });
        return count;
    }

    /** Waits until the Window menu holds that many items of that text; the menu follows the windows later. */
    static void items(final JMenu menu, final String text, final int count) throws Exception {
        Gui.waitFor(count + " items " + text, new Callable() {
            public Object call() {
                int n = 0;
                for (int i = 0; i < menu.getItemCount(); i++) {
                    // JMenu.getItem gives null for a separator, so the null check stops a
                    // separator from being read as an item.
                    n += menu.getItem(i) != null && text.equals(menu.getItem(i).getText()) ? 1 : 0;
                }
                return Boolean.valueOf(n == count);
            }
        });
    }

    @Test
    void windowMenuNewCascadeCloseAboutAndExit() throws Exception {
        // This is set first because the group lookup below reads Sumo.getCurrentDFM().
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        // The instance is built only for what its construction does; the reference is not kept.
        new SumoApp() {
            public void gracefullyExit() {
                _exits++;
            }
        };
        Group lab = null;
        // If several groups are named Lab, the last one wins; if none is, lab stays null.
        for (Iterator i = Group.getGroups(Sumo.getCurrentDFM(), true).iterator(); i.hasNext();) {
            Group g = (Group) i.next();
            if (g.getFullName().equals("Lab")) {
                lab = g;
            }
        }
        // A one-element array lets the Runnable hand the window it built back to the test thread.
        final MainWin[] win = new MainWin[1];
        Gui.onEventThread(new Runnable() {
            public void run() {
                win[0] = new MainWin();
            }
        });
        // lab is reassigned in the loop, so a final copy is needed for the anonymous Runnable to
        // capture.
        final Group group = lab;
        Gui.onEventThread(new Runnable() {
            public void run() {
                win[0].addToWorkArea(new SubWin(group, null));
            }
        });
        JMenuBar menus = win[0].getJMenuBar();
        // The Window menu is found by its position, fourth on the bar, so reordering the menus
        // breaks this lookup.
        JMenu windowMenu = menus.getMenu(3);
        JDesktopPane desktop = (JDesktopPane) Gui.get(win[0], JDesktopPane.class, 0);
        // Each window in the work area shows up as one Window menu item titled with its group's
        // name.
        items(windowMenu, "Lab", 1);

        SubWinViewJobsTest.click(menus, "New Window");
        frames(desktop, 2);
        items(windowMenu, "Lab", 2);
        SubWinViewJobsTest.click(menus, "Cascade");
        // Running an empty task after the queued Cascade click lets the click take effect before
        // the frame locations are compared.
        Gui.onEventThread(new Runnable() {
            public void run() {
            }
        });
        // Cascading offsets the frames, so the two frames cannot share a location.
        assertFalse(desktop.getAllFrames()[0].getLocation().equals(desktop.getAllFrames()[1].getLocation()));

        SubWinViewJobsTest.click(menus, "Close Window");
        frames(desktop, 1);
        items(windowMenu, "Lab", 1);

        SubWinViewJobsTest.click(menus, "About");
        // The About frame is looked up by its class alone, with no title.
        Frame about = (Frame) Gui.window(netapp.sumo.AboutFrame.class, null);
        Gui.onEventThread(new Runnable() {
            public void run() {
            }
        });
        about.dispose();

        // Exit is seen to work when the main window stops showing.
        SubWinViewJobsTest.click(menus, "Exit");
        Gui.waitFor("the advisor closed", new Callable() {
            public Object call() {
                return Boolean.valueOf(!win[0].isShowing());
            }
        });
    }

    /** The advisor made itself the manager of every request, and the test's app the current one. */
    @AfterAll
    static void tearDown() {
        ZephyrServer.setDefaultApiManager(new SimpleApiManager());
        SumoApp.setCurrent(Sumo.getSumo());
    }
}
