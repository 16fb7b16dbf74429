package netapp.sumo.client.namespace.targets;

import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * UI Page for showing Link targets
 */
public class LinkTargetPage extends TargetPage
{
    private Link _link;
    
    /**
     * Constructs a LinkTargetPage passing the Link object
     * 
     */
    public LinkTargetPage(Link link)
    {
        // _link must be assigned before updateTargetsModel, because that call reaches
        // getParentTargets, which reads _link. The TargetPage constructor runs first and builds no
        // model, so this is where the table gets filled.
        _link = link;
        updateTargetsModel();
    }

    /**
     * Add new target to the existing target
     * @param uncPath of the target to be added.
     * @throws NaException If the target could not be added.
     */
    public void addTargetToParent(String uncPath) throws NaException
    {
        // A new target starts as type "cifs" with status "Unknown", which the table shows with the
        // unknown icon. Referral is enabled. It is attached to this link and its server before
        // being handed to the link.
        Target target = new Target();
        target.setUNCPath(uncPath);
        target.setParentId(_link.getId());
        target.setParentServer((DFM)_link.getParentServer());
        target.setType("cifs");
        target.setStatus("Unknown");
        target.setReferralEnabled(true);
        _link.addLink(target);
    }
    

    /**
     * Delete the selected target for the GUI from the parent Link object.
     * @param target The target object to be deleted.
     */
    public void deleteTargetFromParent(Target target) throws NaException
    {
        _link.removeTarget(target);
    }
    
    /**
     * Returns the Parent target.
     * 
     */
    public Vector getParentTargets()
    {
        return _link.getTargets();
    }

}
