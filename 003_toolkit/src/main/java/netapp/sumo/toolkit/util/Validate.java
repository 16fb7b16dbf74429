package netapp.sumo.toolkit.util;

import java.text.DateFormat;
import java.util.Date;

import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Checks and formats of values entered by the user or received from a server.
 */
public class Validate {
    /**
     * Does not allow instances to be created.
     */
    private Validate() {
    }

    public static boolean isNullOrBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * @return true if the name holds any of the restricted characters.
     */
    public static boolean isInvalidCharInName(String name, char[] restricted) {
        for (int i = 0; i < restricted.length; i++) {
            if (name.indexOf(restricted[i]) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if the name has no alphabetical character.
     */
    public static boolean isInvalidPolicyName(String name) {
        for (int i = 0; i < name.length(); i++) {
            if (Character.isLetter(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param seconds the time in seconds since 1970.
     * @return the date and time in the user's locale.
     */
    public static String formatTimeStamp(long seconds) {
        return DateFormat.getDateTimeInstance().format(new Date(seconds * 1000));
    }

    /**
     * @param seconds the time in seconds since 1970, as decimal text.
     * @return the date and time in the user's locale.
     * @throws ValidationException if the text is not a number.
     */
    public static String formatTimeStamp(String seconds) throws ValidationException {
        try {
            return formatTimeStamp(Long.parseLong(seconds.trim()));
        }
        catch (RuntimeException e) {
            throw new ValidationException("The time stamp '" + seconds + "' is not a number of seconds.");
        }
    }
}
