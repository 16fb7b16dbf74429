package netapp.sumo.client.perf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import netapp.sumo.toolkit.event.SumoLog;

/**
 * A window that shows the text of the application's log file, read again by each startWork().
 * (The log window of the status icon, toolkit.event.LogWindow, shows the events of this run as
 * they come; this one shows the file, earlier runs included.)
 */
class LogReader extends JFrame {
    private JTextArea _text = new JTextArea();

    LogReader(JFrame parent, String title) {
        super(title);
        _text.setEditable(false);
        getContentPane().add(new JScrollPane(_text));
        setSize(600, 400);
        setLocationRelativeTo(parent);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /**
     * Reads the log file in the background and shows it, scrolled to its end.
     */
    void startWork() {
        new SwingWorker((CursorMode)null) {
            public Object construct() {
                StringBuffer text = new StringBuffer();
                try {
                    BufferedReader in =
                        new BufferedReader(new FileReader(SumoLog.getLogFilePath()));
                    try {
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            text.append(line).append('\n');
                        }
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    text.append("Cannot read the log file: " + e.getMessage());
                }
                return text.toString();
            }

            public void finished() {
                _text.setText((String)get());
                _text.setCaretPosition(_text.getDocument().getLength());
            }
        }.start();
    }
}
