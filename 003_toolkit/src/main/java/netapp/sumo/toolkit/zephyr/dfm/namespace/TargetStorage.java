package netapp.sumo.toolkit.zephyr.dfm.namespace;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Unit;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * TargetStorage is a class that represents the Target Storage objects associated with a policy.
 *
 */
public class TargetStorage implements NameComparator, ZephyrChild
{
   /**
    * Value of one binary kilo (2^10 bytes).
    */
   final static long ONE_K = 1024;

   private      DFM     _parentDFM;
   private      String  _targetPath;
   private      String  _targetLocalPath;
   private      String  _targetProtocol;

   private      long    _usedL;
   private      String  _used;

   private      int     _totalFileCountI;
   private      String  _totalFileCount;

   private      int     _totalDirCountI;
   private      String  _totalDirCount;

   /**
    * Default constructor. Sets up the TargetStorage object to an invalid state.
    */
   public TargetStorage()
   {
   }

   /**
    * Constructs a TargetStorage using a NaElement.  The NaElement passed into this object
    * should be an element which contains Target Storage information.
    *
    * @param data an element which contains target storage information
    */
   public TargetStorage(NaElement data)
   {
      // Each child is read by tag name; the used-space and count setters turn a missing or
      // non-numeric value into "" and 0, while the path and protocol fields keep whatever string
      // is returned.
      setTargetPath(data.childGetString("target-path"));
      setTargetLocalPath(data.childGetString("target-local-path"));
      setUsed(data.childGetString("total-space-used"));
      setTargetProtocol(data.childGetString("target-protocol"));
      setTotalFileCount(data.childGetString("total-file-count"));
      setTotalDirCount(data.childGetString("total-directory-count"));
   }

   /**
    * Retrieves the ZephyrServer for this object. (Required by the ZephyrChild interface.)
    *
    * @return ZephyrServer parent server for this object
    */
   public ZephyrServer getParentServer()
   {
      // Null until setParentServer is called; getStorageObject sets it to the DFM that answered
      // the query.
      return _parentDFM;
   }

   /**
    * Sets the DFM for this object.
    *
    * @param parent DFM on which this object exists
    */
   public void setParentServer(DFM parent)
   {
      _parentDFM = parent;
   }

   /**
    * Dummy method which returns an empty String.  This method only exists to satisfy
    * the requirements of the ZephyrChild interface.
    *
    * @return String an empty String
    */
   public String getName()
   {
      // Always empty, so any ordering by getName treats every instance as equal; compareName
      // orders by target path instead.
      return "";
   }

   /**
    * Dummy method which does nothing.  This method only exists to satisfy
    * the requirements of the ZephyrChild interface.
    */
   public void setName(String newname)
   {
   }

   /**
    * Sets the target path for this object.
    *
    * @param String - the new name of the target path
    */
   public void setTargetPath(String targetPath)
   {
      _targetPath = targetPath;
   }

   /**
    * Gets the target path for this object.
    *
    * @return String - the target path
    */
   public String getTargetPath()
   {
      return _targetPath;
   }

   /**
    * Sets the target local path for this object.
    *
    * @param String - the new name of the target local path
    */
   private void setTargetLocalPath(String targetPath)
   {
      _targetLocalPath = targetPath;
   }

   /**
    * Gets the target local path for this object.
    *
    * @return String - the target local path
    */
   public String getTargetLocalPath()
   {
      return _targetLocalPath;
   }

   /**
    * Get the used space for this object. This method returns a String representation of the
    * used space, with its unit designation, for direct display to the user.
    *
    * @return String used space property formatted for direct display
    */
   public String getUsed()
   {
      return getUsed(false);
   }

   /**
    * Get the used space for this object. This method returns a String representation of the
    * used space. The 'raw' parameter specifies whether the String will be in the base-10 bytes
    * representation without unit designation or separators, or formatted for direct display
    * to the user.
    *
    * @return String used space property in the base-10 bytes representation or formatted for direct display
    */
   public String getUsed(boolean raw)
   {
      // Use the Unit class to do the formatting.
      Unit unit = new Unit(_usedL, "B");
      // Remove unit designation and digit separator
      if (raw) {
         // Raw mode drops only the unit and the digit separator; the magnitude and fraction
         // settings below apply in both modes.
         unit.setUnits(null);
         unit.setUseSeparator(false);
      }
      // Magnitude 0 is fixed for both modes, so only the unit and separator differ between raw and
      // display output.
      unit.setMagnitude(0);
      unit.setShowFraction(true);
      return unit.toString();
   }

