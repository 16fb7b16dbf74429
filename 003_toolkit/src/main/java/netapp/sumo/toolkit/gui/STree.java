package netapp.sumo.toolkit.gui;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreeCellRenderer;

import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.renderer.SumoTreeCellRenderer;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;
import netapp.sumo.toolkit.gui.tree.TreeModelTreeView;

/**
 * A component for working with trees of hierarchical data. STree is
 * similar to <code>JTree</code> except:
 * <li>The "Cut, Copy, Paste and Select All" keys are disabled.
 */
public class STree extends STreeComponent
{
  /*
   * The following are used if running in "same tree model" mode which can be 
   * set via STree.setSameTreeModel().
   */
  private TreeModelTreeView _viewComp;
  /**
   * Set only by setSameTreeModel() and never cleared, so the mode cannot be left once entered.
   */
  private boolean _isSameTreeModel = false;

  /**
   * Creates a new empty STree.
   */
  public STree()
  {
    super();

    // create view component
    _viewComp = new TreeModelTreeView(this);
    // The view shares this tree's selection model, so selections made in the view are the
    // selections STree reports.
    _viewComp.setSelectionModel(getTreeSelectionModel());
    setViewComponent(_viewComp);

    // add controller that resets the renderer colors when the parent changes
    addController(new Controller()
    {
      // Only a SumoTreeCellRenderer has its colors reset when the parent changes. Any other
      // renderer is left untouched.
      public void onParentChanged(JComponent p)
      {
        TreeCellRenderer cr = _viewComp.getCellRenderer();
        if (cr instanceof SumoTreeCellRenderer)
        {
          SumoTreeCellRenderer sumoCr = (SumoTreeCellRenderer) cr;
          sumoCr.resetColors();
        }
      }
    });

    // disable the Cut, Copy, Paste and Select All keys
    InputMap inputMap = _viewComp.getInputMap();
    // Binding these Ctrl keystrokes to "none" in the view's focused input map replaces whatever
    // default actions the view had for them.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "none");
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "none");
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "none");
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK), "none");
  }

  /**
   * Sets this tree to run in "same tree model" mode, in which the view
   * uses the tree model directly.
   * <p>
   * NOTE: This mode for STree is not compatible with calling 
   * <code>STree.setRootNode()</code> or <code>STree.setNodeFilter()</code>.
   */
  public void setSameTreeModel()
  {
    // can't be in same tree model if node or tree model has been set
    if (super.getRootNode() != null)
      throw new IllegalArgumentException("setSameTreeModel() is "
        + "not supported if setRootNode() was previously called");
    // The checks call super.getRootNode() and super.getNodeFilter() directly, bypassing this
    // class's getRootNode() override. So the mode must be chosen before any root node or filter is
    // set, or an IllegalArgumentException follows.
    if (super.getNodeFilter() != null)
      throw new IllegalArgumentException("setSameTreeModel() is "
        + "not supported if getNodeFilter() was previously called");
    _isSameTreeModel = true;
  }

  /**
   * Returns whether this tree is running in "same tree model" mode. For
   * more information, see <code>STree.setSameTreeModel()</code>.
   * 
   * @return  Whether this tree is running in "same tree model" mode.
   */
  public boolean isSameTreeModel()
  {
    return _isSameTreeModel;
  }

  public PresentationNode getNodeAt(Point p)
  {
    // Resolves the point in the view component's coordinates.
    return _viewComp.getNodeAt(p);
  }

  /**
   * Sets the tree model for this tree. This option is typically used if 
   * the tree is running in "same tree model" mode.
   * 
   * @param   treeModel  The new tree model for this tree.
   */
  public void setTreeModel(SumoTreeModel treeModel)
  {
    // allow superclass to update the model
    super.setTreeModel(treeModel);

    // In same-model mode the view reads the model itself, and STree is removed as a listener so it
    // stops receiving the model's events. A null model is still passed to the view; only the
    // listener removal is skipped for it.
    if (_isSameTreeModel)
    {
      // set TreeView to manage the same model
      _viewComp.setModel(treeModel);

      // stop this tree from listening to the model
      if (treeModel != null)
      {
        treeModel.removeTreeModelListener(this);
      }
    }
  }

  /**
   * Returns the root node for this tree. If running in "same tree model" 
   * mode (see STree.setSameTreeModel() for more details), this will
   * return the root node of the tree model.
   * 
   * @return  The root node for this tree.
   */
  public PresentationNode getRootNode()
  {
    // if running in same tree model, return root node of model
    if (isSameTreeModel())
      return getTreeModel().getRootNode();
    else
      return super.getRootNode();
  }

  /**
   * Sets the root node for this tree.
   * 
   * @param   rootNode  New root node for this component.
   */
  public void setRootNode(PresentationNode rootNode)
  {
    // can't call this function if running in same tree model mode
    if (isSameTreeModel())
    {
      // In same-model mode the root comes from the tree model, so setting one here is rejected.
      throw new IllegalArgumentException("setRootNode() is not "
        + "supported if isSameTreeModel() returns true");
    }

    // allow superclass to set node
    super.setRootNode(rootNode);
  }

  /**
   * Sets the node filter for this tree.
   * 
   * @param   filter  The new node filter for this component.
   */
  public void setNodeFilter(NodeFilter filter)
  {
    // can't call this function if running in same tree model mode
    if (isSameTreeModel())
    {
      // Filtering is rejected in same-model mode because the view shows the model directly.
      throw new IllegalArgumentException("setNodeFilter() is not "
        + "supported if isSameTreeModel() returns true");
    }

    // allow superclass to set node filter
    super.setNodeFilter(filter);
  }

  /**
   * Sets the cell renderer for this tree.
   * 
   * @param   cellRenderer  The new cell renderer for this tree.
   */
  public void setCellRenderer(TreeCellRenderer cellRenderer)
  {
    // This and the following setters and listener registrations go straight to the view component,
    // which does the actual rendering and event handling.
    _viewComp.setCellRenderer(cellRenderer);
  }

  /**
   * Sets whether the root node of the tree will be visible.
   * 
   * @param   rootVisible  Whether the root node will be visible.
   */
  public void setRootVisible(boolean rootVisible)
  {
    _viewComp.setRootVisible(rootVisible);
  }

  /**
   * Sets whether the handles on the root level nodes will be visible.
   * 
   * @param   showsRootHandles  Whether the root handle will be visible.
   */
  public void setShowsRootHandles(boolean showsRootHandles)
  {
    _viewComp.setShowsRootHandles(showsRootHandles);
  }


  /**
   * Adds a listener to be notified when the selection changes.
   * 
   * @param   tsl  Listener to be notified when the selection changes.
   */
  public void addTreeSelectionListener(TreeSelectionListener tsl)
  {
    _viewComp.addTreeSelectionListener(tsl);
  }


  /**
   * Adds a listener to be notified before a tree expands.
   * 
   * @param   twel  Listener to be notified before a tree expands.
   */
  public void addTreeWillExpandListener(TreeWillExpandListener twel)
  {
    _viewComp.addTreeWillExpandListener(twel);
  }

}
