/*
 * Supplies the operations behind the Tools Open and Close actions. FileOpenOp reads the focused
 * selection of its tree and fires every selected ActionNode, so opening works the same way for one
 * tool or several. FileCloseOp disposes the browser it was given.
 */
package netapp.sumo.client.tools;

import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;

/**
 * Tools Menu-related asynchronous operations.
 */
public class ToolsOperations {

    public static class FileOpenOp extends SumoTreeOperation {

        public FileOpenOp(STreeComponent stree) {
            super(stree);
        }

        public void execute() {
            // The cast holds once isEnabled has passed, since that requires every selected node to
            // be an ActionNode.
            PresentationNode[] nodes = getFocusedSelectionNodes();
            for (int i = 0; i < nodes.length; i++) {
                ((ActionNode) nodes[i]).fireActionPerformed();
            }
        }

        public void updateComponent() {
        }

        /**
         * Example: a null tree gives false, an empty selection gives false, two ActionNodes plus
         * one other node give false, and only ActionNodes give true.
         */
        public boolean isEnabled() {
            if (stree == null) {
                return false;
            }
            PresentationNode[] nodes = getFocusedSelectionNodes();
            if (nodes.length == 0) {
                return false;
            }
            for (int i = 0; i < nodes.length; i++) {
                if (!(nodes[i] instanceof ActionNode)) {
                    return false;
                }
            }
            return true;
        }

    }

    public static class FileCloseOp extends SumoTreeOperation {

        private SBrowser _sBrowser = null;

        public FileCloseOp(SBrowser sBrowser) {
            // Closing needs no tree, so null goes to the base class.
            super(null);
            _sBrowser = sBrowser;
        }

        public void execute() {
            _sBrowser.dispose();
        }

        public boolean isEnabled() {
            return true;
        }

    }

}
