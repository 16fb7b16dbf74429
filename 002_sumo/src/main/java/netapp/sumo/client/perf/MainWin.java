/*
 * Main window of the performance viewer. The constructor first settles online or offline mode by
 * querying the current DFM. It then builds the menu bar and toolbar, and a split pane with a group
 * tree on the left and a desktop of SubWin internal frames on the right. Selecting a tree node, or
 * opening or importing a file, builds a SubWin on a SwingWorker. Its finished step passes the
 * window to addToWorkArea, which stores it in _openWindows keyed by its new window-menu item.
 * FrameListener removes both when the frame closes. All instances share the static _menuCommands
 * and file choosers.
 */
package netapp.sumo.client.perf;

import ilog.views.IlvUtil;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import netapp.manage.NaException;
import netapp.sumo.AboutFrame;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.border.BoxBorder;
import netapp.sumo.client.perf.border.CustomBorder;
import netapp.sumo.client.perf.help.Help;
import netapp.sumo.client.perf.tree.LazyTreeListener;
import netapp.sumo.client.perf.tree.ObjectTreeNode;
import netapp.sumo.client.security.PerfVizApiManager;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.util.FileUtil;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.About;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.Privileges;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;

public class MainWin extends SFrame implements ComponentListener
{
    /**
     * Static choosers keep their last directory and selection between dialogs; they are replaced
     * each time a MainWin is constructed.
     */
    static JFileChooser exportFileChooser;
    static JFileChooser binaryFileChooser;
    static JFileChooser xmlFileChooser;
   
    private StatusBar statusBar = new StatusBar(null);

    private GroupBrowserPanel _groupBrowserPanel;

    public static JPopupMenu createPopupMenu(int[] commands) {
	return _menuCommands.createPopupMenu(commands);
    }

    /**
     * Command flags combined with bitwise OR into one mask, enabled as soon as the menu bar
     * exists.
     */
    private final int MENU_DEFAULT_COMMANDS =
	(MenuCommands.HELP_CONTENTS |
	 MenuCommands.HELP_ABOUT |
	 MenuCommands.FILE_OPEN_PERF_FILE |
	 MenuCommands.FILE_IMPORT  |
	 MenuCommands.FILE_EXIT |
	 MenuCommands.VIEW_TOOLBAR |
	 MenuCommands.VIEW_HIDE_NAVIGATION |
	 MenuCommands.VIEW_SHOW_NAVIGATION |
	 MenuCommands.VIEW_LOG_FILE |
	 MenuCommands.FILE_CLOSE_WINDOW);

    /**
     * Mask enabled when the first SubWin is added and disabled again when the last one closes.
     */
    private final int MENU_WINDOW_COMMANDS =
	(MenuCommands.FILE_NEW_WINDOW | 
	 MenuCommands.WINDOW_CASCADE | 
	 MenuCommands.WINDOW_TILE_HORZ  |
	 MenuCommands.WINDOW_TILE_VERT);

    /**
     * Static so the static createPopupMenu and the static FrameListener can reach it; each new
     * MainWin replaces it.
     */
    private static SumoMenuCommands _menuCommands;

    CursorMode _cursorMode = new CursorMode(this);

    private JDesktopPane	_workArea;
    /**
     * Maps each window-menu JMenuItem to its SubWin, so a menu click can find its frame and a
     * closing frame can find its entry.
     */
    private Hashtable	_openWindows = new Hashtable();

    private JSplitPane	_splitPane; 
    /**
     * Divider position restored by viewShowNavigation; updated whenever the divider is found open
     * wider than the closed location.
     */
    private int		_splitPaneOpenLocation = 175;
    private JToolBar	_toolBar;

    private File _xmlFile;
    private File _binaryFile;

    /**
     * Desktop size at the last resize, the baseline for scaling open subwindows in proportion.
     */
    private Dimension _currentWorkAreaSize;

    private boolean _isOnlineMode = false;