   /**
    * Get the raw String value of the used space storage.
    *
    * @return String value of the used space
    */
   public String getRawUsed()
   {
      return _used;
   }

   /**
    * Set the used space size.  The String provided should be in base-10 bytes.
    * Setting the used space size to something other than a long int numeric base-10 String ("1G") will
    * result in the long int storage being set to 0 and the String representation set to "". This is the
    * safest method of handling imprecise used space size storage descriptions.
    *
    * @param String value of the used space
    */
   public void setUsed(String used)
   {
      try {
         // Re-rendering the parsed long normalizes the text, e.g. "0042" is stored as "42" and
         // "+5" as "5".
         _usedL = Long.parseLong(used);
         _used = Long.toString(_usedL);
      } catch (NullPointerException npe) {
         _used = "";
         _usedL = 0L;
      } catch (NumberFormatException nfe) {
         _used = "";
         _usedL = 0L;
      }
   }

   /**
    * Gets the used space size for this object.
    *
    * @return long - the used space size for this object
    */
   public long getUsedL()
   {
      return _usedL;
   }

   /**
    * Sets the total file count for this object.
    *
    * @param String - the file count
    */
   private void setTotalFileCount(String count)
   {
      // The string is stored before parsing, so on success it keeps the input as given ("007"
      // stays "007" with int 7), unlike setUsed, which normalizes.
      try {
         _totalFileCount = count;
         // Counts above Integer.MAX_VALUE (2147483647) fail here and fall back to "" and 0.
         _totalFileCountI = Integer.parseInt(count);
      } catch (NullPointerException npe) {
         _totalFileCount = "";
         _totalFileCountI = 0;
      } catch (NumberFormatException nfe) {
         _totalFileCount = "";
         _totalFileCountI = 0;
      }
   }

   /**
    * Gets the total file count for this object.
    *
    * @return String - the file count
    */
   public String getTotalFileCount()
   {
      return _totalFileCount;
   }

   /**
    * Gets the total file count for this object.
    *
    * @return int - the file count
    */
   public int getTotalFileCountI()
   {
      return _totalFileCountI;
   }

   /**
    * Sets the total directory count for this object.
    *
    * @param String - the directory count
    */
   private void setTotalDirCount(String count)
   {
      // Same order as setTotalFileCount: the raw string is kept on success and replaced by "" only
      // when parsing fails.
      try {
         _totalDirCount = count;
         _totalDirCountI = Integer.parseInt(count);
      } catch (NullPointerException npe) {
         _totalDirCount = "";
         _totalDirCountI = 0;
      } catch (NumberFormatException nfe) {
         _totalDirCount = "";
         _totalDirCountI = 0;
      }
   }

   /**
    * Gets the total directory count for this object.
    *
    * @return String - the directory count
    */
   public String getTotalDirCount()
   {
      return _totalDirCount;
   }

   /**
    * Gets the total directory count for this object.
    *
    * @return int - the directory count
    */
   public int getTotalDirCountI()
   {
      return _totalDirCountI;
   }

   /**
    * Sets the target protocol for this object.
    *
    * @param String - the new name of the target protocol
    */
   public void setTargetProtocol(String protocol)
   {
      _targetProtocol = protocol;
   }

   /**
    * Gets the target protocol for this object.
    *
    * @return String - the target protocol
    */
   public String getTargetProtocol()
   {
      return _targetProtocol;
   }

   /**
    * Compares the <code>TargetStorage</code> with another <code>TargetStorage</code>
    * object specified. The comparison is done on the target paths. Lexicographical ordering
    * is performed with case dropped before any case is used to determine ordering.
    *
    * @param TargetStorage the first <code>TargetStorage</code> to be compared
    * @param TargetStorage the second <code>TargetStorage</code> to be compared
    *
    * @return the following values
    * <OL>
    * <LI>less than 0 if first is less than second
    * <LI>greater than 0 if first is greater than second
    * <LI>0 if the two are equal.
    * </OL>
    */
   public int compareName(TargetStorage first, TargetStorage second)
   {
      // Null target paths throw here. The case-insensitive pass groups "abc" and "ABC" together.
      int currCompare = first.getTargetPath().compareToIgnoreCase(second.getTargetPath());
      if (currCompare != 0) return currCompare;
      // The case-sensitive tie-break makes paths that differ only in case compare as unequal;
      // "ABC" sorts before "abc" because upper-case letters have lower code points.
      currCompare = first.getTargetPath().compareTo(second.getTargetPath());
      return currCompare;
   }


