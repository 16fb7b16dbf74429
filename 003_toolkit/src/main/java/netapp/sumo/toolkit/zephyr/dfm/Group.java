package netapp.sumo.toolkit.zephyr.dfm;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.vfiler.Vfiler;

/**
 * This class represents a group of hosts known to a DataFabric Manager
 * server.  The groups of a server are obtained with DFM.getGroups() or
 * Group.getGroups(DFM); the global group with Group.getGlobal().
 *
 * @see netapp.sumo.toolkit.zephyr.dfm.DFM
 */
public class Group implements NameComparator {

  /**
   * This string indicates that the Group type is a group of Hosts (filers and vFilers).
   */
  public static final String TYPE_HOSTS = "Hosts";

  /**
   * This string is used as the name for the global group.
   */
  public static final String GLOBAL_NAME = "Global";

  // the name of this group
  String _name;

  // the full name of this group
  String _fullName;

  // the id for this group
  String _Id;

  // the parent group id
  String _parentId;

  // the direct subgroups of this group
  TreeSet _children;

  // the members of this group
  TreeSet _members;

  // This hashtable caches dfm-ids to group and host names on a DFM wide scope
  static Hashtable _idToNameHash = new Hashtable();

  // to indicate whether this group is the global group.
  boolean _isGlobal = false;

  // indicates the type of this group; 'Hosts' for the global group.
  String _type;

  // Private constructor, used to create instances serving as comparators.
  private Group() {
  }

  /**
    *  Constructs a Group object with a given name
    *
    *  @param name the name of the group to be created
    */
  public Group(String name) {
    setName(name);
    // Subgroups are ordered by Group.compare and members by the comparator of Host. A Group made
    // with the no-argument constructor serves only as that comparator.
    _children = new TreeSet(new Group());
    _members = new TreeSet(new Host(""));
  }

  /**
   * Sets the name of this group to name
   *
   * @param name                  the name to set for this group
   */
  public void setName(String name) {
    _name = name;
  }

  /**
   * Returns the name of this group
   *
   * @return                      the name of this group
   */
  public String getName() {
    return _name;
  }

  /**
   * Sets the full name of this group to fullName
   *
   * @param fullName              the full name to set for this group
   */
  public void setFullName(String fullName) {
    _fullName = fullName;
  }

  /**
   * Returns the full name of this group
   *
   * @return                      the full name of this group
   */
  public String getFullName() {
    return _fullName;
  }

  /**
   * Sets the id of this group to id
   *
   * @param id                  the id to set for this group
   */
  public void setId(String id) {
    _Id = id;
  }

  /**
   * Returns the id of this group
   *
   * @return                      the id of this group
   */
  public String getId() {
    return _Id;
  }

  /**
   * Sets the parent id of this group to id
   *
   * @param id                  the parent id to set for this group
   */
  public void setParentId(String id) {
    _parentId = id;
  }

  /**
   * Returns the parent id of this group
   *
   * @return                      the parent id of this group
   */
  public String getParentId() {
    return _parentId;
  }

  /**
   * Returns whether this group is the global group
   *
   * @return                        <b>true</b> if this is the global group
   *                                otherwise <b>false</b>
   */
  public boolean isGlobal() {
    return _isGlobal;
  }

  /**
   * Gets the type of this group.<p>
   *
   * @return                       String of the type of this group.
   * @see #TYPE_HOSTS
   */
  public String getType() {
    return _type;
  }

  public void setType(String type) {
    _type = type;
  }


  /**
   * Get the set of member Host objects for this group.
   *
   * @return                      TreeSet of Host objects
   */
  public TreeSet getMembers() {
    return _members;
  }


  /**
   * Gets the set of member ids for this group.
   *
   * @return                      A set of member ids
   */
  public HashSet getMemberIDs() {      
    HashSet membersIDs = new HashSet();
    Iterator members = _members.iterator();
    while (members.hasNext()) {
      Host h = (Host)members.next();
      String id = h.getID();
      if (id != null)
        membersIDs.add(id);
    }
    return membersIDs;
  }

