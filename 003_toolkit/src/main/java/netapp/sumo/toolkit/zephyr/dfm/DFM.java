package netapp.sumo.toolkit.zephyr.dfm;

import java.io.Serializable;
import java.util.TreeSet;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.manage.NaIOException;
import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.event.io.AddressInUseEvent;
import netapp.sumo.toolkit.event.io.ConnectionRefusedEvent;
import netapp.sumo.toolkit.event.io.ConnectionResetEvent;
import netapp.sumo.toolkit.event.io.ConnectionTimedOutEvent;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.ThrottledZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

/**
 * This class represents a DataFabric Manager server.  API calls to the
 * server go through the throttling of ThrottledZephyrServer.
 *
 * @see netapp.sumo.toolkit.zephyr.ThrottledZephyrServer
 */ 
public class DFM extends ThrottledZephyrServer implements Serializable {

  /**
   * This string contains the full name of this class.  Typically used for
   * exception and log messages.
   */
  public static final String DFM_NAME = "DataFabric Manager";

  /**
   * This string contains the short name of this class.  Typically used for
   * exception and log messages.
   */
  public static final String DFM_NAME_SHORT = "DFM";

  /**
   * When making DFM API calls, this flag indicates the caller
   * is a low-priority call.
   */
  static final boolean API_IS_LOW_PRIORITY = true;

  /**
   * The default HTTP Port to which to connect.
   */
  public static final int DEFAULT_HTTP_PORT = 8088;

  /**
   * The default HTTPS Port to which to connect.
   */
  public static final int DEFAULT_HTTPS_PORT = 8488;

  /**
   * Constructs a new handle to a DataFabric Manager server specifying only the 
   * hostname. The credentials are not specified.  The handle uses HTTPS
   * transport on the default HTTPS port.
   *
   * @param  s             hostname or ip address of the DataFabric Manager server
   */
  public DFM(String s) {
    super(s);
    setDefaultZephyr();
  }

  /**
   * Constructs a new handle to a DataFabric Manager server with 
   * the specified credentials. The handle uses HTTPS transport on the
   * default HTTPS port; the transport type and port can be set
   * explicitly afterwards.
   *
   * @param  s             hostname or ip address of the DataFabric Manager server
   * @param  c             Credentials to connect to the server with
   */
  public DFM(String s, Credentials c) {
    super(s, c);
    setDefaultZephyr();
  }

  void setDefaultZephyr() {
    // Runs after the superclass constructor, so every new handle starts with HTTPS on port 8488
    // whatever the superclass chose; set another transport or port only after construction.
    setServerType(4);
    setTransportHTTPS();
  }


  /**
   * Tells ZAPI to start using HTTP transport for API calls.
   */
  public void setTransportHTTP() {
    // Also resets the port to 8088, overwriting any custom port. Call setPort afterwards to use a
    // nonstandard port.
    setTransportType(1);
    setPort(DEFAULT_HTTP_PORT);
  }


  /**
   * Tells ZAPI to start using HTTPS transport for API calls.
   */
  public void setTransportHTTPS() {
    // Also resets the port to 8488, overwriting any custom port.
    setTransportType(2);
    setPort(DEFAULT_HTTPS_PORT);
  }

  /**
   * Get the groups associated with this server, including the global
   * group.  Same as getGroups(false).
   * 
   * @return                      a TreeSet containing netapp.sumo.toolkit.zephyr.dfm.Group objects
   * @exception NaException       any of a number of errors that can occur making invoking the
   *                              API on the server
   */
  public TreeSet getGroups() throws NaException {
    return getGroups(false);
  }

  /**
   * Get the groups associated with this server, including the global
   * group. For 3.2 or later systems, subgroup listing is controlled
   * by the flag <i>listSubgroups</i>.<p>
   *
   * @param        listSubgroups  For 3.2 and later, passed to the server
   *                              as the list-subgroups option.
   * @return                      a TreeSet containing Group objects
   * @exception    NaException    any of a number of errors that can occur making invoking the
   *                              API on the server
   */
  public TreeSet getGroups(boolean listSubgroups) throws NaException {
    return Group.getGroups(this,listSubgroups);
  }

