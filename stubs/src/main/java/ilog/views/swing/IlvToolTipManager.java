/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * shows the tool tips of the objects of a view.
 */
package ilog.views.swing;

import ilog.views.IlvManagerView;

import javax.swing.ToolTipManager;

public class IlvToolTipManager
{
    public static void registerView(IlvManagerView view)
    {
        ToolTipManager.sharedInstance().registerComponent(view);
    }
}
