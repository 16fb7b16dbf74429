/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * registerKey only keeps the key it is given; it validates nothing and unlocks nothing.
 */
package ilog.views;

import java.util.Vector;

public class IlvUtil
{
    private static Vector _keys = new Vector();

    public static void registerKey(String key)
    {
        _keys.add(key);
    }
}
