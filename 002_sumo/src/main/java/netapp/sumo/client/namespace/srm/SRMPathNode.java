package netapp.sumo.client.namespace.srm;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

/**
 * Navigation node for an SRM Path.    
 */
public class SRMPathNode extends PresentationNode
{  
	/** SRM Path of this node. */
	private SRMPath _path;
	
	/** 
	 * Construct a node of this SRM Path
	 * @param srm
	 */
	public SRMPathNode(SRMPath srm)
	{
	    // The node name is copied once here. setObject swaps the path but keeps this name.
	    _path = srm;
	    setName(_path.getName());
	}

	/** 
	 * Return SRM Path object of this node.
	 * 
	 * @return SRM Path
	 */
	public SRMPath getObject()
	{
	    return _path;
	}
	
	/** 
	 * Set SRM Path object of this node.
	 * 
	 * @param srm
	 */
	public void setObject(SRMPath srm)
	{
	    _path = srm;
	}
	
	/**
     * Refresh this SRM Path object.
     */
    public void refresh() throws NaException
    {
        // Reloads from the current DFM. NaException is passed to the caller, which shows the
        // error.
        _path.refresh(Sumo.getCurrentDFM());
    }
	
}
