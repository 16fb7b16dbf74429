package netapp.sumo.toolkit.zephyr.dfm;

import netapp.manage.NaIOException;

/**
 * This class exists to indicate problems connecting to the DFM API connect
 * port.
 */
public class DFMConnectException extends NaIOException {

  public DFMConnectException() {
    // The message is fixed and always the same, whatever the underlying connection error was.
    super("Unable to connect to the DataFabric Manager(DFM) server. The " +
          "possible reasons are:\n" +
          " 1. DFM service is stopped\n" +
          " 2. DFM is not installed on the machine specified\n" +
          " 3. The DFM server is down");
  }
}