    public MainWin() {

	// contactDFM must run before createComponents, because the group tree's first load reads
	// _isOnlineMode on a worker started from the GroupBrowserPanel constructor.
	licenseIlog();
	contactDFM();
	initializeFileChoosers();

	_menuCommands = new SumoMenuCommands();
	MenuCommands.setMainMenuCommands(_menuCommands);
	setJMenuBar(_menuCommands.createMenuBar());
	_menuCommands.enableMenuItems(MENU_DEFAULT_COMMANDS);

	_toolBar = _menuCommands.createToolBar();
        getContentPane().add(_toolBar, "North");

	getContentPane().add(createComponents());

	statusBar.setParent(this);
	getContentPane().add(statusBar, "South");

	addWindowListener(this);
	addComponentListener(this);

	Dimension screenSize = getToolkit().getScreenSize();
	// Default size is three quarters of the screen, for example 1200x900 on a 1600x1200 screen,
	// centred at (200,150); a saved size from Settings may replace the size but not this centring
	// offset.
	int workWidth = (screenSize.width/4)*3;
	int workHeight = (screenSize.height/4)*3;
	setSize(getSizeSetting(workWidth, workHeight));
	setLocation((screenSize.width - workWidth)/2,
		    (screenSize.height - workHeight)/2);
	setVisible(true);

	// Read after setVisible so layout has given the desktop a real size; a zero width here would
	// wreck the proportional scaling in the desktop resize listener.
	_currentWorkAreaSize = _workArea.getSize();

	// Refresh is offered only when the DFM checks succeeded, since offline the tree builder
	// returns no root.
	if (isOnlineMode()) {
	    _menuCommands.enableMenuItems(MenuCommands.VIEW_REFRESH);
	}
	statusBar.setStatus(this, true);

	setPerfVizApiManager(this);
    }

    /**
     * With no current DFM, or a privilege lookup that throws, the frame stays offline; only a
     * successful privilege check sets online mode and goes on to the version check.
     */
    private void contactDFM() {

	DFM dfm = Sumo.getCurrentDFM();

	if (dfm == null) {
	   return;
	}
	try {
	    checkPrivileges(dfm);
	} catch(NaException e) {
	    // remain in offline mode
	    SumoLog.logError(e);
	    return;
	}
	_isOnlineMode = true;
	checkDFMVersion(dfm);
    }

    /**
     * Collects the missing global privileges into one slash-separated string, so lacking read and
     * delete gives "read/delete". It shows a single informational dialog, and only if something is
     * missing.
     */
    private void checkPrivileges(DFM dfm) throws NaException {

	Privileges.getPrivileges(dfm);

	String missing = "";
	// privilege ids: 0 = read, 1 = write, 2 = delete
	if (!Privileges.hasPrivilege(0)) {
	    missing += "read";
	}
	if (!Privileges.hasPrivilege(1)) {
	    if (missing.compareTo("") != 0) {
		missing += "/";
	    }
	    missing += "write";
	}
	if (!Privileges.hasPrivilege(2)) {
	    if (missing.compareTo("") != 0) {
		missing += "/";
	    }
	    missing += "delete";
	}
	if (missing.compareTo("") != 0) {
	    JOptionPane.showMessageDialog(this, "You do not have global "+missing+
	      " privileges.\nNot all operations are available.", "Privileges",
	      JOptionPane.INFORMATION_MESSAGE);
	}
    }

    /**
     * Versions below 3.2, compared as numbers, show the upgrade warning. If that dialog returns
     * false, the frame hides and runs the closing path. A failed version lookup is only logged
     * and the window stays open.
     */
    private void checkDFMVersion(DFM dfm) {
	try {
	    if (About.getAbout(dfm).isOlderThan(3, 2)) {
		if (Utility.showDFMUpgradeWarningDialog(this) == false) {
		    setVisible(false);
		    windowClosing(new WindowEvent(this,
					   WindowEvent.WINDOW_CLOSING));
		}
	    }
	} catch(NaException e) {
	    SumoLog.logError("Error getting the DFM server version: " + e);
	}
    }

    boolean isOnlineMode() {

	return _isOnlineMode;
    }


    public void setStatus(boolean connected) {
	statusBar.setStatus(this, connected);
    }

    private void initializeFileChoosers() {

	exportFileChooser = createExportFileChooser();

	xmlFileChooser = createFileChooser("xml", "XML (*.xml)");

	binaryFileChooser = createFileChooser("npv", 
					      MenuCommands.FILE_LABEL_NPV);
    }

