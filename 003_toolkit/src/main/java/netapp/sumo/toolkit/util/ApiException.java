package netapp.sumo.toolkit.util;

/**
 * Wrapper class for an exception in an API that records which server
 * generated it.
 */
public class ApiException extends Exception {
	//
	// ---------------------------------------------------------------------------
	//   D A T A   M E M B E R S
	// ---------------------------------------------------------------------------
	//

	private String _serverName;

	//
	// ---------------------------------------------------------------------------
	//   P U B L I C   M E T H O D S
	// ---------------------------------------------------------------------------
	//

	//
	// Construction
	//

	public ApiException( String serverName, Exception exception )
	{
		// The wrapped exception becomes the cause, so its message and stack trace travel with this
		// one.
		super( exception);
		_serverName = serverName;
	}

	//
	// Attribute getters and setters
	//

	public String getServerName()
	{
		return _serverName;
	}

	//
	// Operations
	//

	public Exception getException()
	{
		// Returns this wrapper itself, not the wrapped exception; that one is available as the
		// cause.
		return this;
	}
}
