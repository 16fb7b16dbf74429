/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the requests that one kind of server answers from the state.
 */
package standin;

import netapp.manage.NaElement;

public abstract class Api
{
    protected StandInData _data;

    protected Api(StandInData data)
    {
        _data = data;
    }

    /**
     * Answers the request into the results element out, from the state. who is the user who asks
     * (DFM) or the storage system that is asked. False when the request name is not known.
     */
    public abstract boolean answer(NaElement who, NaElement in, NaElement out);

    /**
     * The list element, with all its records, that the family's X-iter-start asks for with its
     * filters, or null when the family is not known or the request failed (see fail).
     */
    public NaElement list(String family, NaElement in, NaElement out)
    {
        return null;
    }

    // the host of that name or id, or null after failing the request
    protected NaElement getHost(String nameOrId, NaElement out)
    {
        NaElement host = _data.getHost(nameOrId);
        if (host == null) {
            fail(out, "There is no host named " + nameOrId);
        }
        return host;
    }

    // the time now, in seconds since 1970
    protected static String now()
    {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static void fail(NaElement out, String reason)
    {
        out.addAttr("status", "failed");
        out.addAttr("reason", reason);
    }
}
