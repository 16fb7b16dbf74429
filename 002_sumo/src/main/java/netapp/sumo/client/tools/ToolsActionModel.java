/*
 * Builds the Tools browser's menu bar and hands it to the ActionModel once, in the constructor.
 * The bar holds File, View, Tools and Help menus, in that order, filled from shared toolkit
 * factories and client action factories.
 */
package netapp.sumo.client.tools;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.actions.ClientActions;
import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.actions.HelpActions;
import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.SBrowser;
import netapp.sumo.toolkit.gui.node.MenuNode;

/**
 * Represents the Tools Browser menu bar actions.
 */
public class ToolsActionModel extends ActionModel {

    public static final String EXIT_LABEL = "Exit All";

    /**
     * Constructs an ActionModel with the Tools Menubar actions.
     *
     * @param browser Used by the close and exit actions.
     */
    public ToolsActionModel(SBrowser browser) {
        setMenuBarActions(createMenuBarActions(browser));
    }

    /**
     * Returns a raw list of MenuNodes, and the order they are added is the order the menus appear
     * in.
     */
    private static List createMenuBarActions(SBrowser browser) {
        List list = new ArrayList();
        // File
        MenuNode fileMenu = new MenuNode(FileActions.FILE_MENU_LABEL);
        // A null view gives an Open action that FileOpenOp reports as disabled, since it has no
        // tree to read a selection from.
        fileMenu.add(ToolsActions.createFileOpenAction(2, null));
        fileMenu.add(FileActions.createCloseAction(browser));
        // Close and exit both act on the browser passed in, and EXIT_LABEL supplies the exit
        // item's text.
        fileMenu.add(FileActions.createExitAction(browser, EXIT_LABEL, 2));
        list.add(fileMenu);
        // View
        MenuNode viewMenu = new MenuNode(ViewActions.VIEW_MENU_LABEL);
        viewMenu.add(ViewActions.createIconsAction());
        viewMenu.add(ViewActions.createTilesAction());
        list.add(viewMenu);
        // Tools
        MenuNode toolsMenu = new MenuNode(netapp.sumo.toolkit.actions.ToolsActions.TOOLS_MENU_LABEL);
        // The Tools menu uses the client's options action, while its label comes from the
        // toolkit's ToolsActions, not this package's class of the same name.
        toolsMenu.add(ClientActions.createToolsOptionsAction());
        list.add(toolsMenu);
        // Help
        MenuNode helpMenu = new MenuNode(HelpActions.HELP_MENU_LABEL);
        helpMenu.add(ClientActions.createHelpAboutAction());
        list.add(helpMenu);
        return list;
    }

}
