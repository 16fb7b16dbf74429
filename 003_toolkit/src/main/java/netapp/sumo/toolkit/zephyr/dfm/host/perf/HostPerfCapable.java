package netapp.sumo.toolkit.zephyr.dfm.host.perf;

import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.perf.PerfCapable;

/**
 * An object that represents whether a host is capable of returning performance
 * data, and if not, the reason.
 */
public abstract class HostPerfCapable implements PerfCapable {
    /**
     * Starts as REASON_UNKNOWN so the constructor's setReason always takes effect. isBetter
     * accepts any valid code while the current one is unknown.
     */
    int _reason = REASON_UNKNOWN;

    /** 
     * Requesting perf capable information was possible, because things seem to be
     * functioning correctly.
     */
    public static final int REASON_OK = 0;     

    /** Requesting perf capable information was not possible, because a prerequisite process was in the
        process of initializing itself.
         */
    public static final int REASON_INITIALIZING = 1;

    /**
     * Requesting perf capable information was not possible for an unknown reason. 
     */
    public static final int REASON_UNKNOWN = 2;

    /**
     * The perf advisor was explicitly turned off for this appliance.
     */
    public static final int REASON_NOT_ENABLED = 3;

    /**
     * An appliance was marked bad because of a credential problem.
     */
    public static final int REASON_BAD_CREDS = 4;

    /** 
     * An appliance was marked bad because no credentials were available.
     */
    public static final int REASON_NO_CREDS = 5;

    /**
     * An appliance is not responding.
     */
    public static final int REASON_UNREACHABLE = 6;

    /**
     * The transport was incorrect.
     */
    public static final int REASON_BAD_TRANSPORT = 7;

    /**
     * Data requested not available before 6.5.
     */
    public static final int REASON_PRE_6_5 = 8;

    /**
     * Data requested is not available, reason unknown.
     */
    public static final int REASON_DATA_UNAVAILABLE = 9;

    /**
     * Creates a new instance of HostPerfCapable
     */
    public HostPerfCapable(int reason) {
        // Uses the same validation and precedence as later updates, so an invalid code makes
        // construction throw IllegalArgumentException.
        setReason(reason);
    }

    /**
     * True if the appliance is capable; false if it's not capable or if the status of
     * the appliance as a perf target could not be determined.
     */
    public boolean isPerfCapable() {
        if (_reason == REASON_OK) {
            return true;
        }

        return false;
    }

    /**
     * Returns the reason code for perf capability or lack thereof.
     *
     * @return one of the REASON constants
     */
    public int getReason() {
        return _reason;
    }

    /**
     * Returns a string explaining the reason for perf capability or lack thereof.
     *
     * @return a reason
     */
    public abstract String getReasonText();

    /**
     * Compares the reason codes to determine if the new reason is more relevant
     * than the old reason. Only one reason can be relevant at any given time.
     */
    private boolean isBetter(int newReason) {
        // REASON_OK replaces any current reason, so a later success always clears an earlier
        // failure.
        if (newReason == REASON_OK) {
            return true;
        }

        // Precedence depends on the current reason. NOT_ENABLED, PRE_6_5 and DATA_UNAVAILABLE are
        // replaced only by OK. OK, INITIALIZING and UNKNOWN give way to anything. The credential
        // and connectivity reasons go on to the second switch.
        switch (_reason) {
            case REASON_BAD_CREDS:
                // From BAD_CREDS, NO_CREDS wins. Any other value falls through, so a repeated
                // BAD_CREDS is still refused.
                if (newReason == REASON_NO_CREDS) {
                    return true;
                }
                // falls through

            case REASON_NO_CREDS:
                // BAD_CREDS never replaces either credential reason, so NO_CREDS outranks it.
                if (newReason == REASON_BAD_CREDS) {
                    return false;
                }
                break;

            case REASON_NOT_ENABLED:
            case REASON_PRE_6_5:
                return false;

            // A current OK also gives way, so a later failure makes isPerfCapable false again.
            case REASON_OK:
            case REASON_INITIALIZING:
                return true;

            case REASON_UNKNOWN:
                return true;

            case REASON_DATA_UNAVAILABLE:
                return false;

            case REASON_UNREACHABLE:
            case REASON_BAD_TRANSPORT:
                break;

            default:
                return true;
        }

        // Reached from the credential, UNREACHABLE and BAD_TRANSPORT cases. Any new reason wins
        // except NOT_ENABLED and PRE_6_5, which are taken only over OK, INITIALIZING or UNKNOWN.
        switch (newReason) {
            case REASON_NOT_ENABLED:
            case REASON_PRE_6_5:
                return false;
            default:
                return true;
        }
    }

