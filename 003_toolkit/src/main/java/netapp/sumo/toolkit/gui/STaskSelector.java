package netapp.sumo.toolkit.gui;

import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * A tree based on <code>ActionModel</code> that performs the action when 
 * a node is selected.
 */
public class STaskSelector extends SNodeSelector
{
  /*
   * The following classes are used to update the tree whenever the action 
   * model is changed.
   */
  private ActionModel _actionModel;
  /**
   * Created once and reused. Each updateTasks() call replaces both its default and its dynamic
   * actions before reading the visible ones.
   */
  private DynamicActionModel _dynamicActionModel = new DynamicActionModel();

  /**
   * Creates a new STaskSelector for the given actions. The actions appear in 
   * the tree in the same order as the actions appear in the supplied 
   * <code>ActionModel</code>.
   * 
   * @param   actionModel  Action model that defines the tasks.
   */
  public STaskSelector(ActionModel actionModel)
  {
    // save action model
    _actionModel = actionModel;

    // listen for events on the model
    _actionModel.addChangeListener(new ChangeListener()
    {
      // Every change to the action model rebuilds the whole tree from scratch through
      // updateTasks().
      public void stateChanged(ChangeEvent e)
      {
        updateTasks();
      }
    });

    // set the component to not focusable
    setFocusable(false);

    // cause a refresh to initialize the tasks
    updateTasks();
  }

  /**
   * Performs the action of the first selected node if it is an
   * <code>ActionNode</code> instead of creating a <code>ShowEvent</code>.
   * 
   * @param   nodes  Nodes that are currently selected.
   * 
   * @return  Always null.
   */
  protected ShowEvent createShowEvent(PresentationNode[] nodes)
  {
    // instead of returning a show event, we want to execute the action
    // directly when it's selected
    PresentationNode node = nodes[0];
    // Only the first selected node is acted on, and the array must hold at least one node. A
    // selected node that is not an ActionNode does nothing. Returning null means selection never
    // produces a show event.
    if (node instanceof ActionNode)
    {
      ActionNode actionNode = (ActionNode) node;
      actionNode.fireActionPerformed();
    }

    // we're not interested in show events, so return null
    return null;
  }


  /******************************************************************************************************************
   * Action Updates
   *****************************************************************************************************************/

  private void updateTasks()
  {
    // set defaults in dynamic action model
    _dynamicActionModel.setDefaultActions(_actionModel.getTaskActions());

    // set dynamic actions in dynamic action model
    _dynamicActionModel.setDynamicActions(_actionModel.getDynamicActions());

    // get actions from dynamic action model
    List actions = _dynamicActionModel.getVisibleActions();

    // add action nodes to a dummy root node
    ActionNode rootNode = new ActionNode();
    // Tree order follows the order of getVisibleActions(). Every element must be an ActionNode, or
    // the cast below throws ClassCastException.
    Iterator it = actions.iterator();
    while (it.hasNext())
    {
      ActionNode actionNode = (ActionNode) it.next();
      rootNode.add(actionNode);
    }

    // set root node
    setRootNode(rootNode);
  }
}
