/*
 * Abstract base for tool entries that report whether their feature should be listed.
 */
package netapp.sumo.client.tools;

import netapp.sumo.toolkit.gui.node.ActionNode;

abstract class ToolNode extends ActionNode {

    ToolNode(String name) {
        super(name);
    }

    abstract boolean isFeaturePresent();

}