   /**
    * Compares two TargetStorage objects for ordering. This is a helper method for
    * the methods of the NameComparator interface.
    *
    * @param Object the first object to be compared.
    * @param Object the second object to be compared.
    *
    * @return the value 0 if x == y;
    *         a value less than 0 if x < y;
    *         and a value greater than 0 if x > y;
    *         (according to the definition of compareName)
    */
   public int compare(Object first, Object second)
   {
      // Both arguments must be TargetStorage, or the casts throw ClassCastException.
      return compareName((TargetStorage)first, (TargetStorage)second);
   }

   /**
    * Returns a string representation of the object.
    *
    * @param boolean verbose - if true, print some details; otherwise, just print the target path
    *
    * @return A string representation of the object.
    */
   public String toString(boolean verbose)
   {
      // Verbose output shows the display form of used space; a null field prints as "null".
      if (verbose) {
         StringBuffer sb = new StringBuffer();
         sb.append(getTargetPath());
         sb.append(" -> ");
         sb.append("Local Path = ");
         sb.append(getTargetLocalPath());
         sb.append(", ");
         sb.append("Used Space = ");
         sb.append(getUsed());
         sb.append(", ");
         sb.append("File Count = ");
         sb.append(getTotalFileCount());
         sb.append(", ");
         sb.append("Protocol = ");
         sb.append(getTargetProtocol());
         return sb.toString();
      } else {
         return getTargetPath();
      }
   }

   /**
    * Returns a string representation of the object. The returned value is identical
    * to calling: toString(false)
    *
    * @see #toString(boolean)
    *
    * @return A string representation of the object.
    */
   public String toString()
   {
      return this.toString(false);
   }

   /**
    * Returns the TargetStorage object for the specified target.
    *
    * @param DFM - the DFM on which the target resides
    * @param String - the target ID
    *
    * @return TargetStorage - the Target object
    *
    * @exception NaException on error from server
    */
   public static TargetStorage getStorageObject(DFM dfm, String targetID) throws NaException
   {
      TargetStorage ret = null;

      IterativeApi iter = new IterativeApi("report-storage-consumed-list");

      iter.getInput().childAddString("target-path-or-id", targetID);

      // A null result means the query returned nothing, and the method then returns null.
      NaElement consistElem = iter.getResult(dfm);
      if (consistElem != null) {
         NaElement consumedElem = consistElem.childGet("report-storage-consumed-list");
         if (consumedElem != null) {
            // Only the first storage-consumed entry is used, even if the target ID matches more
            // than one.
            NaElement e = consumedElem.childGet("report-storage-consumed-info");
            if (e != null) {
               ret = new TargetStorage(e);
               ret.setParentServer(dfm);
            }
         }
      }

      return ret;
   }

   /**
    * The main method used for testing the <code>getStorageObject()</code>
    * method.  It can also be used to view all storage information for a
    * specified target.
    *
    * <code>java netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage
    * server username passwd targetID</code><BR>
    * where
    * <blockquote>
    * <DL>
    * <DT>server</DT><DD>DFM storage system to poll</DD>
    * <DT>username</DT><DD>your username</DD>
    * <DT>passwd</DT><DD>your password</DD>
    * <DT>targetID</DT><DD>the target ID for which we want storage information</DD>
    * </DL>
    * </blockquote>
    */
   public static void main(String args[])
   {
      try {
         // Arguments are server, user, password and target ID in that order; a missing one lands
         // in the usage message below.
         DFM dfm = new DFM(args[0], new Credentials(args[1], args[2]));
         dfm.setTransportHTTP();
         TargetStorage quotaObj = getStorageObject(dfm, args[3]);
         System.out.println(quotaObj.toString(true));
      } catch (ArrayIndexOutOfBoundsException e) {
         System.err.println("usage: TargetStorage {dfmserver} {user} {passwd} {target Id}");
      } catch (Exception e) {
         System.err.println(e);
         e.printStackTrace();
      }
   }


}// TargetStorage
