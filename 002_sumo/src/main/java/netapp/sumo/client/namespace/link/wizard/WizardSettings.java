package netapp.sumo.client.namespace.link.wizard;

import java.util.ArrayList;
import java.util.HashMap;

import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * This is a class for keeping track of information between each of the wizard
 * screens.
 *
 */
class WizardSettings
{
  // Labels for the link settings
  public static final String CLIENT_CACHE_TIMEOUT_LABEL = "Client Cache Timeout";
  public static final String LINK_COMMENT_LABEL = "Link Comment";
  public static final String DFS_SERVER_NAME_LABEL = "DFS Server Name";
  public static final String LINK_PATH_LABEL = "Link Path";
  public static final String CIFS_SHARE_PATH_LABEL = "Share Path";
  
  // This is the root node selected by the user in the wizard and it will be
  // used later after creating the new link.
  private RootNode _rootNode;
  // This is the list of links that the wizard will create
  private java.util.List _links = new ArrayList();
  // This is the dfs folder location where the links are added to
  private String _dfsFolder;
  // This is a hash that maintains the Newly added Links
  private HashMap _linksAdded = new HashMap();
  
  /**
   * This returns the live list, not a copy. SharePage sets each link's comment and cache timeout
   * through it.
   */
  java.util.List getLinks()
  {
    return _links;
  }
  

  /**
   * This returns the live map. Its keys are the DFS paths of links already created, its values are
   * null, and ProgressPage uses it to skip those links on a retry.
   */
  HashMap getLinksAdded()
  {
    return _linksAdded;
  }
  
  
  void setRootNode(RootNode rootNode)
  {
    _rootNode = rootNode;
  }
  
  
  RootNode getRootNode()
  {
    return _rootNode;
  }
  
  
  /**
   * setRootNode must be called first, or this throws NullPointerException.
   */
  Root getRoot()
  {
    return _rootNode.getObject();
  }
  
  
  void setDfsFolder(String dfsFolder)
  {
    _dfsFolder = dfsFolder;
  }
  
  
  String getDfsFolder()
  {
    return _dfsFolder;
  }
  
  
}
