package netapp.sumo.toolkit.event;

import java.text.DateFormat;
import java.util.Date;

/**
 * An event of the application log.  The priority is one of the levels
 * below, the most severe first; the debug level setting is the least
 * severe level that is logged.
 */
public class PriorityEvent
{
    public static final int ERROR = 0;
    public static final int WARNING = 1;
    public static final int NOTICE = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;

    private static final String[] PRIORITY_STRINGS =
        { "Error", "Warning", "Notice", "Info", "Debug" };

    private int _priority;
    private String _message;
    private Date _time = new Date();

    public PriorityEvent(int priority, String message)
    {
        _priority = priority;
        _message = message;
    }

    public int getPriority()
    {
        return _priority;
    }

    public String getMessage()
    {
        return _message;
    }

    public Date getTime()
    {
        return _time;
    }

    /**
     * The level of the given name, or NOTICE for a name that is not a level.
     */
    public static int getPriorityEvent(String name)
    {
        for (int i = 0; i < PRIORITY_STRINGS.length; i++)
        {
            if (PRIORITY_STRINGS[i].equalsIgnoreCase(name))
            {
                return i;
            }
        }
        return NOTICE;
    }

    public static String getPriorityString(int priority)
    {
        return PRIORITY_STRINGS[priority];
    }

    public static String[] getPriorityStrings()
    {
        return (String[]) PRIORITY_STRINGS.clone();
    }

    public String toString()
    {
        return DateFormat.getDateTimeInstance().format(_time) + " "
            + getPriorityString(_priority) + ": " + _message;
    }
}
