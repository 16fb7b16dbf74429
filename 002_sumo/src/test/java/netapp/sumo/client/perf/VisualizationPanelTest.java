package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;
import netapp.sumo.toolkit.zephyr.dfm.perf.ViewQuery;
import netapp.sumo.toolkit.zephyr.filer.Filer;

import org.junit.jupiter.api.Test;

/** A chart panel's data: Save As, Open, Export (CSV and XML) and Import, through the File menu. */
class VisualizationPanelTest {

    static File dir = new File("target/perf-files");

    /** A chooser that the user answers at once with that file, of that type. */
    static JFileChooser chooser(File file, String extension) {
        JFileChooser chooser = new JFileChooser() {
            public int showSaveDialog(Component parent) {
                return APPROVE_OPTION;
            }
        };
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new SimpleFileFilter(extension, extension));
        chooser.setSelectedFile(file);
        return chooser;
    }

    /** Chooses the File menu item on the panel with the focus, its chooser answered with that file, and waits for it. */
    static void choose(String item, File file, String extension) throws Exception {
        if (item.startsWith("Save")) {
            MainWin.binaryFileChooser = chooser(file, extension);
        } else {
            MainWin.exportFileChooser = chooser(file, extension);
        }
        SubWinViewJobsTest.click(item);
        Gui.onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    /** Exports the data of the panel with the focus as CSV, and returns the file's lines. */
    static String[] exportCsv(String name) throws Exception {
        choose("Export...", new File(dir, name), "csv");
        return new String(Files.readAllBytes(new File(dir, name + ".csv").toPath()), "UTF-8").split("\n");
    }

    @Test
    void saveOpenExportAndImportAViewsData() throws Exception {
        dir.mkdirs();
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        SubWinViewJobsTest.menus();
        Filer filer = new Filer("filer1.example");
        filer.setID("10");
        View basic = (View) View.getViews(Sumo.getCurrentDFM(), new ViewQuery(false, null, filer)).first();
        VisualizationPanel panel = new VisualizationPanel(basic, null);
        panel.setFocus(true);
        // two lines of five days' samples, a minute apart, once loaded
        Gui.waitFor("the data loaded", new Callable() {
            public Object call() throws Exception {
                return Boolean.valueOf(exportCsv("shown").length > 2 * 7199);
            }
        });

        choose("Save As...", new File(dir, "basic"), "npv");
        panel.close();
        VisualizationPanel opened = new VisualizationPanel(new File(dir, "basic.npv"), null);
        assertEquals("Basic", opened.getView().getName());
        assertEquals(2, opened.getView().getNumCharts());
        opened.setFocus(true);
        String[] saved = exportCsv("saved");
        assertTrue(saved.length > 2 * 7199, "the saved data");
        assertTrue(saved[0].startsWith("Time,") && saved[0].endsWith("/system/system/total_ops\""), saved[0]);

        choose("Export...", new File(dir, "basic"), "xml");
        opened.close();
        VisualizationPanel imported = new VisualizationPanel(new File(dir, "basic.xml"), null);
        imported.setFocus(true);
        assertEquals(String.join("\n", saved), String.join("\n", exportCsv("imported")));
        imported.close();
    }
}
