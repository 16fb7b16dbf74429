/*
 * Applies a clipboard view to another object: construct finds a free view name based on the view's
 * own name, and finished passes that name to the apply dialog and adds any view the dialog returns
 * to the owner's user-defined folder.
 */
package netapp.sumo.client.perf;

import java.awt.Frame;

import netapp.sumo.toolkit.zephyr.dfm.perf.View;

class ApplyViewWorker extends SwingWorker {
    final private View _view;
    final private String _objectName;
    final private SubWin _owner;

    ApplyViewWorker(SubWin owner, CursorMode cursorMode, View view, String objectName) {
        super(cursorMode);
        _owner = owner;
        _view = view;
        _objectName = objectName;
    }

    public Object construct() {
        // With autoGen false, a name such as "Top (2)" is first stripped to "Top", then tried as
        // is and as "Top (2)", "Top (3)" until no user-defined view has it.
        return _owner.generateViewName(_view.getName(), false);
    }

    public void finished() {
        String newName = (String)get();

        Frame owner = (Frame)_owner.getTopLevelAncestor();
        PerfViewApplyDlg applyDlg = new PerfViewApplyDlg(
            owner, _owner._group, _owner._appliance, _view, newName, _objectName);
        applyDlg.setVisible(true);
        View newView = applyDlg.getResult();
        if (newView != null) {
            // Current window into list of user defined
            _owner.addUserDefinedView(newView, true);
        }
    }
}