  /**
   * Gets the performance objects for the given Host.
   * 
   * @return                      the TreeSet of PerfObject objects for the
   *                              given Host.
   * @exception NaException        any of a number of errors from the server
   */
  public TreeSet getPerformanceObjects(Host host) throws NaException {
    return PerfObject.getObjects(this, host);
  }

  /**
   * Stores the specified DFM server name, login, port and protocol as
   * the default DFM server to connect to.
   *
   * @param dfm                     The DFM object to be persisted
   * @see #getDefault
   */
  public static void setDefault(DFM dfm) {
    Settings s = new Settings();
    s.setDFMServerName(dfm.getName());
    Credentials c = dfm.getCredentials();
    // Stays null when the handle has no credentials. Only the user name is stored, never the
    // password.
    String login = null;
    if (c != null)
      login = c.getUsername();
    s.setLogin(login);
    s.setPort(dfm.getPort());
    s.setProtocol(dfm.getTransportTypeString());
    s.commit();
  }

  /**
   * Builds the default DFM server handle.  Server name, login and password
   * are taken from the current application if set there, otherwise server
   * name and login come from the stored settings (empty if unset) and the
   * password is empty.  Port and protocol are applied from the stored
   * settings when present.
   *
   * @return                  the default DFM server
   * @see                     #setDefault
   */
  public static DFM getDefault() {
    String s = SumoApp.getCurrentApp().getServer();
    // The running application's values take precedence over the stored settings.
    if (s == null)
      s = Settings.getDefault().getDFMServerName("");
    DFM d = null;
    String login = SumoApp.getCurrentApp().getLogin();
    if (login == null)
      login = Settings.getDefault().getLogin("");
    String pwd = SumoApp.getCurrentApp().getPassword();
    if (pwd == null)
      pwd = "";
    d = new DFM(s, new Credentials(login, pwd));
    // -1 means no port is stored, so the port from the HTTPS default is kept.
    int port = Settings.getDefault().getPort(-1);
    if (port != -1) {
      d.setPort(port);
    }
    String protocol = Settings.getDefault().getProtocol(null);
    // Applied after the port, so a stored protocol is set on top of the stored or default port.
    if (protocol != null) {
      d.setTransportType(protocol);
    }
    SumoLog.logInfo("Default DataFabric Manager server is " + d.toString());
    return d;
  }

  /**
   * Invokes call on the DataFabric Manager server with normal
   * priority throttling.  A connection failure is reported as a
   * DFMConnectException.
   * @param call                  the API request to send
   * @return                      the NaElement containing the result of the call.
   * @exception NaException       Any exception out of the call.
   */
  public NaElement getResult(NaElement call) throws NaException {
    return getResult(call,!API_IS_LOW_PRIORITY);
  }

  /**
   * Invokes call on the DataFabric Manager server with low-priority
   * throttling.  A connection failure is reported as a
   * DFMConnectException.
   * @param call                  the API request to send
   * @return                      the NaElement containing the result of the call.
   * @exception NaException       Any exception out of the call.
   */
  public NaElement getResultLowPriority(NaElement call) throws NaException {
    return getResult(call,API_IS_LOW_PRIORITY);
  }

  /**
   * Shared path for both priorities. Every call goes through the throttle before reaching the
   * server.
   */
  private NaElement getResult(NaElement c, boolean isLowPriority) throws NaException {
    try {
      // NaIOException is caught ahead of the general NaException so that connection failures come
      // out as DFMConnectException. The message of the original I/O exception is not passed on.
      NaElement result = getResultThrottled(c,isLowPriority);
      // The application's success flag is updated only when a GUI is present. Headless runs leave
      // it untouched.
      if (SumoApp.getCurrentApp().isThereAGUI()) {
        SumoApp.getCurrentApp().setOperationSuccessful(true);
      }
      return result;
    } catch (NaIOException ex) {
      if (SumoApp.getCurrentApp().isThereAGUI()) {
        SumoApp.getCurrentApp().setOperationSuccessful(false);
      }
      throw new DFMConnectException();
    }
    catch (NaException ex) {
      if (SumoApp.getCurrentApp().isThereAGUI()) {
        SumoApp.getCurrentApp().setOperationSuccessful(false);
      }
      // Other server errors are rethrown unchanged after the failure is recorded.
      throw ex;
    }
  }