  /**
   * Get the subset of member Host objects for this group that are
   * performance capable.
   *
   * @return                      TreeSet of Host objects
   */
  public TreeSet getPerfCapableMembers() {
    TreeSet perfMembers = new TreeSet(new Host(""));

    Iterator members = _members.iterator();

    while (members.hasNext()) {

      Host h = (Host)members.next();

      if (h.isPerfCapable()) {
        perfMembers.add(h);
      }
    }
    return perfMembers;
  }

  /**
   * Returns the direct child groups of this Group.
   *
   * @see    #getGroups
   * @return                      TreeSet of subgroups
   */
  public TreeSet getChildren() {
    return _children;
  }

  // adds a host to the group
  void add(Host f) {
    _members.add(f);
  }

  // adds a host group to the group
  void add(Group g) {
    _children.add(g);
  }

  /**
   * Gets the groups known to host <i>dfm</i>.
   * Same as getGroups(dfm, false).<p>
   *
   * @see                         Group#getGlobal
   * @see                         #getChildren
   * @param         dfm           DFM host to get the host groups from
   * @return                      TreeSet of all Group objects known to the
   *                              server, including the global group; subgroups
   *                              are also linked to their parents
   * @exception NaException       if the DataFabric Manager server contacted
   *                              reports an error
   */
  public static TreeSet getGroups(DFM dfm) throws NaException {
    return getGroups(dfm, false);
  }

  /**
   * Gets the groups known to host <i>dfm</i>.<p>
   *
   * @see                         Group#getGlobal
   * @see                         #getChildren
   * @param         dfm           DFM host to get the host groups from
   * @param         listSubgroups For 3.2 or later versions, passed to the
   *                              server as the list-subgroups option.
   * @return                      TreeSet of all Group objects known to the
   *                              server, including the global group; subgroups
   *                              are also linked to their parents
   * @exception NaException       if the DataFabric Manager server contacted
   *                              reports an error
   */
  public static TreeSet getGroups(DFM dfm, boolean listSubgroups) throws NaException {
    SumoLog.logDebug("netapp.sumo.dfm.Group.getGroups()");
    // Sorted by full name (see compare), so groups whose full names are identical collapse into
    // one entry. The global group always sorts first.
    TreeSet v = new TreeSet(new Group());
    Hashtable hash = new Hashtable();
    About dfmAbout = About.getAbout(dfm);
    NaElement start;
    NaElement fetchResult;
    // add the global group to the group list
    v.add(getGlobal());
    start = new NaElement("group-list-iter-start");
    if (!dfmAbout.isOlderThan(3, 2)) 
      start.childAddString("list-subgroups", Boolean.toString(listSubgroups));
    fetchResult = dfm.getResult(start);
    if (!fetchResult.resultsStatus()) {
      throw new NaException(fetchResult.resultsReason());
    } 

    String fetchTag = fetchResult.childGetString("tag");
    String records = fetchResult.childGetString("records");
    int recCount = Integer.parseInt(records);
    if (recCount > 0) {
      // iter next for the individual groups          
      NaElement next = new NaElement("group-list-iter-next");
      // Asks for every record in a single iter-next call, using the count returned by iter-start.
      next.childAddString("maximum", records);
      next.childAddString("tag", fetchTag);
      NaElement nextResult = dfm.getResult(next);
      if (!nextResult.resultsStatus()) {
        throw new NaException(nextResult.resultsReason());
      }
      NaElement groupsInfos = (NaElement)nextResult.childGet("group-list");
      Vector groupInfos = groupsInfos.childrenGet();

      Enumeration groups = groupInfos.elements();
               
      while (groups.hasMoreElements()) {
        NaElement info = (NaElement)groups.nextElement();
        String name;
        // From 3.2 the short name becomes the group name and "name" holds the full path. Before
        // 3.2, both fields come from "name".
        if (!dfmAbout.isOlderThan(3, 2))
          name = info.childGetString("short-name");
        else
          name = info.childGetString("name");
        String gid = info.childGetString("id");
        String parentId = info.childGetString("parent-group-id");
        Group g = new Group(name);
        g.setType(info.childGetString("type"));
        g.setId(info.childGetString("id"));
        g.setParentId(parentId);
        name = info.childGetString("name");
        g.setFullName(name);
        if (gid != null && name != null)
          _idToNameHash.put(gid, name);
        
        if (parentId != null) {
          // Needs the server to list a parent group before its subgroups. Otherwise the lookup
          // returns null and add fails. Top-level groups have no parent id and are not linked.
          Group parent = (Group) hash.get(parentId);
          parent.add(g); 
        }
        v.add(g);
        hash.put(g.getId(), g);
      }
    } 
    // ending iter for Groups
    NaElement end = new NaElement("group-list-iter-end");
    end.childAddString("tag", fetchTag);
    NaElement endResult = dfm.getResult(end);
    if (!endResult.resultsStatus()) {
      throw new NaException(endResult.resultsReason());
    }
    return v;
  }

