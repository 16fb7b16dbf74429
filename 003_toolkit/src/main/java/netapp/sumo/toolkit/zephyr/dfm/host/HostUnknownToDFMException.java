package netapp.sumo.toolkit.zephyr.dfm.host;

import netapp.sumo.toolkit.validate.ValidationException;

/**
 *	A host, on which some operation is being performed, is not known by
 *	DFM.  This generally means that the host has not been
 *	discovered automatically, nor manually added to DFM.
 */
public class HostUnknownToDFMException
	extends ValidationException
{
	/**
	 * The message quotes the name or ID as passed: 'fs1' becomes "The host 'fs1' is not known...".
	 */
	public HostUnknownToDFMException(String hostName)
	{
		super("The host '" + hostName + "' is not known to DFM" +
				" (not yet discovered, nor manually added)");
	}
}