    /**
     * Builds a chooser restricted to one extension: the accept-all filter is removed, and a null
     * current directory makes JFileChooser start in the user's default directory.
     */
    private JFileChooser createFileChooser(String extension,String description){

	JFileChooser chooser = new JFileChooser();
	chooser.setCurrentDirectory(null);
	chooser.setAcceptAllFileFilterUsed(false);

	SimpleFileFilter filter = new SimpleFileFilter(extension, description);

	chooser.addChoosableFileFilter(filter);

	return chooser;
    }


    /**
     * The export chooser offers CSV first and XML as a second filter.
     */
    private JFileChooser createExportFileChooser() {

        JFileChooser chooser = createFileChooser("csv", "CSV (Comma delimited) (*.csv)");

        SimpleFileFilter filter = new SimpleFileFilter("xml", "XML (*.xml)");
        chooser.addChoosableFileFilter(filter);

        return chooser;
    }
    
    protected String getFrameTitle() {
	return Constants.APP_TITLE;
    }

   // Resize Stuff /////////////////////////////////////////////////////////////
    Dimension getSizeSetting(int width, int height) {
        int w = Settings.getDefault().getPerfGuiWidth(width);
        int h = Settings.getDefault().getPerfGuiHeight(height);
        return new Dimension(w, h);
    }

    /**
     * Writes through a new Settings instance and commits at once, so every resize event persists
     * the size.
     */
    void setSizeSetting(Dimension d) {
        Settings s = new Settings();
        s.setPerfGuiWidth(d.width);
        s.setPerfGuiHeight(d.height);
        s.commit(); // save the settings
    }

    public void componentHidden( ComponentEvent ce) {}
    public void componentMoved(ComponentEvent ce) {}
    public void componentResized(ComponentEvent ce) {
        // called whenever the main frame is resized
        setSizeSetting(getSize()); /* Save it in Settings */
    }
    public void componentShown(ComponentEvent ce) {}
    ////////////////////////////////////////////////////////////////////////////


    private void licenseIlog() {
		
	IlvUtil.registerKey("ILOG_LICENSE_KEY_PLACEHOLDER");
    }


