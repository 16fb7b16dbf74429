/*
 * Each command flag is a single bit whose position indexes both LABELS and the main instance's
 * action array, so one int can carry any set of commands. setMainMenuCommands must run before
 * anything else, because setState writes into the main instance's actions and the build methods
 * read the actions of the instance they are called on. Every menu item, tool bar button and popup
 * entry wraps one of those shared actions. An action fires perform on its current receiver, which
 * maps the flag to one of the overridable handlers at the end.
 */
package netapp.sumo.client.perf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * The menu commands of the Performance Advisor. The main instance (MainWin's) builds the one menu
 * bar, tool bar and popup menus; each command has one action that all of them share. Every
 * instance (the main window, a sub window, a view panel) enables the commands it handles, and
 * the instance that last enabled or disabled a command receives it.
 */
public abstract class MenuCommands {
    // Flags, one bit each, combined with OR.
    public static final int FILE_NEW_PERF_VIEW     = 1 << 0;
    public static final int FILE_OPEN_SELECTED     = 1 << 1;
    public static final int FILE_OPEN_PERF_FILE    = 1 << 2;
    public static final int FILE_CLOSE_PERF_VIEW   = 1 << 3;
    public static final int FILE_NEW_WINDOW        = 1 << 4;
    public static final int FILE_CLOSE_WINDOW      = 1 << 5;
    public static final int FILE_SAVE              = 1 << 6;
    public static final int FILE_SAVE_AS           = 1 << 7;
    public static final int FILE_IMPORT            = 1 << 8;
    public static final int FILE_EXPORT            = 1 << 9;
    public static final int FILE_DELETE            = 1 << 10;
    public static final int FILE_PROPERTIES        = 1 << 11;
    public static final int FILE_PRINT_PREVIEW     = 1 << 12;
    public static final int FILE_PRINT             = 1 << 13;
    public static final int FILE_EXIT              = 1 << 14;
    public static final int EDIT_CUT               = 1 << 15;
    public static final int EDIT_COPY              = 1 << 16;
    public static final int EDIT_PASTE             = 1 << 17;
    public static final int EDIT_APPLY             = 1 << 18;
    public static final int VIEW_TOOLBAR           = 1 << 19;
    public static final int VIEW_HIDE_NAVIGATION   = 1 << 20;
    public static final int VIEW_SHOW_NAVIGATION   = 1 << 21;
    public static final int VIEW_REFRESH           = 1 << 22;
    public static final int VIEW_LOG_FILE          = 1 << 23;
    public static final int WINDOW_CASCADE         = 1 << 24;
    public static final int WINDOW_TILE_HORZ       = 1 << 25;
    public static final int WINDOW_TILE_VERT       = 1 << 26;
    public static final int HELP_CONTENTS          = 1 << 27;
    /**
     * HELP_ABOUT takes bit 28, so the 29 flags fit in an int and match the 29 entries of LABELS.
     */
    public static final int HELP_ABOUT             = 1 << 28;

    /** Labels in the order of the flags' bits. */
    private static final String[] LABELS = {
        "New...", "Open", "Open File...", "Close", "New Window", "Close Window",
        "Save", "Save As...", "Import...", "Export...", "Delete", "Properties...",
        "Print Preview...", "Print...", "Exit",
        "Cut", "Copy", "Paste", "Apply...",
        "Toolbar", "Hide Navigation", "Show Navigation", "Refresh", "Log File",
        "Cascade", "Tile Horizontally", "Tile Vertically",
        "Contents", "About"};

    public static String FILE_LABEL_NPV = "Performance View (*.npv)";

    /**
     * Holds the shared actions; setState on any instance reads and changes this instance's
     * actions, not its own.
     */
    private static MenuCommands _mainMenuCommands;

    /**
     * Entry i serves the flag 1 << i; it is set only on the instance passed to
     * setMainMenuCommands.
     */
    private CommandAction[] _actions;
    /**
     * Set by createMenuBar; addWindowMenuItem and removeWindowMenuItem need that call to have
     * happened first.
     */
    private JMenu _windowMenu;

    /**
     * Makes the given instance the main one, with its own actions, all disabled.
     */
    public static void setMainMenuCommands(MenuCommands main) {
        // One action per label keeps index and bit aligned: FILE_SAVE is 1 << 6, so it gets
        // LABELS[6], "Save".
        main._actions = new CommandAction[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            main._actions[i] = new CommandAction(1 << i, main);
        }
        // Each new action starts disabled, with this main instance as its receiver until another
        // instance enables or disables it.
        _mainMenuCommands = main;
    }

    /**
     * @return The commands this instance handles.
     */
    public abstract int getSupportedMenuItems();

    public JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        // A 0 in the list stands for a separator, which no flag can be mistaken for, since each
        // flag has one bit set.
        menuBar.add(createMenu("File", new int[] {
            FILE_NEW_PERF_VIEW, FILE_OPEN_SELECTED, FILE_OPEN_PERF_FILE, FILE_CLOSE_PERF_VIEW, 0,
            FILE_NEW_WINDOW, FILE_CLOSE_WINDOW, 0,
            FILE_SAVE, FILE_SAVE_AS, FILE_IMPORT, FILE_EXPORT, 0,
            FILE_DELETE, FILE_PROPERTIES, 0, FILE_PRINT_PREVIEW, FILE_PRINT, 0, FILE_EXIT}));
        menuBar.add(createMenu("Edit", new int[] {EDIT_CUT, EDIT_COPY, EDIT_PASTE, EDIT_APPLY}));
        menuBar.add(createMenu("View", new int[] {
            VIEW_TOOLBAR, VIEW_HIDE_NAVIGATION, VIEW_SHOW_NAVIGATION, 0,
            VIEW_REFRESH, VIEW_LOG_FILE}));
        // The menu is kept so that window entries can be added after its trailing separator.
        _windowMenu = createMenu("Window", new int[] {
            WINDOW_CASCADE, WINDOW_TILE_HORZ, WINDOW_TILE_VERT, 0});
        menuBar.add(_windowMenu);
        menuBar.add(createMenu("Help", new int[] {HELP_CONTENTS, HELP_ABOUT}));
        return menuBar;
    }

    public JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        // The buttons wrap the same actions as the menu items, so enabling a command updates both
        // together.
        int[] commands = {FILE_NEW_PERF_VIEW, FILE_OPEN_PERF_FILE, FILE_SAVE, 0,
                          EDIT_CUT, EDIT_COPY, EDIT_PASTE, 0, FILE_PRINT, 0, VIEW_REFRESH};
        for (int i = 0; i < commands.length; i++) {
            if (commands[i] == 0) {
                toolBar.addSeparator();
            } else {
                // A button that cannot take focus leaves keyboard focus in the window's content
                // when clicked.
                toolBar.add(getAction(commands[i])).setFocusable(false);
            }
        }
        return toolBar;
    }

    /**
     * Every entry must be a single flag; unlike createMenu, a 0 is not turned into a separator
     * here.
     */
    public JPopupMenu createPopupMenu(int[] commands) {
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < commands.length; i++) {
            menu.add(createMenuItem(commands[i]));
        }
        return menu;
    }

    public void addWindowMenuItem(JMenuItem item) {
        _windowMenu.add(item);
    }

    public void removeWindowMenuItem(JMenuItem item) {
        _windowMenu.remove(item);
    }

    /**
     * Enables the given commands, with this instance as their receiver.
     */
    public void enableMenuItems(int commands) {
        // Passing the commands as the enabled mask turns every given bit on.
        setState(commands, commands);
    }

    public void disableMenuItems(int commands) {
        setState(commands, 0);
    }

    /**
     * Enables exactly the given ones of the commands this instance handles, and disables the
     * others; this instance becomes their receiver.
     */
    public void displayNewState(int commands) {
        // With supported CUT|COPY|PASTE and commands COPY, Copy is enabled and Cut and Paste
        // disabled, all three now sent to this instance; commands outside the supported set keep
        // their state and receiver.
        setState(getSupportedMenuItems(), commands);
    }

    /**
     * For each bit set in commands, the bit of the same position in enabled decides the state, and
     * the receiver becomes this instance even when the command is disabled.
     */
    private void setState(int commands, int enabled) {
        for (int i = 0; i < LABELS.length; i++) {
            if ((commands & (1 << i)) != 0) {
                CommandAction action = _mainMenuCommands._actions[i];
                action._receiver = this;
                action.setEnabled((enabled & (1 << i)) != 0);
            }
        }
    }

    /**
     * The flag's bit position is its index: VIEW_REFRESH is 1 << 22, so it reads _actions[22]; the
     * argument must have exactly one bit set.
     */
    private CommandAction getAction(int command) {
        return _actions[Integer.numberOfTrailingZeros(command)];
    }

    private JMenu createMenu(String name, int[] commands) {
        JMenu menu = new JMenu(name);
        for (int i = 0; i < commands.length; i++) {
            if (commands[i] == 0) {
                menu.addSeparator();
            } else {
                menu.add(createMenuItem(commands[i]));
            }
        }
        return menu;
    }

    private JMenuItem createMenuItem(int command) {
        // The Toolbar entry is a check box that starts selected, since the tool bar starts shown;
        // its state later goes to viewToolBar.
        if (command == VIEW_TOOLBAR) {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(getAction(command));
            item.setSelected(true);
            return item;
        }
        return new JMenuItem(getAction(command));
    }

    /**
     * Called only on the receiver of the action that fired, so the handler of the instance that
     * last set the command's state runs.
     */
    private void perform(int command, ActionEvent e) {
        switch (command) {
        case FILE_NEW_PERF_VIEW:   fileNewPerfView(); break;
        case FILE_OPEN_SELECTED:   fileOpenSelected(); break;
        case FILE_OPEN_PERF_FILE:  fileOpenPerfFile(); break;
        case FILE_CLOSE_PERF_VIEW: fileClosePerfView(); break;
        case FILE_NEW_WINDOW:      fileNewWindow(); break;
        case FILE_CLOSE_WINDOW:    fileCloseWindow(); break;
        case FILE_SAVE:            fileSave(); break;
        case FILE_SAVE_AS:         fileSaveAs(); break;
        case FILE_IMPORT:          fileImport(); break;
        case FILE_EXPORT:          fileExport(); break;
        case FILE_DELETE:          fileDelete(); break;
        case FILE_PROPERTIES:      fileProperties(); break;
        case FILE_PRINT_PREVIEW:   filePrintPreview(); break;
        case FILE_PRINT:           filePrint(); break;
        case FILE_EXIT:            fileExit(); break;
        case EDIT_CUT:             editCut(); break;
        case EDIT_COPY:            editCopy(); break;
        case EDIT_PASTE:           editPaste(); break;
        case EDIT_APPLY:           editApply(); break;
        case VIEW_TOOLBAR:
            // The source is the check box menu item from createMenuItem, already toggled by the
            // click, so its state is the new one.
            viewToolBar(((AbstractButton)e.getSource()).isSelected());
            break;
        case VIEW_HIDE_NAVIGATION: viewHideNavigation(); break;
        case VIEW_SHOW_NAVIGATION: viewShowNavigation(); break;
        case VIEW_REFRESH:         viewRefresh(); break;
        case VIEW_LOG_FILE:        viewLogFile(); break;
        case WINDOW_CASCADE:       windowCascade(); break;
        case WINDOW_TILE_HORZ:     windowTileHorz(); break;
        case WINDOW_TILE_VERT:     windowTileVert(); break;
        case HELP_CONTENTS:        helpContents(); break;
        case HELP_ABOUT:           helpAbout(); break;
        }
    }

    // Command handlers; each does nothing unless a subclass handles the command.
    public void fileNewPerfView() {}
    public void fileOpenSelected() {}
    public void fileOpenPerfFile() {}
    public void fileClosePerfView() {}
    public void fileNewWindow() {}
    public void fileCloseWindow() {}
    public void fileSave() {}
    public void fileSaveAs() {}
    public void fileImport() {}
    public void fileExport() {}
    public void fileDelete() {}
    public void fileProperties() {}
    public void filePrintPreview() {}
    public void filePrint() {}
    public void fileExit() {}
    public void editCut() {}
    public void editCopy() {}
    public void editPaste() {}
    public void editApply() {}
    public void viewToolBar(boolean show) {}
    public void viewHideNavigation() {}
    public void viewShowNavigation() {}
    public void viewRefresh() {}
    public void viewLogFile() {}
    public void windowCascade() {}
    public void windowTileHorz() {}
    public void windowTileVert() {}
    public void helpContents() {}
    public void helpAbout() {}

    /**
     * One command, handed to the instance that last enabled or disabled it.
     */
    private static class CommandAction extends AbstractAction {
        private int _command;
        /**
         * Replaced by setState each time an instance enables or disables this command.
         */
        MenuCommands _receiver;

        CommandAction(int command, MenuCommands receiver) {
            // The label is found by the flag's bit position, the same index the action has in
            // _actions.
            super(LABELS[Integer.numberOfTrailingZeros(command)]);
            _command = command;
            _receiver = receiver;
            // No command can be used until some instance enables it.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // The nested class can reach the private perform of the outer class, which dispatches
            // on the flag.
            _receiver.perform(_command, e);
        }
    }
}
