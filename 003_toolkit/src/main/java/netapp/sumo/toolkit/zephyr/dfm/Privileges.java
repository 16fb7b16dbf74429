package netapp.sumo.toolkit.zephyr.dfm;

import java.util.Iterator;

import netapp.manage.NaElement;
import netapp.manage.NaException;

/**
 * The global privileges of the user logged in to the DataFabric Manager
 * server, as fetched last by getPrivileges.
 */
public class Privileges {

  /**
   * The privileges, by the index that hasPrivilege takes.
   */
  static final String[] PRIVILEGE_NAMES = { "read", "write", "delete" };

  static boolean[] _privileges = new boolean[PRIVILEGE_NAMES.length];

  /**
   * Asks the server for the privileges of the user of its credentials.
   *
   * @exception NaException       any of a number of errors from the server
   */
  public static void getPrivileges(DFM dfm) throws NaException {
    NaElement result = dfm.getResult(new NaElement("dfm-privileges-get"));
    boolean[] privileges = new boolean[PRIVILEGE_NAMES.length];
    NaElement list = result.childGet("privileges");
    if (list != null) {
      for (Iterator i = list.childrenGet().iterator(); i.hasNext();) {
        String name = ((NaElement) i.next()).childGetString("privilege-name");
        for (int p = 0; p < PRIVILEGE_NAMES.length; p++) {
          if (PRIVILEGE_NAMES[p].equals(name))
            privileges[p] = true;
        }
      }
    }
    _privileges = privileges;
  }

  /**
   * @param privilege 0 read, 1 write, 2 delete
   */
  public static boolean hasPrivilege(int privilege) {
    return _privileges[privilege];
  }
}
