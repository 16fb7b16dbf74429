/*
 * Checks the Tools hub, ToolsBrowser. setUp makes a DFM connection current and builds a SumoApp
 * whose gracefullyExit only counts calls in _exits, shared by every test here. open builds a hub
 * and shows it on the event thread, and tiles reads the names in its tile table once laid out.
 * doubleClick turns a name back into a table cell and sends a double click to it, and exitAll
 * clicks File > Exit All. The tests cover the tile list with and without debug mode, the licence
 * refusals and the Exit All confirmation.
 */
package netapp.sumo.client.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.SFrameManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Tools hub: its tiles, the licence checks behind two of them, and Exit All. */
class ToolsBrowserTest {

    /** How often the program asked to exit; the test's app does not end the JVM. */
    static int _exits;

    /**
     * This runs once for the class, so every test shares one _exits count; only the Exit All test
     * may raise it.
     */
    @BeforeAll
    static void setUp() throws Exception {
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        new SumoApp() {
            public void gracefullyExit() {
                _exits++;
            }
        };
    }

    @AfterAll
    static void tearDown() {
        SumoApp.setCurrent(Sumo.getSumo());
    }

    /**
     * The hub is built on the test thread and shown on the event thread; tiles() waits for its
     * layout.
     */
    static ToolsBrowser open() throws Exception {
        final ToolsBrowser hub = new ToolsBrowser();
        Gui.onEventThread(new Runnable() {
            public void run() {
                hub.setVisible(true);
            }
        });
        return hub;
    }

    /** The tiles that the hub shows, once it has laid them out. */
    static List tiles(ToolsBrowser hub) throws Exception {
        final JTable table = (JTable) Gui.get(hub, JTable.class, 0);
        Gui.waitFor("the tiles", new Callable() {
            public Object call() {
                // The table has no columns until the hub has laid out its tiles.
                return Boolean.valueOf(table.getColumnCount() > 0);
            }
        });
        List names = new ArrayList();
        // The cells are read row by row: cell i is at row i / columns, column i % columns; with 3
        // columns, i = 4 is row 1, column 1. Empty cells give null and are skipped.
        for (int i = 0; i < table.getRowCount() * table.getColumnCount(); i++) {
            Object node = table.getValueAt(i / table.getColumnCount(), i % table.getColumnCount());
            if (node != null) {
                names.add(node.toString());
            }
        }
        return names;
    }

    /** Double-clicks the tile of that name. */
    static void doubleClick(ToolsBrowser hub, String name) throws Exception {
        final JTable table = (JTable) Gui.get(hub, JTable.class, 0);
        // The list index is used as a grid index, which holds as long as the empty cells come
        // after the named tiles.
        int i = tiles(hub).indexOf(name);
        Rectangle cell = table.getCellRect(i / table.getColumnCount(), i % table.getColumnCount(), true);
        // A release event with a click count of 2, made with button 1 at 5 pixels inside the
        // cell's corner.
        final MouseEvent click = new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1);
        Gui.onEventThread(new Runnable() {
            public void run() {
                // The event is handed to the table directly on the event thread instead of being
                // posted to the queue.
                table.dispatchEvent(click);
            }
        });
    }

    @Test
    void showsTheToolsAndInDebugModeDatasetsAndStorageDevices() throws Exception {
        ToolsBrowser hub = open();
        // Without debug mode only these three tiles appear, in this order.
        assertEquals(Arrays.asList(new String[] { "Namespaces", "Migration", "Performance Advisor" }), tiles(hub));
        hub.dispose();
        // Debug mode adds Datasets and Storage Devices; the finally block turns it off again so
        // later tests see the plain list.
        Sumo.getSumo().setDebugMode(true);
        try {
            hub = open();
            assertEquals(Arrays.asList(new String[] { "Datasets", "Namespaces", "Migration", "Performance Advisor", "Storage Devices" }), tiles(hub));
            hub.dispose();
        } finally {
            Sumo.getSumo().setDebugMode(false);
        }
    }

    @Test
    void namespacesAndMigrationAreRefusedWithoutTheirLicence() throws Exception {
        ToolsBrowser hub = open();
        // Each pair holds a tile's name and the message its refusal must show.
        String[][] refusals = {
                { "Namespaces", "EDM Core (Namespaces Management) license is not installed." },
                { "Migration", "EDM Migration license is not installed." } };
        for (int i = 0; i < refusals.length; i++) {
            doubleClick(hub, refusals[i][0]);
            JDialog message = (JDialog) Gui.window(JDialog.class, "License Unavailable");
            // Gui.find must locate a label carrying exactly the expected message.
            assertNotNull(Gui.find(message, JLabel.class, refusals[i][1]));
            Gui.press(message, "OK");
        }
        hub.dispose();
    }

    @Test
    void exitAllAsksThenClosesTheOtherWindowsAndExits() throws Exception {
        // Every SFrame left over from earlier tests is removed from SFrameManager, so Exit All
        // acts only on the two hubs opened below.
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof SFrame) {
                SFrameManager.getInstance().removeApplicationClosingListener((SFrame) windows[i]);
                SFrameManager.getInstance().removeFrame((SFrame) windows[i]);
            }
        }
        ToolsBrowser hub = open();
        ToolsBrowser other = open();
        String question = "This will close all applications. Do you want to continue?";
        exitAll(hub);
        // Answering No must close nothing and call no exit; the count of exactly 1 below relies on
        // it.
        Gui.press(Gui.window(JDialog.class, question), "No");
        exitAll(hub);
        Gui.press(Gui.window(JDialog.class, question), "Yes");
        Gui.waitFor("the exit", new Callable() {
            public Object call() {
                return Boolean.valueOf(_exits > 0);
            }
        });
        // A single exit shows that the No answer triggered none.
        assertEquals(1, _exits);
        // The other hub is closed, while the hub Exit All was chosen from is still showing.
        assertFalse(other.isShowing());
        assertTrue(hub.isShowing());
        hub.dispose();
    }

    /** File > Exit All. */
    static void exitAll(ToolsBrowser hub) throws Exception {
        // File is taken as the first menu on the hub's bar.
        final JMenu file = hub.getJMenuBar().getMenu(0);
        Gui.onEventThread(new Runnable() {
            public void run() {
                for (int i = 0; i < file.getItemCount(); i++) {
                    // Separators give null and are skipped; the Exit All item is matched by
                    // ToolsActionModel.EXIT_LABEL.
                    if (file.getItem(i) != null && ToolsActionModel.EXIT_LABEL.equals(file.getItem(i).getText())) {
                        file.getItem(i).doClick();
                    }
                }
            }
        });
    }
}
