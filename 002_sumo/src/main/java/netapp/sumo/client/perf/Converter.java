/*
 * Converts between the binary view file and its XML export, in both directions. parse reads the
 * whole XML into an NaElement tree and rebuilds the View with its charts and lines. It keeps each
 * non-empty line's data set and tracks the overall time range, then creates a PerfViewFile over
 * that range and stores the points by line number. export walks the charts and lines in the same
 * order and writes one XML document. Line numbers are positions across all charts in that order,
 * as getLines returns them, so both directions and PerfViewFile must agree on that order.
 */
package netapp.sumo.client.perf;

import ilog.views.chart.IlvDoublePoints;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSet;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

/**
 * Converts between the binary view data file (see PerfViewFile) and its XML export:
 * <pre>
 * &lt;perf-view-data&gt;
 *   &lt;view-name/&gt; &lt;sample-rate/&gt; &lt;sample-buffer/&gt;   (seconds)
 *   &lt;charts&gt;
 *     &lt;chart&gt; &lt;chart-name/&gt; &lt;chart-type/&gt;
 *       &lt;lines&gt; &lt;line&gt; &lt;line-name/&gt; &lt;line-color/&gt; &lt;data&gt;time:value,...&lt;/data&gt; ...
 * </pre>
 * The times are seconds since the epoch, in ascending order.
 */
class Converter {
    /**
     * Written as the root by export and checked by parse to recognise an export.
     */
    private static final String ROOT = "perf-view-data";

    private File _txtFile;
    private File _binFile;
    /**
     * Stays false until parse reads a root named perf-view-data; for any other XML it remains
     * false.
     */
    private boolean _isNPVFormat = false;

    /**
     * @param txtFile The XML file to read.
     * @param binFile The binary file to write.
     */
    Converter(File txtFile, File binFile) {
        _txtFile = txtFile;
        _binFile = binFile;
    }

    /**
     * Reads the XML file and, if it is an export of view data, writes the binary file.
     */
    void parse() throws IOException, NaException {
        NaElement root;
        InputStream in = new FileInputStream(_txtFile);
        // The stream is closed even when parsing throws.
        try {
            root = NaElement.parse(in);
        } finally {
            in.close();
        }
        // With any other root element, parse returns without creating the binary file.
        _isNPVFormat = ROOT.equals(root.getName());
        if (!_isNPVFormat) {
            return;
        }

        View view = new View(root.childGetString("view-name"));
        // Maps a Line to its data set. It is later looked up with the lines from getLines(view).
        Hashtable lineData = new Hashtable();
        // xMin starts at Double.MAX_VALUE and xMax at 0, so the first non-empty data set sets
        // both. For example, sets spanning 100 to 200 and 150 to 300 give 100 to 300.
        double xMin = Double.MAX_VALUE;
        double xMax = 0;
        for (Iterator c = root.childGet("charts").childrenGet().iterator(); c.hasNext();) {
            NaElement chartElem = (NaElement)c.next();
            Chart chart = new Chart(chartElem.childGetString("chart-name"));
            chart.setType(chartElem.childGetString("chart-type"));
            for (Iterator l = chartElem.childGet("lines").childrenGet().iterator(); l.hasNext();) {
                NaElement lineElem = (NaElement)l.next();
                Line line = new Line(lineElem.childGetString("line-name"));
                line.setColor(lineElem.childGetString("line-color"));
                chart.addLine(line);
                String data = lineElem.childGetString("data");
                // A line without a data element is treated as empty. Empty lines are still added
                // to their chart but get no lineData entry, so they widen no range and receive no
                // points.
                DataSet dataSet = new DataSet(data != null ? data : "");
                if (dataSet.getSize() > 0) {
                    xMin = Math.min(xMin, dataSet.getMinTimestamp());
                    xMax = Math.max(xMax, dataSet.getMaxTimestamp());
                    lineData.put(line, dataSet);
                }
            }
            view.addChart(chart);
        }
        // When no line has data, xMin is still Double.MAX_VALUE and xMax is 0, so both become 0.
        if (xMin > xMax) {
            xMin = xMax;
        }

        // sample-rate and sample-buffer must be present and hold integers; otherwise
        // Long.parseLong throws NumberFormatException before any point is written.
        PerfViewFile file = new PerfViewFile(_binFile, view, Constants.TILE_CAPACITY, xMin, xMax,
            Long.parseLong(root.childGetString("sample-rate")),
            Long.parseLong(root.childGetString("sample-buffer")));
        // A line's number is its position across all charts. For example, with two lines in chart
        // A and one in chart B, B's line is number 2.
        Vector lines = getLines(view);
        for (int lineNum = 0; lineNum < lines.size(); lineNum++) {
            DataSet dataSet = (DataSet)lineData.get(lines.elementAt(lineNum));
            if (dataSet != null) {
                IlvDoublePoints points = new IlvDoublePoints();
                // Only the first getSize() timestamps and values of the data set are added.
                points.add(dataSet.getTimestamp(), dataSet.getData(), dataSet.getSize());
                file.setPoints(lineNum, points);
            }
        }
        file.close();
    }

