package netapp.sumo.toolkit.zephyr;

import java.io.Serializable;

/**
 * The API version of a server; unknown until both numbers are set.
 */
public class ZephyrVersion implements Serializable
{
    private int _major = -1;
    private int _minor = -1;

    public void setMajor(int major)
    {
        _major = major;
    }

    public void setMinor(int minor)
    {
        _minor = minor;
    }

    public String toString()
    {
        if (_major < 0 || _minor < 0)
        {
            return "unknown";
        }
        return _major + "." + _minor;
    }
}
