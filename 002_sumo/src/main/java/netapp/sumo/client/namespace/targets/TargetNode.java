package netapp.sumo.client.namespace.targets;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * Wrapper for each target to represent it on the STree
 */
public class TargetNode extends PresentationNode
{
    private Target _targets;

    /**
     * Constructor for the Link Target Presentation element.
     *
     * @param target Target to be represented.
     */
    public TargetNode(Target target)
    {
        _targets = target;
        // The name is copied once, here. setObject later changes the target but not the displayed
        // name. A null target throws NullPointerException.
        setName(_targets.getName());
    }

    /**
     * Returns the Target object represented by this class.
     * @return the Target object.
     */
    public Target getObject()
    {
        return _targets;
    }

    /**
     * Sets the Target object to be represented.
     *
     * @param target Target object
     */
    public void setObject(Target target)
    {
        _targets = target;
    }
}