  /**
   * Returns the default global group, which can be used to
   * retrieve host-wide information.
   *
   * @return                      the default global Group
   */
  public static Group getGlobal() {
    // Each call returns a new instance, so members fetched into one global group are not visible
    // through another.
    Group global = new Group(GLOBAL_NAME);
    global._isGlobal = true;
    global.setType(TYPE_HOSTS);
    global.setFullName("Global");
    return global;
  }

  static void fetchGlobalMembers(DFM dfmServer) throws NaException {
    Group global = getGlobal();
    global.fetchMembers(dfmServer);
  }
  
  /**
   * Replaces the members of the group with those fetched from the server,
   * retrieving only direct members of the group.
   * Same as fetchMembers(dfmServer, true).
   *
   * @param dfmServer              a valid DataFabricManager Server object
   * @exception                    NaException
   */
  public void fetchMembers(DFM dfmServer) 
    throws NaException {
    fetchMembers(dfmServer, true);
  }

  /**
   * Replaces the members of the group with the filers, and for 3.3 or
   * later also the vFilers, fetched from the server.
   * @param dfmServer              a valid DataFabricManager Server object
   * @param hideSubgroupMembers    if true, retrieve only direct members of the group, 
   *                               else retrieve all members
   * @exception                    NaException
   */
  public void fetchMembers(DFM dfmServer, boolean hideSubgroupMembers) 
    throws NaException {
    // Members are replaced rather than merged. The three-argument overload only adds.
    _members.clear();
    fetchMembers(dfmServer, hideSubgroupMembers, "Filer");
    // vFilers are only fetched from 3.3 onwards
    About dfmAbout = About.getAbout(dfmServer);
    // Older servers never receive a vFiler request, so their groups hold filers only.
    if (!dfmAbout.isOlderThan(3, 3))
      fetchMembers(dfmServer, hideSubgroupMembers, "vFiler");
  }

   
  /**
   * Adds the members of the group of the specified memberType.
   *
   * @param dfmServer              a valid DataFabricManager Server object
   * @param hideSubgroupMembers    if true, retrieve 
   *                               only direct members of the 
   *                               group, else retrieve all members
   * @param memberType             String representing memberType. Currently "Filer" or "vFiler". 
   * @exception NaException        any of a number of exceptions occurring
   *                               whilst contacting the DataFabric Manager
   *                               server
   */
  public void fetchMembers(DFM dfmServer, boolean hideSubgroupMembers, 
                            String memberType) 
    throws NaException {

    SumoLog.logDebug("netapp.sumo.dfm.Group.fillMembers() " + "[" + 
                                   getFullName() + "]");
    NaElement fetchResult;
    NaElement start;
    // iterate over the members
    start = new NaElement("group-member-list-iter-start");
    About dfmAbout = About.getAbout(dfmServer);
    // The flag is sent only to 3.2 or later. Older servers get no option at all, and what they
    // return is the server's choice.
    if (!dfmAbout.isOlderThan(3, 2))
      start.childAddString("hide-subgroup-members",
                           Boolean.toString(hideSubgroupMembers));
    start.childAddString("type", memberType);
    // The global group names no group, so the listing covers every member of memberType on the
    // server.
    if (!_isGlobal) {
      NaElement group = new NaElement("groups");
      start.childAdd(group);
      group.childAddString("group", getFullName());
    }
    fetchResult = dfmServer.getResult(start);   
    if (!fetchResult.resultsStatus()) {
      throw new NaException(fetchResult.resultsReason());
    } 

    String fetchTag = fetchResult.childGetString("tag");
    String records = fetchResult.childGetString("records");
    int recCount = Integer.parseInt(records);
    if (recCount > 0) {
      // iter next
      NaElement next = new NaElement("group-member-list-iter-next");
      next.childAddString("maximum", records);
      next.childAddString("tag", fetchTag);
      
      NaElement nextResult = dfmServer.getResult(next);
      if (!nextResult.resultsStatus()) 
        throw new NaException(nextResult.resultsReason());
      NaElement membersInfos = 
        (NaElement)nextResult.childGet("group-member-list");
      Vector memberInfos = membersInfos.childrenGet();
      Enumeration members = memberInfos.elements();
      
      while (members.hasMoreElements()) {
        NaElement info = (NaElement)members.nextElement();
        String name = info.childGetString("name");
        Host f;
        // Any memberType other than "Filer" produces Vfiler objects.
        if (memberType.equals("Filer"))
          f = new Filer(name);
        else
          f = new Vfiler(name);
        String id = info.childGetString("id");
        f.setID(id); 
        // cache host id to name 
        if (id != null && name != null)
          _idToNameHash.put(id, name);
        // member-attributes
        NaElement memberAttributes = (NaElement)info.childGet("group-member-attributes");
        if (null != memberAttributes) {
          Enumeration attrInfos = memberAttributes.childrenGet().elements();          
          while (attrInfos.hasMoreElements()) {
             NaElement attrInfo = (NaElement)attrInfos.nextElement();
             String attName = attrInfo.childGetString("name");
             // determine attributes we are looking for
             if (0 == attName.compareTo("OS Revision"))
                f.setOsRevision(attrInfo.childGetInt("value",-1));
          }
        }
        add(f);
      }
    } 
    // ending iter
    NaElement end = new NaElement("group-member-list-iter-end");
    end.childAddString("tag", fetchTag);
    NaElement endResult = dfmServer.getResult(end);
    if (!endResult.resultsStatus()) {
      throw new NaException(endResult.resultsReason());
    }
  }

   
  /**
   * Returns the raw member records of this Group without populating any
   * members of the group.
   *
   * @param dfmServer              a valid DataFabricManager Server object
   * @param hideSubgroupMembers    if true, retrieve 
   *                               only direct members of the 
   *                               group, else retrieve all members
   * @exception NaException          if the DataFabric Manager server contacted
   *                                 reports an error
   */
  public Vector getAllMembers(DFM dfmServer,
                              boolean hideSubgroupMembers)
    throws NaException {
    SumoLog.logDebug("netapp.sumo.dfm.Group.getAllMembers() " + "[" + 
                                   getFullName() + "]");
    NaElement fetchResult;
    NaElement start;
    // iterate over the members
    start = new NaElement("group-member-list-iter-start");
    About dfmAbout = About.getAbout(dfmServer);
    if (!dfmAbout.isOlderThan(3, 2))
      start.childAddString("hide-subgroup-members",
                           Boolean.toString(hideSubgroupMembers));

    // Non-global groups send no type, so every member type is returned. The global group is
    // limited to filers.
    if (!_isGlobal) {
      NaElement group = new NaElement("groups");
      start.childAdd(group);
      group.childAddString("group", getFullName());
    } else {
        // only "Filer" type group memebers are returned in case of global group.
        start.childAddString("type", "Filer");
    }
    fetchResult = dfmServer.getResult(start);
   
    if (!fetchResult.resultsStatus()) {
      throw new NaException(fetchResult.resultsReason());
    } 

    String fetchTag = fetchResult.childGetString("tag");
    String records = fetchResult.childGetString("records");
    int recCount = Integer.parseInt(records);
    // Stays empty when the server reports no records.
    Vector memberInfos = new Vector(); 
    if (recCount > 0) {
      // iter next
      NaElement next = new NaElement("group-member-list-iter-next");
      next.childAddString("maximum", records);
      next.childAddString("tag", fetchTag);
      
      NaElement nextResult = dfmServer.getResult(next);
      if (!nextResult.resultsStatus()) 
        throw new NaException(nextResult.resultsReason());
      NaElement membersInfos = 
        (NaElement)nextResult.childGet("group-member-list");
      memberInfos = membersInfos.childrenGet();
    }
    
    // ending iter
    NaElement end = new NaElement("group-member-list-iter-end");
    end.childAddString("tag", fetchTag);
    NaElement endResult = dfmServer.getResult(end);
    if (!endResult.resultsStatus()) {
      throw new NaException(endResult.resultsReason());
    }
    return memberInfos;
  }

