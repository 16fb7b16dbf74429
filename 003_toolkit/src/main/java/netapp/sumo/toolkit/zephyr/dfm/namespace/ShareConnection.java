package netapp.sumo.toolkit.zephyr.dfm.namespace;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/************************************************
 * This class represents a ShareConnection It is created
 * as an auxillary class for Target class in case of CIFs share 
 * type. 
 ***********************************************
 */
public class ShareConnection
        implements NameComparator, ZephyrChild
{
    /**
     * DFM 
     */
    private DFM _parentDFM;
    
    /**
     * name of the cifs share
     */
    private String _shareName;
    /**
     * share type
     */
    private String _shareType;

    /**
     * Share remark
     */
    private String _shareRemark;

    /**
     * Number indicateing permitted connection limit
     */
    private int _connectionLimitI;

     /**
     * String representation of  permitted connection limit
     */
    private String _connectionLimit;

    /**
     * Number indicateing current connections
     */
    private int _currentConnectionI;

     /**
     * String representation of current connections
     */
    private String _currentConnection;
    
    /**
     * Creates a new instance of ShareConnection  
     */
    public ShareConnection()
    {
    }

    /**
     * Creates a new instance of ShareConnection
     *
     * @param resultElement
     * the resultElement that represents the ShareConnection info
     */
    public ShareConnection(NaElement resultElement)
    {
        // The counts are parsed in their setters. A missing or non-numeric element leaves "" and 0
        // rather than failing construction.
        setName(resultElement.childGetString("share-name"));
        setShareType(resultElement.childGetString("share-type"));
        setShareRemark(resultElement.childGetString("share-remark"));
        setConnectionLimit(resultElement.childGetString("connection-limit"));
        setCurrentConnections(resultElement.childGetString("current-connections"));
    }


    /**
     * Gets the parent DFM of this entry.
     *
     * @return ZephyrServer
     */
    public ZephyrServer getParentServer()
    {
        return _parentDFM;
    }

    /**
     * Sets the parent DFM of this entry.
     *
     * @param dfm
     */
    public void setParentServer(DFM dfm)
    {
        this._parentDFM = dfm;
    }


    /**
     * Sets the name of the Share 
     * 
     * @param Name of the share     
     */
    public void setName(String name)
    {
        this._shareName = name;
    }

    /**
     * Gets the name of the share
     * 
     * @return name of the share
     */
    public String getName()
    {
        return _shareName;
    }

    /**
     * Sets the type of the Share 
     * 
     * @param shareType 
     */
    private void setShareType(String shareType)
    {
        this._shareType = shareType;
    }

    /**
     * Gets the type of the share
     * 
     * @return share Type
     */
    public String getShareType()
    {
        return _shareType;
    }

    /**
     * Sets the remark for share 
     * 
     * @param shareRemark 
     */
    private void setShareRemark(String shareRemark)
    {
        this._shareRemark = shareRemark;
    }

    /**
     * Gets the remark for the share 
     * 
     * @return share remark 
     */
    public String getShareRemark()
    {
        return _shareRemark;
    }
        
    /**
     * sets the number of permitted connections for share  
     * @param connectionLimit
     */
    private void setConnectionLimit(String connectionLimit)
    {
        try {
            // The raw string is stored before parsing, so a valid value keeps its exact text. On
            // null or non-numeric input the catch resets both fields. Example: "10" gives "10" and
            // 10, while "abc" gives "" and 0.
            this._connectionLimit = connectionLimit;
            this._connectionLimitI = Integer.parseInt(connectionLimit);
        } catch (NullPointerException npe) {
            this._connectionLimit = "";
            this._connectionLimitI = 0;
        } catch (NumberFormatException nfe) {
            this._connectionLimit = "";
            this._connectionLimitI = 0;
        }
    }

    /**
     * Gets the number of permitted connections for share  
     * @return connection limit 
     */
    public String getConnectionLimit()
    {
        return _connectionLimit;
    }

    /**
     * Gets the number of permitted connections for share  
     * @return connection limit 
     */
    public int getConnectionLimitI()
    {
        return _connectionLimitI;
    }


    /**
     * sets the number of current connections for share  
     * @param currentConnection
     */
    private void setCurrentConnections(String currentConnection)
    {
        try {
            // The same rules apply as in setConnectionLimit. The raw text is kept only when it
            // parses; otherwise both fields become "" and 0.
            this._currentConnection = currentConnection;
            this._currentConnectionI = Integer.parseInt(currentConnection);
        } catch (NullPointerException npe) {
            this._currentConnection = "";
            this._currentConnectionI = 0;
        } catch (NumberFormatException nfe) {
            this._currentConnection = "";
            this._currentConnectionI = 0;
        }
    }

    /**
     * Gets the number of current connections for share  
     * @return current connections 
     */
    public String getCurrentConnections()
    {
        return _currentConnection;
    }

    /**
     * Gets the number of current connections for share  
     * @return current connections 
     */
    public int getCurrentConnectionsI()
    {
        return _currentConnectionI;
    }

    /** 
     * This comparator looks at the name of one ShareConnection and compares it against
     * the name of another ShareConnection.
     *
     * @param share1, share2
     * @return - >0 if share1 is greater than share2, 0
     * if they are the same, <0 if share1 is less
     * than share2
     */
    public int compareName(ShareConnection share1,
            ShareConnection share2)
    {
        // Names are ordered case-insensitively first, with a case-sensitive tiebreak, so names
        // that differ only in case are distinct but adjacent. A null name throws
        // NullPointerException.
        int firstNameComparison =
                share1.getName().compareToIgnoreCase(share2.getName());
        if (firstNameComparison != 0)
        {
            return firstNameComparison;
        }
        return share1.getName().compareTo(share2.getName());
    }

    /**
     * Compares two share connections by name.
     *
     * @param obj1
     * This is the object we want to use for comparison.
     * @param obj2
     * This is the second object we want to use to compare with the first
     * object, obj1.
     *
     * @return a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     */
    public int compare(Object obj1, Object obj2)
    {
        // Both arguments must be ShareConnection instances, otherwise a ClassCastException is
        // thrown.
        return this.compareName(
                (ShareConnection) obj1, (ShareConnection) obj2);
    }

    /**
     * A verbose toString that will print much or little information.
     *
     * @param detailedStringForm Indication whether the detailed or the regular
     * presentation of the class must be returned
     * @return
     */
    public String toString(boolean detailedStringForm)
    {
        // The detailed form prints the string fields, so counts that failed to parse appear as
        // empty text.
        if (detailedStringForm)
        {
            StringBuffer returnBuff = new StringBuffer();
            returnBuff.append(this.getName());
            returnBuff.append(" -> ");

            returnBuff.append("Connection Limit = ");
            returnBuff.append(this.getConnectionLimit());
            returnBuff.append(", ");
            returnBuff.append("Current Connections = ");
            returnBuff.append(this.getCurrentConnections());
         
            return returnBuff.toString();
        }
        return (this.getName());
    }

    /**
     * Non-verbose toString.
     *
     * @return the name of the share
     */
    public String toString()
    {
        // The non-verbose form is just the share name.
        return toString(false);
    }

    /**
     * Get the ShareConnnection object
     * @param dfm  DFM server connection object
     * @param shareId  targetId of the share
     * @return ShareConection  ShareConnection object
     */
    public static ShareConnection getShareConnectionObject(DFM dfm, String shareId) throws NaException
    {
        ShareConnection shareConn = null;
        // This queries the connections of a single target, given by path or id.
        IterativeApi it = new IterativeApi("report-share-connection-list");
        it.getInput().childAddString("target-path-or-id", shareId);

        NaElement xi = it.getResult(dfm);
        // A failed status throws with the server's reason. When the reply has no share-info
        // element, or that element has no cifs-share-info child, this returns null. Otherwise
        // its cifs-share-info child is wrapped and bound to dfm.
        if (!xi.resultsStatus())
        {
            throw new NaException(xi.resultsReason());
        } else
        {
            if (xi != null)
            {
                NaElement shareList = xi.childGet("share-info");
                if (shareList != null)
                {
                    NaElement shareInfo = shareList.childGet("cifs-share-info");
                    if (shareInfo != null)
                    {
                        shareConn = new ShareConnection(shareInfo);
                        shareConn.setParentServer(dfm);
                    }
                }
            }
        }
        return shareConn;
    }

    public static void main(String args[])
    {
        String dfmServer = null;
        DFM dfm = null;
        ShareConnection shareConn = null;

        try
        {
            // Arguments are, in order: server, user, password and target id. Fewer than four
            // prints the usage text.
            dfmServer = args[0];
            dfm = new DFM(dfmServer, new Credentials(args[1], args[2]));
            // HTTP transport is selected before the query is sent.
            dfm.setTransportHTTP();
            shareConn = getShareConnectionObject(dfm, args[3]);
            System.out.println(shareConn.toString(true));
        } catch (ArrayIndexOutOfBoundsException ae)
        {
            System.err.println("usage: ShareConnection "
                    + "{dfmserver} {user} {passwd} {target Id}");
        } catch (Exception e)
        {
            System.err.println(e);
            e.printStackTrace();

        }
    }

}
