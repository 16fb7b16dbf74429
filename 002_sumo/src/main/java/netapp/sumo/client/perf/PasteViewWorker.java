package netapp.sumo.client.perf;

import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

/**
 * Pastes the view on the Clipboard into the window's user defined folder: a copy of the view and
 * of its counter group, under a free name and in the window's scope, is created on the DFM. The
 * original of a cut view is then deleted and the Clipboard emptied.
 */
class PasteViewWorker extends SwingWorker {
    final private SubWin _owner;
    final private ClipboardObject _contents;

    PasteViewWorker(SubWin owner, CursorMode cursorMode) {
        super(cursorMode);
        _owner = owner;
        _contents = Clipboard.getContents();
    }

    /**
     * @return The new view, or the exception that stopped the paste.
     */
    public Object construct() {
        View view = (View)_contents.getObject();
        String name = _owner.generateViewName(view.getName(), false);
        DFM dfm = Sumo.getCurrentDFM();
        CounterGroup newCg = new CounterGroup(name);
        try {
            CounterGroup cg = (CounterGroup)CounterGroup.getCounterGroups(dfm, view, true).first();
            newCg.setSampleRate(cg.getSampleRate());
            newCg.setSampleBuffer(cg.getSampleBuffer());
            for (Iterator i = cg.getDataSources().iterator(); i.hasNext();) {
                newCg.addDataSource((DataSource)i.next());
            }

            View newView = view.copy();
            newView.setName(name);
            newView.setCounterGroupName(name);
            newView.setGroupNameOrId(null);
            newView.setApplianceNameOrId(null);
            if (_owner._appliance != null) {
                // The ID is preferred, the name used only when the host has none.
                String appliance = _owner._appliance.getID() != null ?
                    _owner._appliance.getID() : _owner._appliance.getName();
                newView.setApplianceNameOrId(appliance);
                newCg.setApplianceNameOrId(appliance);
            } else if (!_owner._group.isGlobal()) {
                newView.setGroupNameOrId(_owner._group.getFullName());
                newCg.setGroupNameOrId(_owner._group.getFullName());
            }

            // The counter group first, since the view names it; it goes again if the view fails.
            newCg.create(dfm);
            try {
                newView.create(dfm);
            } catch (Exception e) {
                newCg.destroy(dfm);
                throw e;
            }
            if (cg.isStopped()) {
                newCg.stop(dfm);
            } else {
                newCg.start(dfm);
            }
            return newView;
        } catch (Exception e) {
            return e;
        }
    }

    public void finished() {
        Object result = get();
        if (result instanceof Exception) {
            Utility.showExceptionDialog(_owner, (Exception)result);
            return;
        }
        _owner.addUserDefinedView((View)result, true);
        if (_contents.getCommand() == MenuCommands.EDIT_CUT) {
            // The window that lists the cut view deletes it; this one if that window is closed.
            View view = (View)_contents.getObject();
            SubWin source = _owner;
            JInternalFrame[] frames = _owner.getDesktopPane().getAllFrames();
            for (int i = 0; i < frames.length; i++) {
                JTree tree = ((SubWin)frames[i])._folderTree;
                if (tree != null && tree.getModel() != null) {
                    Enumeration nodes = ((DefaultMutableTreeNode)tree.getModel().getRoot()).depthFirstEnumeration();
                    while (nodes.hasMoreElements()) {
                        if (((DefaultMutableTreeNode)nodes.nextElement()).getUserObject() == view) {
                            source = (SubWin)frames[i];
                        }
                    }
                }
            }
            source.deleteView(view);
            Clipboard.setContents(null);
        }
        _owner.refreshMenuState(null);
    }
}
