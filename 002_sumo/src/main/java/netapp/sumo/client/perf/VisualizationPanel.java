package netapp.sumo.client.perf;

import ilog.views.chart.IlvChart;
import ilog.views.chart.IlvDoublePoints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.util.PrintUtilities;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

/**
 * Shows the charts of a performance view, one IlvChart per chart of the view and one
 * DataTileLoader per line. The data is kept in a PerfViewFile: for a view of the DFM, a temporary
 * file that the loaders fill from the server, for the time span of the view's sample buffer and
 * then as new samples come; for an opened file (.npv, or XML imported through Converter), that
 * file. Save, Save As, Export, Print and Print Preview act on the panel that has the focus.
 */
public class VisualizationPanel extends JPanel {
    /** Sample rate and buffer (seconds) when the view's counter group gives none. */
    private static final long DEFAULT_SAMPLE_RATE = 60;
    private static final long DEFAULT_SAMPLE_BUFFER = 432000;

    private static final String[] COLOR_NAMES = {"black", "blue", "brown", "cyan", "gray",
        "green", "magenta", "orange", "pink", "purple", "red", "turquoise", "yellow"};
    private static final Color[] COLORS = {Color.BLACK, Color.BLUE, new Color(139, 69, 19),
        Color.CYAN, Color.GRAY, new Color(0, 128, 0), Color.MAGENTA, Color.ORANGE, Color.PINK,
        new Color(128, 0, 128), Color.RED, new Color(64, 224, 208), Color.YELLOW};
    /** The colors given to "auto" lines, in turn. */
    private static final Color[] AUTO_COLORS = {Color.BLUE, Color.RED, new Color(0, 128, 0),
        Color.ORANGE, new Color(128, 0, 128), new Color(64, 224, 208), Color.MAGENTA,
        new Color(139, 69, 19)};

    private View _view;
    private PerfViewFile _dataFile;
    /** The file that holds _dataFile's data. */
    private File _dataPath;
    /** Where Save writes: the opened .npv file, or the file of the last Save As. */
    private File _savedFile;
    private Vector _models = new Vector();
    private Timer _refreshTimer;
    private PanelMenuCommands _menuCommands = new PanelMenuCommands();
    private boolean _hasFocus = false;

