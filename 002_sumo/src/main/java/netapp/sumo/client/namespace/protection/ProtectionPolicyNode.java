/*
 * Tree node that wraps one ProtectionPolicy, labelled with its name and shown with the policy
 * icon.
 */
package netapp.sumo.client.namespace.protection;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

/**
 *   Class to represent DataProtection Policies in Namespaces.Protections tree
 *
 *
 */

public class ProtectionPolicyNode extends PresentationNode {
    private ProtectionPolicy _policy;

    public ProtectionPolicyNode(ProtectionPolicy policy) {
        setObject(policy);
        // The name is copied once here; later renames show only when setName is called again, as
        // PolicyPropertiesOp.updateComponent does.
        setName(policy.getName());
        setSmallIcon(IconFactory.getIcon(IconFactory.POLICY));

    }
     public ProtectionPolicy getObject() {
        return this._policy;
    }

    public void setObject(ProtectionPolicy policy) {
        this._policy = policy;
    }


} // END CLASS
