package netapp.sumo.toolkit.event;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.util.Settings;

/**
 * The application log.  Events of the debug level setting or more severe
 * are written to the log file, once addEventListeners has opened it, else
 * to the standard error, and are passed to the registered listeners.
 */
public class SumoLog
{
    /**
     * Told of each event that is logged, e.g. by a window that shows the log.
     */
    public interface Listener
    {
        public void eventLogged(PriorityEvent event);
    }

    private static Vector _listeners = new Vector();
    private static PrintWriter _file;

    /**
     * Opens the log file, to which the events are written from then on.
     */
    public static synchronized void addEventListeners()
    {
        try
        {
            _file = new PrintWriter(new FileWriter(getLogFilePath(), true), true);
        }
        catch (IOException e)
        {
            logError("Cannot open the log file: " + e.getMessage());
        }
    }

    public static synchronized void addListener(Listener listener)
    {
        _listeners.add(listener);
    }

    public static String getLogFilePath()
    {
        return new File(Settings.getDirectory(),
                        SumoApp.getCurrentApp().getShortProductName() + ".log").getPath();
    }

    public static synchronized void log(PriorityEvent event)
    {
        if (event.getPriority() > Settings.getDefault().getDebugLevel(PriorityEvent.NOTICE))
        {
            return;
        }
        if (_file != null)
        {
            _file.println(event);
        }
        else
        {
            System.err.println(event);
        }
        for (int i = 0; i < _listeners.size(); i++)
        {
            ((Listener) _listeners.elementAt(i)).eventLogged(event);
        }
    }

    public static void logError(String message)
    {
        log(new PriorityEvent(PriorityEvent.ERROR, message));
    }

    public static void logError(Throwable t)
    {
        logError(t.toString());
    }

    public static void logWarning(String message)
    {
        log(new PriorityEvent(PriorityEvent.WARNING, message));
    }

    public static void logNotice(String message)
    {
        log(new PriorityEvent(PriorityEvent.NOTICE, message));
    }

    public static void logInfo(String message)
    {
        log(new PriorityEvent(PriorityEvent.INFO, message));
    }

    public static void logDebug(String message)
    {
        log(new PriorityEvent(PriorityEvent.DEBUG, message));
    }

    public static void logException(Throwable t)
    {
        logException(PriorityEvent.ERROR, t);
    }

    /**
     * Logs the exception with its stack trace.
     */
    public static void logException(int priority, Throwable t)
    {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        log(new PriorityEvent(priority, trace.toString()));
    }
}
