package netapp.sumo.client.namespace.link.wizard;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.link.LinkOperations;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * A collection of static methods used by the parts of the link create wizard.
 * 
 */
class Utilities
{
  
  private Utilities()
  {
  }


  /**
   * Validates the input entered for a link folder path.  This differs from a
   * validation for a specific link path because of the limited checks that
   * can be made.
   * 
   * @param folderPath the folder path within the namespace
   */
  static String validateLinkFolderPath(Root root, String folderPath)
    throws ValidationException
  {
    
    // Is it empty?
    String newPath = folderPath.trim();
    
    // trim() runs before the blank check, so whitespace-only input counts as blank. A null
    // folderPath throws NullPointerException before this check is reached.
    if (Validate.isNullOrBlank(newPath))
    {
      throw new ValidationException("Please enter a path for the folder.");
    }
    
    // Does it start with the root name?
    if (!startsWithRootPath(root, newPath))
    {
      throw new ValidationException(
          "The link folder path must begin with the namespace root path: " +
          root.getFullName() + "\\");
    }
    
    // Check to see if it has any invalid chars
    if (Validate.isInvalidCharInName(newPath, Link.RESTRICTED_SYMBOLS))
    {
      String string = new String(Link.RESTRICTED_SYMBOLS);
      
      throw new ValidationException(
          "The link folder path may not contain any of the following characters:  " +
          string + "\n\n" + newPath);
    }
  
    // The root path alone is accepted here. For root R, "R\a\" is returned as "R\a".
    return removeEndingBackslash(newPath);
    
  }
 

  /**
   * Validates the input entered for a link path.
   * 
   * 
   * @param linkPath the full path of the link
   */
  static String validateLinkPath(Root root, String linkPath)
  	throws ValidationException
  {
      
    // Is it empty?
    String newPath = linkPath.trim();
    
    if (Validate.isNullOrBlank(newPath))
    {
      throw new ValidationException("Please enter a path for the link.");
    }
    
    // Does it start with the root name?
    if (!startsWithRootPath(root, newPath))
    {
      throw new ValidationException(
          "The link path must begin with the namespace root path: " +
          root.getFullName() + "\\");
    }

    // check if it has a name with the path, too
    String rootName = root.getFullName();
    // The prefix check has passed, so a longer path has at least a separator and one character
    // after the root. A path equal to the root, or to the root and a trailing separator, has no
    // link name.
    if (rootName.length() + 1 >= removeEndingBackslash(newPath).length())
    {
      throw new ValidationException( "Please enter a name for the link.");
    }
    
    // Check to see if it has any invalid chars
    if (Validate.isInvalidCharInName(newPath, Link.RESTRICTED_SYMBOLS))
    {
      String string = new String(Link.RESTRICTED_SYMBOLS);
      
      throw new ValidationException(
          "The link path may not contain any of the following characters:  " +
          string + "\n\n" + newPath);
    }
    
    // check to see if the path already exists in the specified namespace
    if (LinkOperations.linkExistsInRoot(root, newPath.substring(rootName.length() + 1)))
    {
      
      // The existence check uses the path relative to the root. For root R and path R\a\b it
      // checks a\b, and any trailing backslash is still present at that point.
      throw new ValidationException("The link path '" + newPath +
          "' already exists in '" +  rootName + "'");
    
    }
    
    return removeEndingBackslash(newPath);    
    
  }
 
  
  /**
   * Validates the input entered for a CIFS share.  The method checks that the
   * input is not null or empty and that it is a valid UNC path.  The path is
   * returned without an ending backslash.
   * 
   * @param cifsSharePath the UNC path of the share
   */
  static String validateCifsSharePath(String cifsSharePath)
    throws ValidationException
  {
      
    // Is it empty?
    String newPath = cifsSharePath.trim();
    
    if (Validate.isNullOrBlank(newPath))
    {
      throw new ValidationException("Please enter a path for the CIFS share.");
    }
    
    // Check if it's a valid UNC path
    if (!Target.validateUNCPath(newPath))
    {
      throw new ValidationException("The CIFS share path is not a valid UNC path:\n\n" +
          newPath);
    }
    
    return removeEndingBackslash(newPath);    
    
  }

  
  /**
   * Removes an ending backslash.
   */
  static String removeEndingBackslash(String path)
  {
    
    // Only one trailing backslash is removed: "a\\" becomes "a\". An empty string is returned as
    // it is.
    int length = path.length();
    if (length == 0) 
    {
      return path;
    }
    
    char theChar = path.charAt(length - 1);
    
    if (theChar == '\\')
    {
       path = path.substring(0, length - 1);
    }
    
    return path;
    
  }
  

  /**
   * Creates a link object
   */
  static Link createLinkObject(Root root, String dfsPath, String uncPath)
  {
  
    String rootName = root.getFullName();
    Link link = new Link();
    
    link.setParentServer(Sumo.getCurrentDFM());
    link.setNamespaceName(rootName);
    link.setRootId(root.getId());
    // The name is whatever follows the root name and its separator. This assumes dfsPath starts
    // with the root path and is longer than it; otherwise substring throws
    // StringIndexOutOfBoundsException.
    link.setName(dfsPath.substring(rootName.length() + 1));
    link.setDfsServerName(root.getFullServerName());
    link.setDfsPath(dfsPath);
    
    Target target = createDefaultTarget();
    target.setUNCPath(uncPath);
    Vector targets = new Vector();
    targets.add(target);
    link.setTargets(targets);
    return link;
    
  }
  
  
  /**
   * Creates a default target for the dfs link.
   */
  static Target createDefaultTarget()
  {
    
    // Every target created here is a CIFS target that starts out Online with referral enabled.
    Target target = new Target();
    target.setType("cifs");
    target.setStatus("Online");
    target.setReferralEnabled(true);
    return target;
    
  }
  
  
  /**
   * Checks if the path starts with the root path
   */
  static boolean startsWithRootPath(Root root, String path)
    throws ValidationException
  {
    
    // Does it start with the root name?
    String rootName = root.getFullName();
    
    if (path.equals(rootName))
    {
      return true;
    }
    
    // An exact match has already returned above, so the remainder after a matching prefix is never
    // empty and charAt(0) cannot fail. Requiring a backslash keeps "R2\x" from matching root "R".
    // The comparison is case-sensitive.
    if (path.startsWith(rootName) &&
        path.substring(rootName.length()).charAt(0) == '\\')
      
      {
	        return true;
      }
    
    return false;
    
  }
 
  
  /**
   * Adds/creates the link/
   */
   static String addLink(RootNode rootNode, Link link)
  {
    
    // Create a description of any error that might occur
    StringBuffer errorDesc = new StringBuffer();
    
    // Create the link on the server
    try
    {
      
      // The server-side add and save run before the tree and the root's link list are updated. A
      // NaException from either call therefore leaves the client-side tree and list unchanged.
      link.addLink();
      link.saveSettings();      
      LinkNode newLink = new LinkNode(link);
      
      // Append the new node at the end of the root node's children
      ((DefaultTreeModel)NamespacesModel.getTreeModel()).
        insertNodeInto(newLink, rootNode, rootNode.getChildCount());
      
      rootNode.getObject().getLinks().add(link);
      
    }
    catch(NaException e)
    {
      
      // The error text is "Error adding link <name> :" followed by a newline and the exception
      // message.
      errorDesc.append("Error adding link");
      errorDesc.append(" " + link.getFullName() + " :");
      errorDesc.append("\n");
      errorDesc.append(e.getMessage());
      
      return errorDesc.toString();
      
    }
    
    // null means success, and callers test for null to tell success from failure.
    return null;
    
  }


}
