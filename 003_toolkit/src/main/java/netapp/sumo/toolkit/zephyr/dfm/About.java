package netapp.sumo.toolkit.zephyr.dfm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netapp.manage.NaElement;
import netapp.manage.NaException;

/**
 * The version and clock of a DataFabric Manager server, fetched anew by
 * each call of getAbout.
 */
public class About {

  // the version of the server, e.g. "3.2"
  String _version;

  // the server's time of day, in seconds since 1970
  String _systemTime;

  // the leading major[.minor] numbers of a version, e.g. "3" and "10" of "3.10R1"
  private static final Pattern VERSION_NUMBERS = Pattern.compile("(\\d+)(?:\\.(\\d+))?");

  About(NaElement result) {
    _version = result.childGetString("version");
    _systemTime = result.childGetString("system-time");
  }

  /**
   * Asks the server for its version and time of day.
   *
   * @exception NaException       any of a number of errors from the server
   */
  public static About getAbout(DFM dfm) throws NaException {
    return new About(dfm.getResult(new NaElement("dfm-about")));
  }

  public String getVersion() {
    return _version;
  }

  /**
   * Tells whether the server's version is below major.minor, comparing the numbers, so that
   * "3.10" is newer than "3.2". A version without a number is compared as text.
   */
  public boolean isOlderThan(int major, int minor) {
    Matcher m = VERSION_NUMBERS.matcher(_version);
    if (!m.find()) {
      return _version.compareTo(major + "." + minor) < 0;
    }
    int vMajor = Integer.parseInt(m.group(1));
    int vMinor = (m.group(2) == null) ? 0 : Integer.parseInt(m.group(2));
    return vMajor < major || (vMajor == major && vMinor < minor);
  }

  public String getSystemTime() {
    return _systemTime;
  }

  public String toString() {
    return "[ About version=" + _version + ",system-time=" + _systemTime + " ]";
  }
}
