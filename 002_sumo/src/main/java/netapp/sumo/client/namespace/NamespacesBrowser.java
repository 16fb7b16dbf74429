/*
 * Opens the namespaces browser window with its action model, status bar and a NamespacesViewer. If
 * building the viewer throws NaException, an error dialog is shown and the constructor returns
 * before pack and setVisible, so the window is never displayed.
 */
package netapp.sumo.client.namespace;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.SStatusBar;
import netapp.sumo.toolkit.gui.util.Dialog;

/**
 * NamespacesBrowser is the browser window of the namespaces client.
 */

public class NamespacesBrowser extends SBrowser
{

	public NamespacesBrowser()
	{
		// Used by WindowNewOp, so windows opened from File > New run with isFrame false, while
		// main passes true.
		this(false);
	}

	public NamespacesBrowser(boolean isFrame)
	{
		setActionModel(new NamespacesActionModel(this));
		setStatusBar(new SStatusBar());
		try
		{
			// isFrame is passed unchanged to the viewer.
			addComponent(new NamespacesViewer(isFrame));
		}
		catch (NaException nae)
		{
			Dialog.showErrorDialog(null, "Namespace List Error", nae.getMessage());
			return;
		}
		pack();
		setVisible(true);
	}

	protected String getFrameTitle()
	{
		return "Namespaces";
	}

	public static void main(String[] args)
	{
		LookAndFeel.setLookAndFeel();
		NamespacesBrowser namespaces = new NamespacesBrowser(true);
	}
}
