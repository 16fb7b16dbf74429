/*
 * Creates a new user-defined view: construct picks the first unused name of the form "View-1",
 * "View-2", and so on, and finished builds the View, lets the user fill it in a dialog, then adds
 * it to the owner's tree.
 */
package netapp.sumo.client.perf;

import java.awt.Frame;

import netapp.sumo.toolkit.zephyr.dfm.perf.View;

class CreateViewWorker extends SwingWorker {
    final private SubWin _owner;

    CreateViewWorker(SubWin owner, CursorMode cursorMode) {
        super(cursorMode);
        _owner = owner;
    }

    public Object construct() {
        return _owner.generateViewName("View-", true);
    }

    public void finished() {
        String viewName = (String)get();

        // Build new View from the information provided
        View newView = new View(viewName);
        // The view is bound to the group's full name only when the window has no appliance and its
        // group is not global.
        if (_owner._appliance == null) {
            if (_owner._group.isGlobal() == false) {
                newView.setGroupNameOrId(_owner._group.getFullName());
            }
        }

        // Displays the template and accept changes
        Frame owner = (Frame)_owner.getTopLevelAncestor();
        PerfViewMainDlg newViewDlg = new PerfViewMainDlg(
            owner, Constants.PERFORMANCE_VIEW,
            _owner._group, _owner._appliance, newView);
        newViewDlg.setVisible(true);

        // A view the user accepted but left with no charts is not added to the tree.
        if (newViewDlg.isCancel == false &&
            newView.getCharts().size() > 0) {

            // Complete success, create view from EventThread
            _owner.addUserDefinedView(newView, true);
        }
    }
}