    /**
     * Builds the left group browser and the right desktop pane inside a horizontal split with a
     * narrow, one-touch-expandable divider.
     */
    private JSplitPane createComponents() {
 
        _groupBrowserPanel = new GroupBrowserPanel(this);

        _workArea = new JDesktopPane();

	_workArea.setBackground(Color.WHITE);
    	_workArea.setBorder(new BoxBorder(2));

	// A popup click on empty desktop space offers only the cascade and tile commands.
	_workArea.addMouseListener(
	    new PopupMouseAdapter() {
		 public void mouseClickedPopup(MouseEvent e) {
		     int[] commands = {
			 MenuCommands.WINDOW_CASCADE,
			 MenuCommands.WINDOW_TILE_HORZ,
			 MenuCommands.WINDOW_TILE_VERT
		      };
		      MainWin.createPopupMenu(commands).show(e.getComponent(),
							     e.getX(),
							     e.getY());
		 }
	     });

	ComponentListener workAreaListener =
	   new ComponentListener() {
	       public void componentResized(ComponentEvent ce) {
		   // scale the subwindow bounds in proportion to the
		   // change of the workarea size
		   Dimension d = _workArea.getSize();

		   for (Enumeration e = _openWindows.elements(); e.hasMoreElements() ;) {
		       SubWin win = (SubWin)e.nextElement();
		       Rectangle r = (Rectangle)win.getBounds();

		       // Each coordinate keeps its fraction of the old size. For example, x=100 in an
		       // 800-wide area becomes 150 when the area grows to 1200. Results are truncated to
		       // int.
		       float x = (r.x/(float)_currentWorkAreaSize.width)*d.width;
		       float y = (r.y/(float)_currentWorkAreaSize.height)*d.height;

		       float w = (r.width/(float)_currentWorkAreaSize.width)*d.width;
		       float h = (r.height/(float)_currentWorkAreaSize.height)*d.height;

		       win.setBounds(new Rectangle((int)x, (int)y, (int)w, (int)h));
		   }

		   _currentWorkAreaSize = d;
	       }

	       public void componentMoved(ComponentEvent ce) {}
	       public void componentShown(ComponentEvent ce) {}
	       public void componentHidden( ComponentEvent ce) {}
	   };
	_workArea.addComponentListener(workAreaListener);

        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
					_groupBrowserPanel, 
					_workArea);
	_splitPane.setOneTouchExpandable(true);
	_splitPane.setBorder(BorderFactory.createEmptyBorder(2, 5, 0, 5));
        _splitPane.setDividerLocation(_splitPaneOpenLocation);
        _splitPane.setDividerSize(4);
        return _splitPane;
    }


    /**
     * Places a new SubWin, selects it, and registers it in the window menu and _openWindows;
     * called from SwingWorker finished steps and fileNewWindow.
     */
    final void addToWorkArea(SubWin win) {

	// create bounds, based on how many windows are open
	int n = ((_workArea.getAllFrames()).length)%10 * 30;
	Dimension pref = win.getPreferredSize();
	int width = pref.width;
	int height = pref.height;

	Dimension d;
	// Shrinks the preferred size so the offset window still fits. An 800-wide preference with n=90
	// in a 700-wide desktop gives width 610.
	if ((width + n) > ((d = _workArea.getSize()).width)) {
	    width = d.width - n;
	}    
	if ((height + n) > ((d = _workArea.getSize()).height)) {
	    height = d.height - n;
	}
		    
	win.setBounds(n, n, width, height);

	// The listener keeps the focus, menu and map cleanup tied to this frame's lifetime.
	win.addInternalFrameListener(new FrameListener(this, win));

	win.setVisible(true);
	_workArea.add(win);

	try {
            win.setSelected(true);
	} catch (PropertyVetoException pve) {
	    SumoLog.logError("Unable to select the frame: " + pve);
	}

	// The window's name becomes the menu label, and the item itself is the map key, so two windows
	// with the same name still get separate entries.
	String name = win.getName();
	JMenuItem item = new JMenuItem(name);

	item.addActionListener(
	    new ActionListener() {

		public void actionPerformed(ActionEvent e) {
		    JMenuItem source = (JMenuItem)e.getSource();
		    SubWin win = (SubWin)_openWindows.get(source);
		    _workArea.getDesktopManager().activateFrame(win);
		}
	    });

	win.setMenuItem(item); // this item will be removed when we close 

	_openWindows.put(item, win);
	_menuCommands.addWindowMenuItem(item);
	_menuCommands.enableMenuItems(MENU_WINDOW_COMMANDS);
    }

    /**
     * Makes the default ZephyrServer API manager one built on this frame.
     */
    private void setPerfVizApiManager(MainWin gui) {
	ZephyrServer.setDefaultApiManager(new PerfVizApiManager(gui));
    }

    /**
     * Left pane: a "Groups" header above a scrollable single-selection tree of DFM groups, filled
     * asynchronously from the server.
     */
    static class GroupBrowserPanel extends JPanel
    {
        JTree _groupTree;
	final MainWin mainWin; /*reference to the wrapping class's this object*/

        public GroupBrowserPanel(MainWin mainWin) {
	    JPanel objectInstance = this;
	    this.mainWin = mainWin;

	    // One filling column; the header row takes its preferred height and the tree row takes the
	    // rest.
	    double[][] size = {{TableLayout.FILL}, 
			       {TableLayout.PREFERRED, TableLayout.FILL}};
	    objectInstance.setLayout(new TableLayout(size));
	    objectInstance.setBorder(new BoxBorder(2));

	    JLabel label = new JLabel("Groups");
	    label.setBorder(
		BorderFactory.createCompoundBorder(
		  new CustomBorder(1, 1, 2, 0),
		  BorderFactory.createEmptyBorder(3, 5, 3, 3)));

	    objectInstance.add(label, "0,0");

	    // The tree starts without a model until getGroupsFromServer's worker supplies one.
	    _groupTree = new JTree((DefaultTreeModel)null);
	    _groupTree.setRootVisible(false);
	    _groupTree.setShowsRootHandles(true);
	    _groupTree.setCellRenderer(new GroupTreeCellRenderer());
	    ToolTipManager.sharedInstance().registerComponent(_groupTree);
	    DefaultTreeSelectionModel selectionModel =
	       new DefaultTreeSelectionModel();
	    selectionModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
	    _groupTree.setSelectionModel(selectionModel);

	    _groupTree.addMouseListener(new PopupMouseAdapter() {
		public void mouseClickedPopup(MouseEvent e) {}

		public void mouseClickedNormal(MouseEvent e) {
		    TreePath nodes = getPath(e);
		    if (nodes != null) {
			itemSelected(nodes, e);
		    }
		}

		// Returns a path only when the click lands on a row, so clicks on empty tree space are
		// ignored.
		private TreePath getPath(MouseEvent e) {
		    TreePath nodes = null;
		    int row = _groupTree.getRowForLocation(e.getX(), e.getY());
		    nodes = _groupTree.getPathForLocation(e.getX(), e.getY());
		    if (row != -1) {
			return nodes;
		    }
		    return null;
		}
	    });

	    JScrollPane scrollPane = new JScrollPane(_groupTree);
	    scrollPane.setBorder(BorderFactory.createEmptyBorder());
	    objectInstance.add(scrollPane, "0,1");

	    getGroupsFromServer();
	}

	/**
	 * The clicked node is the last path element. A group node opens a group-level SubWin with a
	 * null host. A host node opens a SubWin for that host in its parent group, but a host that is
	 * not perf-capable only shows its reason text, if any, and opens nothing.
	 */
	final void itemSelected(TreePath nodes, MouseEvent e) {

	    Object[] path = nodes.getPath();

	    ObjectTreeNode node = (ObjectTreeNode)path[path.length-1];


	    NameComparator obj = node.getNodeObject();
	    final Host host;
	    final Group group;
	    if ((obj instanceof Group)) {
		group = (Group) obj;
		host = null;
	    }else{
		host = (Host) obj;
		// Don't bother if we know host is not perf capable.
		if (!host.isPerfCapable()) {
		    if (host.getPerfCapable() != null) {
			String msg = host.getPerfCapable().getReasonText();
			JOptionPane.showMessageDialog(mainWin, msg,
			  "Data Not Available",
			  JOptionPane.INFORMATION_MESSAGE);
		    }
		    return;
		}
		ObjectTreeNode parentNode = (ObjectTreeNode)node.getParent();
		group = (Group)parentNode.getNodeObject();
	    }

	    // SubWin construction runs on the worker; addToWorkArea runs in finished.
	    new SwingWorker(mainWin._cursorMode) {
		public Object construct() {
		    return new SubWin(group, host);
		}
	    
		public void finished() {
		    SubWin win = (SubWin)(get());
		    mainWin.addToWorkArea(win);
		}
	    }.start();
	}

	/**
	 * Rebuilds the tree from the server but keeps the existing model object. It swaps in the new
	 * root and re-expands the top-level groups that were expanded before. A null root, from
	 * failure or offline mode, leaves the old tree untouched.
	 */
	public void refreshTree() {

	    new SwingWorker(mainWin._cursorMode) {

		public Object construct() {
		    try {
			return createDfmGroupTreeModel();
		    }catch(NaException e){
			DFM.logNaException(e);
		    }catch(Exception e){
			SumoLog.logException(e);
		    }

		    return null;
		}

		public void finished() {
		    ObjectTreeNode root = (ObjectTreeNode)get();

		    if (root == null) { 
			return;
		    }

		    DefaultTreeModel oldTreeModel = 
			(DefaultTreeModel)_groupTree.getModel();

		    /*get expanded nodes' list*/
		    Vector expandedNodes = new Vector();
		    Enumeration expandedDecendants = (oldTreeModel.getRoot() == null) ? null :
			_groupTree.getExpandedDescendants(new TreePath(oldTreeModel.getRoot()));
		    while (expandedDecendants != null && expandedDecendants.hasMoreElements()) {
			TreePath path = (TreePath)expandedDecendants.nextElement();
			// Skips the root-only path; for deeper paths, component 1 is the top-level group, so
			// the same group may be collected once per expanded descendant.
			if (path.getPathCount() == 1) {
			    continue;
			}
			MainGroupNode gNode = (MainGroupNode)path.getPathComponent(1);
			expandedNodes.add(gNode);
		    }

		    // Assign the new root to the existing tree model.
		    oldTreeModel.setRoot(root);

		    // Re-expand the groups that were expanded in the old tree.
		    Utility.expandTree(_groupTree, expandedNodes);
		}
	    }.start();
	}

	/**
	 * Initial load; this is the only place the lazy-expansion listener is added. On failure the
	 * tree gets a model with no root.
	 */
	private void getGroupsFromServer() {

	    // Exceptions from the build are logged in construct, so finished sees only a model or
	    // null.
	    new SwingWorker(mainWin._cursorMode) {
		public Object construct() {
		    try {
			return new DefaultTreeModel(createDfmGroupTreeModel());
		    } catch (NaException e) {
			DFM.logNaException(e);
		    } catch (Exception e) {
			SumoLog.logException(e);
		    }
		    return null;
		}

		public void finished() {
		    DefaultTreeModel treeModel = (DefaultTreeModel)get();
		    if (treeModel == null) {
			treeModel = new DefaultTreeModel(null);
		    }
		    _groupTree.setModel(treeModel);
		    _groupTree.addTreeWillExpandListener(
		       new LazyTreeListener(treeModel, mainWin._cursorMode));
		    _groupTree.repaint();
		}
	    }.start();
	}

	/**
	 * Returns null when offline. Otherwise, its root holds only the groups with no parent id;
	 * MainGroupNode is given the tree, presumably to supply lower levels when they are expanded.
	 */
	final ObjectTreeNode createDfmGroupTreeModel() throws NaException {

	    if (!mainWin.isOnlineMode()) {
		return null;
	    }

	    DFM dfm = Sumo.getCurrentDFM();
	    ObjectTreeNode root = new ObjectTreeNode(dfm);

	    TreeSet groups = dfm.getGroups(true);
	    Group group;
	    MainGroupNode newNode;
	    for (Iterator i =  groups.iterator(); i.hasNext() ;) {
		group = (Group)i.next();
		if (group.getParentId() == null) {
		    newNode = new MainGroupNode(group, _groupTree);
		    root.add(newNode);
		}
	    }

	    return root;
	} 
    } 

    /**
     * This listener gives focus to an activated child window and
     * removes a closed child window from the work area and the window menu.
     */
    private static class FrameListener extends InternalFrameAdapter {

	private SubWin _subWin;
	final MainWin mainWin;

	public FrameListener(MainWin mw, SubWin subWin) {
	    mainWin = mw;
	    _subWin = subWin;
	}

	/** Give focus to the activated window
	 *
	 */ 
	public void internalFrameActivated(InternalFrameEvent e) {

	    _subWin.setFocus(true);
	}

	/**
	 * Closing is forwarded to the SubWin before the frame is closed.
	 */
	public void internalFrameClosing(InternalFrameEvent e) {

	    _subWin.close();
	}

	/** remove this window from the parent window list 
	 *
	 */
	public void internalFrameClosed(InternalFrameEvent e) {

	    JMenuItem menuItem = _subWin.getMenuItem();

	    _menuCommands.removeWindowMenuItem(menuItem);

	    // remove listener
	    _subWin.removeInternalFrameListener(this);
	    mainWin._workArea.remove(_subWin);
	    
	    mainWin._openWindows.remove(menuItem);

	    if (mainWin._openWindows.isEmpty()) {
		_menuCommands.disableMenuItems(mainWin.MENU_WINDOW_COMMANDS);
	    }
	}
    }

    ////////////////////////////////////////////////////////////
    class SumoMenuCommands extends MenuCommands
    {
	
	private SumoMenuCommands() {}
	
	/**
	 * Exactly the union of the default and window command masks is supported.
	 */
	public int getSupportedMenuItems() {
	    return MENU_DEFAULT_COMMANDS | MENU_WINDOW_COMMANDS;
	}
	
	/**
	 * Opens a binary perf file into a new SubWin; the SubWin is built on a worker using this
	 * frame's cursor mode.
	 */
	public void fileOpenPerfFile() {
	    
	    binaryFileChooser.setDialogTitle(Constants.FILE_OPEN);
	    
	    if (_binaryFile != null) {
		binaryFileChooser.setSelectedFile(_binaryFile);
	    }

	    if (binaryFileChooser.showOpenDialog(MainWin.this) == 
		  JFileChooser.APPROVE_OPTION) {
		
		new SwingWorker(_cursorMode) {
		    public Object construct() {
			return new SubWin(binaryFileChooser.getSelectedFile());
		    }
	    
		    public void finished() {
			SubWin win = (SubWin)(get());
			addToWorkArea(win);
		    }
		}.start();
	    }
	}
	
	public void fileImport() {
	    
	    xmlFileChooser.setDialogTitle(Constants.FILE_IMPORT);
	    xmlFileChooser.setAcceptAllFileFilterUsed(false);
	    
	    if (_xmlFile != null) {
		xmlFileChooser.setSelectedFile(_xmlFile);
	    }
	    
	    if (xmlFileChooser.showOpenDialog(MainWin.this) == 
		   JFileChooser.APPROVE_OPTION) {
		
		// do the importing asynchronously
		new SwingWorker((CursorMode) null) {
		    public Object construct() {
			return new SubWin(xmlFileChooser.getSelectedFile());
		    }
	    
		    public void finished() {
			SubWin win = (SubWin)(get());
			addToWorkArea(win);
		    }
		}.start();
	    }
	}

	/**
	 * Calls the frame's exit and then its closing handler with a synthetic WINDOW_CLOSING event.
	 */
	public void fileExit() {
	    MainWin.this.exit(); // super method
	    
	    MainWin.this.windowClosing(new WindowEvent(MainWin.this,
				   WindowEvent.WINDOW_CLOSING));
	}
	
	
	/**
	 * Duplicates the selected SubWin and places it like a new window; with nothing selected it
	 * does nothing.
	 */
	public void fileNewWindow() {

	    SubWin sub = (SubWin)_workArea.getSelectedFrame();
	    if (sub == null) {
		return;
	    }
	    SubWin win = sub.duplicate();
	    addToWorkArea(win);
	}
	 
	
	/**
	 * With no selected subwindow the command closes the main frame itself; otherwise it triggers
	 * the selected SubWin's close.
	 */
	public void fileCloseWindow() {
	    
	    JInternalFrame frame = _workArea.getSelectedFrame();
	    if (frame == null) {
		MainWin.this.close();
	    } else {
		((SubWin)frame).triggerClose();
	    }
	}

	public void viewToolBar(boolean show) {

	    _toolBar.setVisible(show);
	}
	
	/**
	 * Before collapsing, saves the divider position if it is open, so viewShowNavigation can
	 * restore it; every open SubWin also hides its navigation.
	 */
	public void viewHideNavigation() {
	
	    int loc = _splitPane.getDividerLocation();
	    
	    if (loc > Constants.NAVIGATION_CLOSED_LOCATION) {
		_splitPaneOpenLocation = loc;
	    }
	    _splitPane.setDividerLocation(Constants.NAVIGATION_CLOSED_LOCATION);

	    for (Enumeration e = _openWindows.elements(); e.hasMoreElements() ;) {
		SubWin win = (SubWin)e.nextElement();
		win.showNavigation(false);
	    }	    
	}
	
	/**
	 * Restores the saved divider position, or the current one if the user already dragged it open,
	 * and shows navigation in every open SubWin.
	 */
	public void viewShowNavigation() {
	    
	    int loc = _splitPane.getDividerLocation();
	    
	    if (loc > Constants.NAVIGATION_CLOSED_LOCATION) {
		_splitPaneOpenLocation = loc;
	    }
	    _splitPane.setDividerLocation(_splitPaneOpenLocation);

	    for (Enumeration e = _openWindows.elements(); e.hasMoreElements() ;) {
		SubWin win = (SubWin)e.nextElement();
		win.showNavigation(true);
	    }	    
	}
	
	public void viewLogFile() {
	    statusBar.launchLogReader();
	}
	
	public void viewRefresh() {
	    _groupBrowserPanel.refreshTree();
	}
	
	public void windowCascade() {
	    DesktopUtils.cascadeAll(_workArea);
	}
	
	public void windowTileHorz() {
	    DesktopUtils.tileHorizontal(_workArea);
	}
	
	public void windowTileVert() {
	    DesktopUtils.tileVertical(_workArea);
	}
	
	/**
	 * Builds a file: URL from the help file path and hands it to FileUtil to display.
	 */
	public void helpContents() {
	    FileUtil.displayUrl("file://" + Help.getTopLevelHelpFile());
	}
	
	public void helpAbout() {
	    new AboutFrame(null);
	}
    }
}
