/*
 * Builds the client window's menu bar, toolbar, popup and task action lists once, during static
 * initialization. It puts fixed File, Edit, View, Tools and Help menus together with whatever the
 * volume, aggregate and disk action models contribute. Every instance hands the same four
 * class-wide lists to its ActionModel setters, so all instances refer to one set of action nodes.
 */
package netapp.sumo.client.actions;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.aggregate.AggregateActionModel;
import netapp.sumo.client.disk.DiskActionModel;
import netapp.sumo.client.volume.VolumeActionModel;
import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.actions.FileActions;
import netapp.sumo.toolkit.actions.ViewActions;
import netapp.sumo.toolkit.gui.ActionModel;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 * This class models the set of UI actions used by Sumo except for those objects which need to be
 * initialized during runtime (e.g. filerNode). Such objects must be dynamically added using the
 * actions controller.
 */
public class ClientActionModel extends ActionModel {

    /**
     * These three sub-models must stay declared above the list fields below. Static initializers
     * run in text order, and the create methods read these fields, so moving them lower would
     * leave them null while the lists are built.
     */
    private static VolumeActionModel _volumeActionModel = new VolumeActionModel();
    private static AggregateActionModel _aggregateActionModel = new AggregateActionModel();
    private static DiskActionModel _diskActionModel = new DiskActionModel();

    /**
     * Each list is built once when the class loads and then shared. The menu labels used while
     * building are compile-time constants, so their lower position does not leave them null.
     */
    private static List _menuBarActions = createMenuBarActions();
    private static List _toolBarActions = createToolBarActions();
    private static List _popupActions = createPopupActions();
    private static List _taskActions = createTaskActions();

    private static final String FILE_MENU_LABEL = "File";
    private static final String EDIT_MENU_LABEL = "Edit";
    private static final String VIEW_MENU_LABEL = "View";
    private static final String VIEW_GOTO_MENU_LABEL = "Go To";
    private static final String TOOLS_MENU_LABEL = "Tools";
    private static final String HELP_MENU_LABEL = "Help";

    /**
     * Constructs a new <code>ClientActionModel</code> object.
     */
    public ClientActionModel() {

        // Hands over the class-wide lists built at load time; no per-instance lists are made here.
        setMenuBarActions(_menuBarActions);
        setToolBarActions(_toolBarActions);
        setPopupActions(_popupActions);
        setTaskActions(_taskActions);

    }

    /**
     * Menu order follows the order of the adds: File, Edit, View, then each menu contributed by
     * the volume, aggregate and disk models, then Tools and Help last.
     */
    private static List createMenuBarActions() {
        List menuBarActions = new ArrayList();

        /* File Menu set of Actions */
        ActionNode fileMenuNode = new ActionNode(FILE_MENU_LABEL);
        fileMenuNode.add(FileActions.createOpenAction());
        menuBarActions.add(fileMenuNode);

        /* Edit menu set of actions */
        ActionNode editMenuNode = new ActionNode(EDIT_MENU_LABEL);
        editMenuNode.add(EditActions.createCutAction());
        editMenuNode.add(EditActions.createCopyAction());
        editMenuNode.add(EditActions.createPasteAction());
        menuBarActions.add(editMenuNode);

        /* View menu set of Actions */
        ActionNode viewMenuNode = new ActionNode(VIEW_MENU_LABEL);
        viewMenuNode.add(ViewActions.createObjectsAction());
        viewMenuNode.add(ViewActions.createReportsAction());
        viewMenuNode.add(ViewActions.createTasksAction());

        // The two separators split the View menu into three groups: the Objects/Reports/Tasks
        // entries, the Icons/Tiles/Details display styles, and the Go To submenu.
        viewMenuNode.add(ActionNode.createSeparator());

        viewMenuNode.add(ViewActions.createIconsAction());
        viewMenuNode.add(ViewActions.createTilesAction());
        viewMenuNode.add(ViewActions.createDetailsAction());

        viewMenuNode.add(ActionNode.createSeparator());

        /* "Go To" submenu */
        ActionNode goToMenuNode = new ActionNode(VIEW_GOTO_MENU_LABEL);
        goToMenuNode.add(ViewActions.createBackAction());
        goToMenuNode.add(ViewActions.createForwardAction());
        viewMenuNode.add(goToMenuNode);

        // Go To was added inside View, so it appears as a submenu rather than as its own entry on
        // the bar.
        menuBarActions.add(viewMenuNode);

        /* Volume menu set of actions */
        menuBarActions.addAll(_volumeActionModel.getMenuBarActions());

        /* Aggregate menu set of actions */
        menuBarActions.addAll(_aggregateActionModel.getMenuBarActions());

        /* Disk menu set of actions */
        menuBarActions.addAll(_diskActionModel.getMenuBarActions());

        /* Tools menu set of Actions */
        ActionNode toolsMenuNode = new ActionNode(TOOLS_MENU_LABEL);
        toolsMenuNode.add(ClientActions.createToolsOptionsAction());
        menuBarActions.add(toolsMenuNode);

        /* Help menu set of Actions */
        ActionNode helpMenuNode = new ActionNode(HELP_MENU_LABEL);
        helpMenuNode.add(ClientActions.createHelpAboutAction());
        menuBarActions.add(helpMenuNode);

        return menuBarActions;
    }

    /**
     * Back and Forward are created again here, so the toolbar holds node instances separate from
     * those in the Go To submenu.
     */
    private static List createToolBarActions() {
        List toolBarActions = new ArrayList();

        toolBarActions.add(ViewActions.createBackAction());
        toolBarActions.add(ViewActions.createForwardAction());

        return toolBarActions;
    }

    /**
     * Concatenates each sub-model's popup list in volume, aggregate, disk order, flattening them
     * into one list rather than nesting them.
     */
    private static List createPopupActions() {
        List popupActions = new ArrayList();

        popupActions.addAll(_volumeActionModel.getPopupActions());

        popupActions.addAll(_aggregateActionModel.getPopupActions());

        popupActions.addAll(_diskActionModel.getPopupActions());

        return popupActions;
    }

    /**
     * Same flattening as the popup list, applied to each sub-model's task actions in the same
     * order.
     */
    private static List createTaskActions() {
        List taskActions = new ArrayList();

        taskActions.addAll(_volumeActionModel.getTaskActions());

        taskActions.addAll(_aggregateActionModel.getTaskActions());

        taskActions.addAll(_diskActionModel.getTaskActions());

        return taskActions;
    }
}