  /*
   * Takes the dfm-id and converts it to its name using the hash of
   * cached static data. A numeric id without a cached name gives null;
   * a non-numeric id is returned unchanged.
   */ 
  public static String getNameFromID(String id) { 
    if (id == null)
      return null;
    try {
      // Used only as a numeric test. "12" with a cached name gives that name, "12" with none gives
      // null, and "abc" comes back as "abc". So does a number beyond int range, such as
      // "99999999999".
      Integer.parseInt(id);
      return (String) _idToNameHash.get(id);
    } catch (Exception e) {}
    return id;
  }

  // builds the indented description of this group, its members and subgroups
  StringBuffer toString(int depth) {
    StringBuffer s = new StringBuffer();
    // A group line is indented two spaces per level, and member lines two spaces more. At depth
    // 1, for example, the group gets 2 spaces and its members get 4.
    for (int i = 0; i < depth * 2; i++)
      s.append(' ');
    s.append("Group Name: ");
    s.append(getFullName());
    // Pads the group line, indentation included, to 40 characters before the type.
    while (s.length() <40)
      s.append(' ');
    s.append(" (type: ");
    s.append(getType());
    s.append(")");
    s.append("\n");
    Iterator members = _members.iterator();
    while (members.hasNext()) {
      Host h = (Host)members.next();
      for (int i = 0; i < depth * 2 + 2; i++)
        s.append(' ');
      s.append(h.toString());
      s.append('\n');
    }
    Iterator groups = _children.iterator();
    while (groups.hasNext()) {
      Group g = (Group)groups.next();
      s.append(g.toString(depth + 1));
    }
    return s;
  }

