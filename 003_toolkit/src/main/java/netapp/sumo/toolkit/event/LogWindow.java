package netapp.sumo.toolkit.event;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that shows the events of the application log, one a line, from the time it is
 * created.  Closing it only hides it.
 */
public class LogWindow extends JFrame implements SumoLog.Listener
{
    private JTextArea _text = new JTextArea();

    public LogWindow()
    {
        super("Log");
        _text.setEditable(false);
        getContentPane().add(new JScrollPane(_text));
        setSize(new Dimension(600, 300));
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        SumoLog.addListener(this);
    }

    /**
     * Appends the event on the event dispatch thread, since any thread may log.
     */
    public void eventLogged(final PriorityEvent event)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                _text.append(event + "\n");
            }
        });
    }
}
