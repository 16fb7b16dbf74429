package netapp.sumo.toolkit.zephyr.dfm;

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

  public String getSystemTime() {
    return _systemTime;
  }

  public String toString() {
    return "[ About version=" + _version + ",system-time=" + _systemTime + " ]";
  }
}