  /**
   * Returns a String representation of this DFM Group.
   *
   * @return                      a String containing the tree of
   *                              children and their members.
   */
  public String toString() {
    return toString(0).toString();
  }

  /**
   * Compares two DFM Group objects to insert into a sorted
   * tree.  Groups are sorted by their full name rather than id,
   * and the global group sorts before all other groups.
   *
   * @return                      negative, zero or positive as c0 sorts
   *                              before, equal to or after c1
   */
  public int compare(Object c0, Object c1) {
    Group g0 = (Group)c0;
    Group g1 = (Group)c1;
    // so that the Global group will come first
    if (g0._isGlobal)
      return -1;
    else if (g1._isGlobal)
      return 1;
    // The case-insensitive order comes first. The exact comparison then keeps "abc" and "ABC"
    // apart, so they are not treated as duplicates. Both full names must be non-null.
    int comp = g0.getFullName().
      compareToIgnoreCase(g1.getFullName());
    if (comp != 0)
      return comp;
    return g0.getFullName().compareTo(g1.getFullName());
  }

  // for testing
  @SuppressWarnings("unused")
  public static void main(String[] args) {
    boolean toss = false;
    // -r may appear at any position among the arguments.
    for (int i = 0; i < args.length; i++)
      if (args[i].equals("-r"))
        toss = true;
    try {
      DFM f = new DFM(args[0],new Credentials(args[1],args[2]));
      f.setTransportHTTP();
      TreeSet g = Group.getGroups(f);
      Iterator i = g.iterator();
      while (i.hasNext()) {
        Group current = (Group)i.next();
        if (toss) {
          // With -r, each group's members are fetched including subgroup members before it is
          // printed.
          current.fetchMembers(f,false);
          System.out.print(current.toString());
        } else {
          System.out.print(current);
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.out.println("usage: Group {dfmserver} {user} {passwd} [-r]");
      
    } catch (Exception e) {
      System.out.println(e);
      e.printStackTrace();
    }
  }
}
