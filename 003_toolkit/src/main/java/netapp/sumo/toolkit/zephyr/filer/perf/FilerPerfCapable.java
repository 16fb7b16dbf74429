/*
 * Turns a numeric performance-data status code, given at construction, into readable advice about
 * a storage host, and offers a command-line entry point that asks a DFM server for one appliance's
 * status. The code is handed to HostPerfCapable and read back through getReason. getReasonText
 * maps each known code to fixed text, with objectType supplying the object noun in most messages.
 */
package netapp.sumo.toolkit.zephyr.filer.perf;

import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.perf.HostPerfCapable;
import netapp.sumo.toolkit.zephyr.filer.Filer;

/**
 * Reuses HostPerfCapable's handling of the reason code and overrides only the mapping from code to
 * text.
 */
public class FilerPerfCapable extends HostPerfCapable
{
    /**
     * Kind of object named in the reason texts.
     **/
    protected String objectType = "host";

    //-------------------------------------------------------------------------
    // CONSTRUCTORS
    //-------------------------------------------------------------------------

    public FilerPerfCapable(int reason)
    {
        super(reason);
    }

    //-------------------------------------------------------------------------
    // METHODS
    //-------------------------------------------------------------------------

    /**
     * Get a string describing the object's current status.
     *
     * @return The text description for the object's current _reason value.
     * @throws IllegalArgumentException if DFM returned a <i>_reason</i> value
     * not handled by the method
     **/
    public String getReasonText()
    {
        // The cases are not in numeric order, but a switch matches by value, so reordering them
        // changes nothing; for example, 6 yields the unreachable message.
        switch (getReason()) {
        case 0:
            return "Performance data is available for this host.";
        case 1:
            return "Initializing performance data status ...";
        case 4:
            return ("DataFabric Manager has invalid credentials for the " + objectType + ".\n " +
                    "Use `dfm host set' to set hostLogin and hostPassword options.");
        case 5:
            return ("DataFabric Manager has no credentials for the " + objectType + ".\n " +
                    "Use `dfm host set' to set hostLogin and hostPassword options.");
        case 6:
            return ("DataFabric Manager can not reach the " + objectType + ".");
        case 7:
            return ("Performance Advisor's transport does not match this " + objectType + "'s transport.\n " +
                    "Use `dfm option set' to update option perfAdvisorTransport.");
        case 3:
            return ("Performance Advisor is not enabled on DataFabric Manager.\n " +
                    "Use `dfm option set' to enable option perfAdvisorEnabled.");
        case 8:
            return ("This filer is running an ONTAP release prior to version 6.5.");
        case 9:
            return ("Performance data is not yet available for the " + objectType + ".\n " +
                    "DataFabric Manager has not yet discovered performance " +
                    "objects on the host.");
        case 2:
            return ("Performance data is not available for this host.");
        default:
            // Any code outside 0 to 9, such as 10 or -1, ends here instead of getting a fallback
            // text.
            throw new IllegalArgumentException("getReason() discovered an unexpected _reason value");
        }
    }

    public static void main(String[] args)
    {
        try {
            // Arguments are positional: DFM server, login, password, appliance. A short argument
            // list fails here or on the next line and falls into the usage handler below.
            final DFM dfm = new DFM(args[0], new Credentials(args[1], args[2]));
            Filer filer = new Filer(args[3]);
            // The appliance argument serves as both the filer's name and its ID.
            filer.setID(args[3]);
            filer.fetchPerfCapable(dfm);
            System.out.println(filer);
            System.out.println(filer.getPerfCapable());
        } catch (ArrayIndexOutOfBoundsException ex) {
            System.out.println("usage: PerfCapable {dfm} {login} {password} {appliance}");
        } catch (Exception ex) {
            // Any other exception from the calls above is printed and not rethrown.
            System.out.println(ex);
        }
    }
}