    /**
     * Sets the perf capable reason to OK unless the reason is already REASON_PRE_6_5.
     */
    public void setLegacyReason() {
        // Writes the field directly, bypassing isBetter. PRE_6_5 is kept, so such an appliance
        // still reports incapable.
        if (_reason == REASON_PRE_6_5) {
            // No op
        } else {
            _reason = REASON_OK;
        }
    }

    /**
     * Sets the reason of perf (in)capability. This can be one of the REASON constants.
     *
     * @param reason the new value of the reason
     */
    public void setReason(int reason) {
        // When a valid code loses to the current reason, it is dropped silently rather than
        // rejected.
        switch (reason) {
            case REASON_OK:
            case REASON_INITIALIZING:
            case REASON_UNKNOWN:
            case REASON_NOT_ENABLED:
            case REASON_BAD_CREDS:
            case REASON_NO_CREDS:
            case REASON_UNREACHABLE:
            case REASON_BAD_TRANSPORT:
            case REASON_PRE_6_5:
            case REASON_DATA_UNAVAILABLE:
                if (isBetter(reason)) {
                    _reason = reason;
                }
                return;
        }

        // Only values outside 0..9 reach here.
        throw new IllegalArgumentException("setReason() expected a valid constant - instead got "
                + reason);
    }

    /**
     * Sets the reason of perf (in)capability. This de-serializes the Zephyr XML API value that
     * was fetched into the correct reason.
     *
     * @param reasonText the new value of the reason expressed as
     *            the Zephyr XML API expresses it
     */
    public void setReason(String reasonText) {
        // The literal comes first, so a null text matches nothing and ends in the exception below.
        // No text maps to OK, INITIALIZING or UNKNOWN.
        if ("perf-advisor-not-enabled".equals(reasonText)) {
            setReason(REASON_NOT_ENABLED);
            return;
        }

        if ("host-bad-credentials".equals(reasonText)) {
            setReason(REASON_BAD_CREDS);
            return;
        }

        if ("host-no-credentials".equals(reasonText)) {
            setReason(REASON_NO_CREDS);
            return;
        }

        if ("host-not-reachable".equals(reasonText)) {
            setReason(REASON_UNREACHABLE);
            return;
        }

        if ("host-transport-incorrect".equals(reasonText)) {
            setReason(REASON_BAD_TRANSPORT);
            return;
        }

        if ("filer-os-version-less-than-6.5".equals(reasonText)) {
            setReason(REASON_PRE_6_5);
            return;
        }

        if ("filer-data-unavailable".equals(reasonText)) {
            setReason(REASON_DATA_UNAVAILABLE);
            return;
        }

        throw new IllegalArgumentException(
                "setReason() expected a Zephyr PERF_REASON_ constant - instead got: " + reasonText);
    }

    /**
     * @see Object#toString
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[ PerfCapable ");
        buffer.append("capable=" + isPerfCapable());
        buffer.append(",");
        // getReasonText is abstract, so this part of the output comes from the subclass.
        buffer.append("reason='" + getReasonText() + "'");
        buffer.append("]");
        return buffer.toString();
    }

    /** Simple test driver */
    public static void main(String[] args) {
        try {
            // args[0] goes to DFM, args[1] and args[2] to Credentials, and args[3] is both the
            // filer name and its ID. A missing argument prints the usage line.
            DFM dfm = new DFM(args[0], new Credentials(args[1], args[2]));
            Filer filer = new Filer(args[3]);
            filer.setID(args[3]);
            filer.fetchPerfCapable(dfm);
            System.out.println(filer);
            System.out.println(filer.getPerfCapable());
        } catch (ArrayIndexOutOfBoundsException exc) {
            System.out.println("usage: PerfCapable {dfm} {login} {password} {appliance}");
        } catch (Exception exc) {
            System.out.println(exc);
        }
    }
}