  // Logs the NaException as an event
  public static void logNaException(NaException exception) {
    String exceptionString = exception.getMessage();
    // echo the exception to the event log
    if (exceptionString.indexOf("Connection refused") != -1) {
      SumoLog.log(new ConnectionRefusedEvent(exception));
    }
    else if (exceptionString.indexOf("Connection timed out") != -1) {
      SumoLog.log(new ConnectionTimedOutEvent(exception));
    }
    else if (exceptionString.indexOf("Connection reset") != -1) {
      SumoLog.log(new ConnectionResetEvent(exception));
    }
    else if (exceptionString.indexOf("Address already in use") != -1) {
      SumoLog.log(new AddressInUseEvent(exception));
    }
    else {
      SumoLog.logError(exception.toString());
    }
  }



  /**
   * Gets the difference in the server's time of day clock with our own
   * in order to account for clock drift during time-sensitive calculations.
   * The local time used is the midpoint of the round trip to the server.
   * The granularity of this difference is seconds.
   *
   * @return                       the difference in seconds between
   *                               the DataFabric Manager server's time
   *                               and this host's system time.
   * @exception NaException        any of a variety of exceptions returned
   *                               from the DataFabric Manager server
   */
  public long getTimeDrift() throws NaException {
    long roundTripTime;
    long start;
    long startOfFetch;
    long endFilerTime;
    long endLocalTime;
    // Only the About fetch is timed. The local clock is sampled on both sides of it so the
    // midpoint can stand in for the moment the server read its clock.
    startOfFetch = System.currentTimeMillis();
    About a = About.getAbout(this);
    long endOfFetch = System.currentTimeMillis();
    roundTripTime = endOfFetch - startOfFetch;
    SumoLog.logDebug("During server time drift calculation, round trip " +
                     "time to server was " + roundTripTime + " ms");

    // warn when greater than two seconds
    if (roundTripTime > 2000)					
      SumoLog.logWarning("During server time drift calculation, " +
                         "round trip time to server exceeded 2000 ms");
    // Midpoint of the round trip, turned from milliseconds into whole seconds: (a+b)/2 then /1000,
    // done as one division by 2000. For example, a start of 1000000 ms and an end of 1002000 ms
    // gives 2002000/2000 = 1001 s.
    endLocalTime = (startOfFetch + endOfFetch)/ 2000;
    // The server time is parsed as a whole number of seconds. A non-numeric value throws
    // NumberFormatException, which is not an NaException.
    endFilerTime = Long.parseLong(a.getSystemTime());
    // Positive when the server clock is ahead of this host. For example, a server time of 1005 and
    // a local midpoint of 1001 give 4.
    start = endFilerTime - endLocalTime;
    return start;
  }

  /**
   * Simple test driver to take the DataFabric Manager specified as
   * the first command line argument and print information about it
   * to the screen.
   * @param                        args[0] = DFM Server
   *                               args[1] = user name
   *                               args[2] = password
   */
  @SuppressWarnings("unused")
  public static void main(String[] args) {
    try {
      DFM f = new DFM(args[0],new Credentials(args[1],args[2]));
      System.out.println(f);
      About a = About.getAbout(f);
      System.out.println(a);
      
      // Several samples show how much the drift varies with round-trip time.
      for (int i = 0; i < 5; i++) {
        System.out.println("Time drift: " + f.getTimeDrift() + " (sec)");
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.out.println("usage: DFM {dfm-server} {login} {password}");
    }
    catch (Exception e) {
      System.out.println(e);
      e.printStackTrace();
    }
  }
}