    /**
     * A panel for a view of the current DFM; null gives the panel shown when no view is open.
     * (The loaders work on their own threads, so the window's cursor mode is not needed.)
     */
    public VisualizationPanel(View view, CursorMode cursorMode) {
        super(new BorderLayout());
        _view = view;
        if (view == null) {
            add(new JLabel(Constants.NO_VIEWS, SwingConstants.CENTER));
            return;
        }

        long sampleRate = DEFAULT_SAMPLE_RATE;
        long sampleBuffer = DEFAULT_SAMPLE_BUFFER;
        try {
            CounterGroup cg = (CounterGroup)CounterGroup.getCounterGroups(
                Sumo.getCurrentDFM(), view, true).first();
            if (cg.getSampleRate() > 0) {
                sampleRate = cg.getSampleRate();
            }
            if (cg.getSampleBuffer() > 0) {
                sampleBuffer = cg.getSampleBuffer();
            }
        } catch (Exception e) {
            SumoLog.logError("Counter group of the view " + view.getName() + ": " + e);
        }

        long now = System.currentTimeMillis() / 1000;
        try {
            _dataPath = File.createTempFile("perfview", ".npv");
            _dataFile = new PerfViewFile(_dataPath, view, Constants.TILE_CAPACITY,
                now - sampleBuffer, now, sampleRate, sampleBuffer);
            _dataFile.setDeleteOnClose(true);
        } catch (IOException e) {
            SumoLog.logException(e);
            add(new JLabel(e.getMessage(), SwingConstants.CENTER));
            return;
        }
        createCharts(true);

        // New samples are asked for at the sample rate.
        _refreshTimer = new Timer((int)(sampleRate * 1000), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                long now = System.currentTimeMillis() / 1000;
                for (int i = 0; i < _models.size(); i++) {
                    ((DataModel)_models.elementAt(i)).refresh(now);
                }
            }
        });
        _refreshTimer.start();
    }

    /**
     * A panel for a saved view: a .npv file, or an XML export, which is converted first.
     */
    public VisualizationPanel(File file, CursorMode cursorMode) throws Exception {
        super(new BorderLayout());
        if (file.getName().toLowerCase().endsWith(".xml")) {
            _dataPath = File.createTempFile("perfview", ".npv");
            _dataPath.deleteOnExit();
            if (!PerfViewFile.convertToBinary(file, _dataPath)) {
                throw new Exception(file.getName() + " does not hold exported view data.");
            }
            _dataFile = new PerfViewFile(_dataPath);
            _dataFile.setDeleteOnClose(true);
        } else {
            _dataPath = file;
            _savedFile = file;
            _dataFile = new PerfViewFile(file);
        }
        _view = _dataFile.getView();
        createCharts(false);
    }

    public View getView() {
        return _view;
    }

    /**
     * The Save, Export and Print commands act on the panel with the focus.
     */
    public void setFocus(boolean focus) {
        _hasFocus = focus;
        if (!focus) {
            _menuCommands.displayNewState(0);
        } else if (_dataFile == null) {
            _menuCommands.displayNewState(0);
        } else {
            _menuCommands.displayNewState(_menuCommands.getSupportedMenuItems());
        }
    }

    /**
     * Stops loading and closes the data file (a temporary one is deleted).
     */
    public void close() {
        if (_hasFocus) {
            setFocus(false);
        }
        if (_refreshTimer != null) {
            _refreshTimer.stop();
        }
        for (int i = 0; i < _models.size(); i++) {
            ((DataModel)_models.elementAt(i)).close();
        }
        if (_dataFile != null) {
            try {
                synchronized (_dataFile) {
                    _dataFile.close();
                }
            } catch (IOException e) {
                SumoLog.logException(e);
            }
        }
    }

    /**
     * The view's name above its charts, one below the other, each with its lines' names in their
     * colors.
     */
    private void createCharts(boolean getFromServer) {
        add(new JLabel(_view.getName(), SwingConstants.CENTER), BorderLayout.NORTH);
        JPanel charts = new JPanel(new GridLayout(0, 1, 0, 5));
        charts.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        int chartNum = 0;
        int lineNum = 0;
        for (Iterator c = _view.getCharts().iterator(); c.hasNext(); chartNum++) {
            Chart chart = (Chart)c.next();
            IlvChart ilvChart = new IlvChart();
            ilvChart.setPreferredSize(new Dimension(Constants.CHART_WIDTH, Constants.CHART_HEIGHT));
            DataModel model = new DataModel(ilvChart, _dataFile);
            JPanel legend = new JPanel(new FlowLayout(FlowLayout.LEFT));
            Vector lines = chart.getLines();
            for (int i = 0; i < lines.size(); i++, lineNum++) {
                Line line = (Line)lines.elementAt(i);
                Color color = getColor(line.getColor(), i);
                model.addLine(new DataTileLoader(_dataFile, ilvChart, chartNum, line, lineNum,
                                                 getFromServer),
                              color, ChartRenderers.AREA.equals(chart.getType()));
                JLabel label = new JLabel(line.getFullName());
                label.setForeground(color);
                legend.add(label);
            }
            _models.add(model);

            JPanel chartPanel = new JPanel(new BorderLayout());
            chartPanel.setBorder(BorderFactory.createTitledBorder(chart.getName()));
            chartPanel.add(ilvChart, BorderLayout.CENTER);
            chartPanel.add(legend, BorderLayout.SOUTH);
            charts.add(chartPanel);
        }
        add(charts, BorderLayout.CENTER);
    }

    /**
     * The named color, or for "auto" and unknown names the next of the auto colors.
     */
    private static Color getColor(String name, int lineIndex) {
        for (int i = 0; i < COLOR_NAMES.length; i++) {
            if (COLOR_NAMES[i].equalsIgnoreCase(name)) {
                return COLORS[i];
            }
        }
        return AUTO_COLORS[lineIndex % AUTO_COLORS.length];
    }

    /**
     * Writes the data file as it stands to the given file.
     */
    private void save(File target) throws IOException {
        synchronized (_dataFile) {
            _dataFile.writeHeader();
            if (target.equals(_dataPath)) {
                return;
            }
            FileChannel in = new FileInputStream(_dataPath).getChannel();
            try {
                FileChannel out = new FileOutputStream(target).getChannel();
                try {
                    in.transferTo(0, in.size(), out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * The staggered CSV of CsvOut: a title row, then each line's points, one a row, its values
     * one column further right than the previous line's.
     */
    private void exportCsv(File target) throws IOException {
        Vector lines = Converter.getLines(_view);
        CsvOut out = new CsvOut(target);
        try {
            StringBuffer title = new StringBuffer("Time");
            for (Enumeration e = lines.elements(); e.hasMoreElements();) {
                title.append(",\"").append(((Line)e.nextElement()).getFullName()).append('"');
            }
            out.addTitle(title.toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int lineNum = 0; lineNum < lines.size(); lineNum++) {
                IlvDoublePoints points = _dataFile.getPoints(lineNum);
                for (int i = 0; i < points.size(); i++) {
                    out.addNewRow(format.format(new Date((long)points.getX(i) * 1000)),
                                  String.valueOf(points.getY(i)));
                    out.addNewLine();
                }
                out.endLine();
            }
        } catch (IOException e) {
            out.cancel();
            throw e;
        }
        out.close();
    }

    /**
     * The file chosen in a file chooser, with the extension added when it has none.
     * @return null when the chooser was cancelled.
     */
    private File chooseFile(JFileChooser chooser, String title) {
        chooser.setDialogTitle(title);
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        String extension = ((SimpleFileFilter)chooser.getFileFilter()).getExtension();
        if (!file.getName().toLowerCase().endsWith("." + extension)) {
            file = new File(file.getPath() + "." + extension);
        }
        return file;
    }

    /**
     * The commands of the panel with the focus.
     */
    private class PanelMenuCommands extends MenuCommands {
        public int getSupportedMenuItems() {
            return MenuCommands.FILE_SAVE | MenuCommands.FILE_SAVE_AS |
                MenuCommands.FILE_EXPORT | MenuCommands.FILE_PRINT_PREVIEW |
                MenuCommands.FILE_PRINT;
        }

        public void fileSave() {
            if (_savedFile == null) {
                fileSaveAs();
                return;
            }
            try {
                save(_savedFile);
            } catch (IOException e) {
                Utility.showExceptionDialog(VisualizationPanel.this, e);
            }
        }

        public void fileSaveAs() {
            File file = chooseFile(MainWin.binaryFileChooser, Constants.FILE_SAVE_AS);
            if (file == null) {
                return;
            }
            try {
                save(file);
                _savedFile = file;
            } catch (IOException e) {
                Utility.showExceptionDialog(VisualizationPanel.this, e);
            }
        }

        public void fileExport() {
            File file = chooseFile(MainWin.exportFileChooser, Constants.FILE_EXPORT);
            if (file == null) {
                return;
            }
            try {
                if (file.getName().toLowerCase().endsWith(".csv")) {
                    exportCsv(file);
                } else {
                    synchronized (_dataFile) {
                        Converter.export(_dataFile, file);
                    }
                }
            } catch (IOException e) {
                Utility.showExceptionDialog(VisualizationPanel.this, e);
            }
        }

        public void filePrint() {
            PrintUtilities.printComponent(VisualizationPanel.this);
        }

        /**
         * Shows the panel as it is printed, before it is scaled to the page.
         */
        public void filePrintPreview() {
            BufferedImage image = new BufferedImage(getWidth(), getHeight(),
                BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            printAll(g);
            g.dispose();
            JOptionPane.showMessageDialog(VisualizationPanel.this, new JLabel(new ImageIcon(image)),
                _view.getName(), JOptionPane.PLAIN_MESSAGE);
        }
    }
}
