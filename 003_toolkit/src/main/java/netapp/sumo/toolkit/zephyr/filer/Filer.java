package netapp.sumo.toolkit.zephyr.filer;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.AuthenticationException;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.ZephyrVersion;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.filer.perf.FilerPerfCapable;
import netapp.sumo.toolkit.zephyr.perf.PerfCapable;

/**
 * A Host whose ONTAP and Zephyr versions are fetched from the filer on first request and then
 * cached for all later calls and for toString.
 */
public class Filer extends Host
{

public static final int DEFAULT_HTTP_PORT = 80;
public static final int DEFAULT_HTTPS_PORT = 443;

String _ontapVersion;

/**
 * Perf state starts from a FilerPerfCapable built with 1; setOsRevision and fetchPerfCapable later
 * set its reason.
 */
protected FilerPerfCapable _perfCapable = new FilerPerfCapable(1);

public Filer()
{
    super();
}

public Filer(String name)
{
    super(name);
    // Named filers start on HTTP port 80; the no-argument constructor leaves transport and port as
    // Host sets them.
    setDefaultZephr();
}

public Filer(String name, Credentials credentials)
{
    super(name, credentials);
    setDefaultZephr();
}

public void setOsRevision(int rev) {
    super.setOsRevision(rev);
    // The base revision is recorded first; only revisions below 250 set reason 8, and others leave
    // the perf state unchanged.
    if (rev < 250) {
	getPerfCapable().setReason(8);
    }
}

/**
 * Set the default Zephr configuration:  http and port 80.
 */ 
void setDefaultZephr()
{
    setServerType(1);
    setTransportHTTP();
}

/**
 * Force the url to be http:port.
 */ 
public void setTransportHTTP()
{
    // Transport type and port are always set together, so a port set earlier is replaced when
    // either transport setter runs.
    setTransportType(1);
    setPort(DEFAULT_HTTP_PORT);
}

/**
 * Force the url to be https:port.
 */ 
public void setTransportHTTPS()
{
    setTransportType(2);
    setPort(DEFAULT_HTTPS_PORT);
}


/**
 * Query the filer for its current attributes.
 */ 
public void refresh() throws AuthenticationException, NaException
{
    NaElement in = new NaElement("system-get-info");
    NaElement out = getResult(in);
    // The reply is only printed; no field of this object is updated from it.
    System.out.println(out);
}

public boolean isPerfCapable() {
    return _perfCapable.isPerfCapable();
}

public PerfCapable getPerfCapable() {
    return _perfCapable;
}

/**
 * Return the ONTAP version string.
 */
public synchronized String getONTAPVersion() throws NaException
{
    if (_ontapVersion != null) {
	return _ontapVersion;
    }
    // Stored before the call so that when the 404 error is swallowed, "pre-6.5" is cached and the
    // API is not queried again.
    _ontapVersion = "pre-6.5";
    NaElement in = new NaElement("system-get-version");
    try {
        NaElement out = getResult(in);
        _ontapVersion = out.childGetString("version");
    } catch (NaException e) {
        /* 
         * A filer without this API answers with a "404 servlet" error;
         * the default version string is kept then.
         */
        if (e.getMessage().indexOf("404 servlet") == -1) {
            throw e;
        }
    }
    return _ontapVersion;
}

/**
 * Return the Zephyr version in the system, queried directly from the filer.
 */
public synchronized ZephyrVersion getZephyrVersion() throws NaException
{
    if (_zephyrVersion != null) {
      return _zephyrVersion;
    }

    // Cached before the call, so a missing API or unparseable numbers leave an empty ZephyrVersion
    // that later calls return without a new query.
    _zephyrVersion = new ZephyrVersion();

    NaElement in = new NaElement("system-get-ontapi-version");
    try {
        NaElement out = getResult(in);
        String mj = out.childGetString("major-version");
        String mn = out.childGetString("minor-version");
        try {
            // Both numbers are parsed before either is stored, so a bad value in either leaves
            // both unset; the error is only logged.
            int major = Integer.parseInt(mj);
            int minor = Integer.parseInt(mn);
            _zephyrVersion.setMajor(major);
            _zephyrVersion.setMinor(minor);
        } catch (NumberFormatException e) { SumoLog.logError(e); }
    } catch (NaException e) {
        /* 
         * A filer without this API answers with a "404 servlet" error;
         * the unset version is kept then.
         */
        if (e.getMessage().indexOf("404 servlet") == -1) {
            throw e;
        }
    }
    return _zephyrVersion;
}

/**
 * Execute CLI interface and return output results.
 * @param argv the CLI command
 * @param advanced if true issue as advanced priv, otherwise assume admin.
 */
public String systemCli(String argv[], boolean advanced) throws NaException
{
    NaElement in = new NaElement("system-cli");

    // The privilege is sent as "advanced" or "admin". Each argv entry becomes one "arg" child, in
    // order.
    if (advanced) {
	in.childAddString("priv", "advanced");
    } else {
	in.childAddString("priv", "admin");
    }

    NaElement args = new NaElement("args");
    for (int i = 0; i < argv.length; ++i) {
      args.childAddString("arg", argv[i]);
    }
    in.childAdd(args);

    NaElement out = getResult(in);
    // A failed status becomes an NaException with the filer's reason; on success only the
    // cli-output text is returned.
    if (!out.resultsStatus()) {
      throw new NaException(out.resultsReason());
    }
    return out.childGetString( "cli-output" );
}

/**
 * Dump filer attributes.
 */ 
public String toString()
{
    StringBuffer buf = new StringBuffer();
    buf.append("[ ");
    buf.append("Filer ");
    buf.append("name=" + getName());
    buf.append(",");
    // Only cached values are shown; release prints "null" until getONTAPVersion has run.
    buf.append("release=" + _ontapVersion);
    buf.append(",");
    if (_zephyrVersion == null) {
	buf.append("zephyr=" + "unknown");
    } else {
	buf.append("zephyr=" + _zephyrVersion.toString());
    }
    buf.append(" ]");
    return buf.toString();
}

public static void main(String[] argv) 
{
    try {
        // The arguments are login, password, then filer names. Each filer is queried for both
        // versions before it is printed.
        if (argv.length < 3) {
            System.out.println("usage: Filer {login} {passwd} filers ...");
            return;
        }
        for (int i = 2; i < argv.length; ++i) {
            Filer f = new Filer(argv[i], new Credentials(argv[0], argv[1]));
            f.getZephyrVersion();
            f.getONTAPVersion();
            System.out.println(f.toString());
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        System.out.println("usage: Filer {login} {passwd} filers ...");
    } catch (Exception e) {
        System.out.println(e);
        e.printStackTrace();
    }
}

}
