package netapp.sumo.client.security;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.client.perf.MainWin;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.event.io.AddressInUseEvent;
import netapp.sumo.toolkit.event.io.ConnectionRefusedEvent;
import netapp.sumo.toolkit.event.io.ConnectionResetEvent;
import netapp.sumo.toolkit.event.io.ConnectionTimedOutEvent;
import netapp.sumo.toolkit.zephyr.LoggingApiManager;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
 * Zephyr Api Manager that uses the main window of the Performance Visualizer
 * to inform the window whether the client is currently connected to the
 * server.
 *
 */
public class PerfVizApiManager extends LoggingApiManager {

	MainWin _win;

	public PerfVizApiManager(MainWin win) {
		_win = win;
	}

	/**
	 * Sends Xml request to the specified Zephyr server of a filer/dfm/station
	 *
	 * @param   server the server being contacted by Zephyr.
	 * @param   request the XML element sent to Zephyr.
	 * @return  a Zephyr response Xml element.
	 * @throws  NaException if a Manage Ontapi exception occurs.
	 */
	public NaElement getResult(ZephyrServer server, NaElement request)
		throws NaException {
        NaElement response = null;
        try {
            response = super.getResult(server, request);
            // Status is set to connected only after a response arrives. Any NaException marks it
            // disconnected, including ones unrelated to the connection.
            _win.setStatus(true);
            return response;
        } catch (NaException ne) {
			_win.setStatus(false);
			logNaException(ne);
			// The same exception is rethrown after the status update and logging.
			throw ne;
		}
	}

	/**
	 * Logs a SumoEvent based on the error message.
	 *
	 * @param ne the NaException to log.
	 */
	private void logNaException(NaException ne) {
		String message = ne.getMessage();

		// Classifies the error by substrings of the message text, and the first match wins. A
		// message matching none of them is logged as a generic error using toString().
		if (message.indexOf("Connection refused") != -1)
			SumoLog.log(new ConnectionRefusedEvent(ne));
		else if (message.indexOf("Connection timed out") != -1)
			SumoLog.log(new ConnectionTimedOutEvent(ne));
		else if (message.indexOf("Connection reset") != -1)
			SumoLog.log(new ConnectionResetEvent(ne));
		else if (message.indexOf("Address already in use") != -1)
			SumoLog.log(new AddressInUseEvent(ne));
		else
			SumoLog.logError(ne.toString());
	}
}
