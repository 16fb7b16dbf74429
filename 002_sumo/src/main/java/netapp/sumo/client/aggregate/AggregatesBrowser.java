/*
 * Opens a standalone aggregates window: it builds the client action model, adds one aggregates
 * viewer, then packs and shows the frame.
 */
package netapp.sumo.client.aggregate;

import netapp.manage.NaException;
import netapp.sumo.client.actions.ClientActionModel;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

public class AggregatesBrowser extends SBrowser {

    private static final String
        DFM_AGGREGATE_ERROR_TITLE = "Retrieving Aggregates From DataFabric Manager Server";
        
    public AggregatesBrowser() {
        super(new ClientActionModel());

        // If building the viewer throws NaException, its message is shown and the constructor
        // returns before pack and setVisible, so the window never appears.
        try {
            addComponent(new AggregatesViewer());
        } catch (NaException e) {
            Dialog.showErrorDialog(null, DFM_AGGREGATE_ERROR_TITLE, e.getMessage());
            return;
        }

        pack();
        setVisible(true);
    }

    protected String getFrameTitle() {
        return "Aggregates";
    }

    public static void main(String[] args) {
        // The dialog-based API manager is installed before the browser is built, because building
        // it creates the viewer, which fetches groups.
        ZephyrServer.setDefaultApiManager(new DialogApiManager());
        new AggregatesBrowser();
    }

}
