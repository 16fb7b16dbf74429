/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the requests that a storage system answers, from its host element in the data file.
 */
package standin;

import netapp.manage.NaElement;

public class FilerApi extends Api
{
    public FilerApi(StandInData data)
    {
        super(data);
    }

    public boolean answer(NaElement filer, NaElement in, NaElement out)
    {
        String name = in.getName();
        if (name.equals("system-get-info")) {
            NaElement info = new NaElement("system-info");
            info.childAddString("system-name", filer.getAttr("name"));
            info.childAddString("system-id", filer.getAttr("system-id"));
            info.childAddString("system-model", filer.getAttr("model"));
            info.childAddString("system-serial-number", filer.getAttr("serial-number"));
            out.childAdd(info);
        } else if (name.equals("system-get-version")) {
            out.childAddString("version", filer.getAttr("version"));
        } else if (name.equals("system-get-ontapi-version")) {
            String version = filer.getAttr("ontapi-version");
            int dot = version.indexOf('.');
            out.childAddString("major-version", version.substring(0, dot));
            out.childAddString("minor-version", version.substring(dot + 1));
        } else {
            return false;
        }
        return true;
    }
}
