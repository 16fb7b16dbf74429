/*
 * printComponent wraps the component in a private instance set as the PrinterJob's Printable, and
 * the job calls print back once per page index after the user confirms the dialog. Print failures
 * are logged, not thrown.
 */
package netapp.sumo.toolkit.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import netapp.sumo.toolkit.event.SumoLog;

/**
 * Prints a component on one page, scaled down to fit the printable area.
 */
public class PrintUtilities implements Printable {
    private Component _component;

    private PrintUtilities(Component component) {
        _component = component;
    }

    /**
     * Asks the user for a printer, then prints; a cancelled print dialog prints nothing.
     */
    public static void printComponent(Component component) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new PrintUtilities(component));
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                SumoLog.logError(e);
            }
        }
    }

    public int print(Graphics g, PageFormat format, int pageIndex) {
        // Only index 0 is a page, so the job stops after one page.
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(format.getImageableX(), format.getImageableY());
        // For example, a 1000 by 500 component on a 500 by 700 area gets min(0.5, 1.4) = 0.5,
        // while a smaller component stays at 1.0.
        double scale = Math.min(1.0, Math.min(format.getImageableWidth() / _component.getWidth(),
                                              format.getImageableHeight() / _component.getHeight()));
        g2.scale(scale, scale);
        _component.printAll(g2);
        return PAGE_EXISTS;
    }
}