    /**
     * @return true if the last parse() read an export of view data.
     */
    boolean isNPVFormat() {
        return _isNPVFormat;
    }

    /**
     * Writes the view and data of a binary file as XML.
     */
    static void export(PerfViewFile data, File xmlFile) throws IOException {
        View view = data.getView();
        NaElement root = new NaElement(ROOT);
        root.childAddString("view-name", view.getName());
        root.childAddString("sample-rate", String.valueOf(data.getSampleRate()));
        root.childAddString("sample-buffer", String.valueOf(data.getSampleBuffer()));
        NaElement charts = new NaElement("charts");
        // Counts lines across every chart without resetting per chart, and is incremented in the
        // inner loop's update. This keeps it in step with the numbering parse uses.
        int lineNum = 0;
        for (Iterator c = view.getCharts().iterator(); c.hasNext();) {
            Chart chart = (Chart)c.next();
            NaElement chartElem = new NaElement("chart");
            chartElem.childAddString("chart-name", chart.getName());
            chartElem.childAddString("chart-type", chart.getType());
            NaElement lines = new NaElement("lines");
            for (Enumeration l = chart.getLines().elements(); l.hasMoreElements(); lineNum++) {
                Line line = (Line)l.nextElement();
                NaElement lineElem = new NaElement("line");
                lineElem.childAddString("line-name", line.getFullName());
                lineElem.childAddString("line-color", line.getColor());
                IlvDoublePoints points = data.getPoints(lineNum);
                StringBuffer text = new StringBuffer();
                for (int i = 0; i < points.size(); i++) {
                    // Points are written as x:y pairs separated by commas. For example, (1000,5.0)
                    // and (1060,7.5) give "1000.0:5.0,1060.0:7.5".
                    text.append(i > 0 ? "," : "").append(points.getX(i)).append(':').append(points.getY(i));
                }
                lineElem.childAddString("data", text.toString());
                lines.childAdd(lineElem);
            }
            chartElem.childAdd(lines);
            charts.childAdd(chartElem);
        }
        root.childAdd(charts);

        OutputStream out = new FileOutputStream(xmlFile);
        try {
            // The whole document is built in memory first, then written once as UTF-8 bytes.
            out.write(root.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * The lines of all charts of a view, in the order of their line numbers in a PerfViewFile.
     */
    static Vector getLines(View view) {
        Vector lines = new Vector();
        for (Iterator c = view.getCharts().iterator(); c.hasNext();) {
            // Each chart's lines are appended in their own order after those of the earlier
            // charts.
            lines.addAll(((Chart)c.next()).getLines());
        }
        return lines;
    }
}
