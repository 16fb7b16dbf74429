/*
 * Holds the labels, messages, titles, sizes and status codes shared by the performance client as
 * public static fields. Most fields are not final, so any code can reassign them at run time.
 * Fields are initialised in textual order when the class is first initialised, and that step calls
 * Sumo.getSumo().getProductName() for the two dialog titles, so the Sumo instance must already be
 * available. The final fields with constant values are compile-time constants, which Java inlines
 * into callers, so reading only those does not run that initialisation.
 */
package netapp.sumo.client.perf;

import netapp.sumo.Sumo;

/** 
 * this class stores all the constant 
 * values used by this package.
 */
public class Constants {

	// Text Related
	public static String APP_TITLE = "Performance Advisor";

	/**
	 * Appended to the labels of actions that open a further dialog. It must stay declared before
	 * ADD and MODIFY, since the qualified reference there would otherwise read null and yield
	 * "Addnull".
	 */
	public static String ELLIPSIS = "...";

	////////////////////////////////////////////////////////////////////
	// Mode - FILERS/GROUPS
	////////////////////////////////////////////////////////////////////

	public static String FILERS = "FILER";

	/**
	 * These are mode values compared as strings, distinct from the tree root labels FILER_ROOT and
	 * GROUP_ROOT below.
	 */
	public static String GROUPS = "GROUP";

	////////////////////////////////////////////////////////////////////
	// Data Model Types - PERF_OBJ/PERF_INST
	////////////////////////////////////////////////////////////////////

	public static String PERF_OBJ = "Perf_Object";

	public static String PERF_INST = "Perf_Instance";

	////////////////////////////////////////////////////////////////////
	// For CounterTree Root Nodes - FILER_ROOT/GROUP_ROOT
	////////////////////////////////////////////////////////////////////

	public static String FILER_ROOT = "SubSystems";

	public static String GROUP_ROOT = "Overall Performance";

	public static String OK = "Ok";

	public static String CANCEL = "Cancel";

	public static String ADD = "Add" + Constants.ELLIPSIS;

	public static String MODIFY = "Modify" + Constants.ELLIPSIS;

	public static String REMOVE = "Remove";

	public static String PERFORMANCE_VIEW = "Performance View";

	/**
	 * Built from PERFORMANCE_VIEW, giving "Performance Views". That field must stay declared
	 * first, as an unqualified forward reference does not compile.
	 */
	public static String PERFORMANCE_VIEWS = PERFORMANCE_VIEW + "s";

	public static String CHARTS = "Charts";

	public static String DATA_COLLECTION = "Data Collection";

	public static String ENABLED = "Enabled";

	public static String SAMPLE_RATE = "Sample Rate";

	public static String SAMPLE_BUFFER = "Sample Buffer";

	public static String NAME = "Name";

	public static String CHARTTYPE = "Chart Type";

	public static String COLOR = "Color";

	public static String MAX = "Max";

	/**
	 * Plain "Add" without the ELLIPSIS that ADD carries; REMOVEONLY has the same text as REMOVE.
	 */
	public static String ADDONLY = "Add";

	public static String REMOVEONLY = "Remove";

	public static String FOLDER_USER_DEFINED = "User Defined";

	public static int CHART_WIDTH = 300;

	public static int CHART_HEIGHT = 150;

	public static int SUBWIN_WIDTH = 550;

	public static int SUBWIN_HEIGHT = 315;

	public static int TILE_CAPACITY = 2048;

	public static int NAVIGATION_CLOSED_LOCATION = 5;

	public static int SUCCESS = 0;

	public static int FAILED = -1;

	public static long KEY = 1412;

	/**
	 * Java stores a double and a long in 8 bytes each.
	 */
	public static long DOUBLE_LEN_BYTES = 8;

	public static long LONG_LEN_BYTES = 8;

	public static String LOGIN_TITLE = "Login";

	public static String LOGIN_FAILED = "All login attempts failed.";

	/**
	 * Starts with a space, so a preceding number reads as, for example, "3 failed login attempts
	 * for user: ".
	 */
	public static String LOGIN_WARNING = " failed login attempts for user: ";

	public static String NO_VIEWS = "No Views Defined";

	public static String CONFIRM_DELETE_MSG = "Are you sure you want to delete a view?";

	public static String CONFIRM_DELETE_TITLE = "Confirm View Delete";

	public static final String ABOUT_FRAME_TITLE = "About";

	public static String VIEW_NAME = "View Name";

	public static String CHART_WIN_TITLE = PERFORMANCE_VIEW + " - Chart";

	public static String CHART_NAME = "Chart Name";

	public static String CHART_NAME_NOT_DEFINED = "Please name the chart!";

	public static String VIEW_NAME_NOT_DEFINED = "Please name the view!";

	public static String CHART_COUNTERS_NOT_DEFINED = "Please add a counter!";

	public static String VIEW_CHARTS_NOT_DEFINED = "Please add a chart!";

	public static String VIEW_CREATE_FAILED = "View creation failed";

	public static String VIEW_MODIFY_FAILED = "View modify failed";

	public static String SAMPLEBUFFER_NOT_DEFINED = "Please enter sample buffer size!";

	public static String SAMPLERATE_NOT_DEFINED = "Please enter sample rate!";

	public static String SAMPLERATE_LESS_THAN_ZERO = "Sample rate should be greater than zero!";

	public static String SAMPLEBUFFER_LESS_THAN_ZERO = "Sample buffer should be greater than zero!";

	public static String CHART_NOT_SELECTED = "Please select a chart to modify!";

	public static String VIEW_DELETE_FAILED = "View delete failed. ";

	public static String SB_INPUT_NOT_NUMERIC = "Please enter a numeric value for Sample Buffer!";

	public static String SR_INPUT_NOT_NUMERIC = "Please enter a numeric value for Sample Rate!";

	public static String MAX_INPUT_NOT_NUMERIC = "Please enter a numeric value for Maximum!";

	/**
	 * Ends mid-sentence with "set it to ", so the text is left open for a value to be appended.
	 */
	public static String SB_LESS_THAN_SR = "Sample buffer need to be at least twice the size of sample interval. Do you want to set it to ";

	/**
	 * Evaluated once during class initialisation, so a later change to the product name does not
	 * alter this title or TITLE_ERROR.
	 */
	public static String TITLE_WARNING = Sumo.getSumo().getProductName()
			+ " - Warning";

	public static String TITLE_ERROR = Sumo.getSumo().getProductName()
			+ " - Error";

	public static String APPLY_ONLY_ALLOWED = "Apply operation only allowed on instances of the same object type.";

	public static String APPLY_ERROR = "Error - ";

	public static String WARNING_SAMPLE_RATE = "Setting the sample rate below one minute may negatively impact the performance of the appliance. Would you like to continue ?";

	public static String WARNING_REAL_TIME = "Switching to real-time mode may negatively impact the performance of the appliance. Would you like to continue ?";

	public static String WARNING_DFM_UPGRADE_TITLE = "DataFabric Manager Upgrade Warning";

	public static String WARNING_DFM_UPGRADE_MESSAGE = "Performance Advisor has detected an older version of the DFM server. Hierarchical groups will not work as expected. You will need to upgrade the version of DFM server to 3.2 or newer.  Would you like to continue ?";

	public static String FILE_OPEN = "Open";

	public static String FILE_IMPORT = "Import";

	public static String FILE_SAVE = "Save";

	public static String FILE_SAVE_AS = "Save As";

	public static String FILE_EXPORT = "Export";

	public static final String PRIV_NOTIFY_TITLE = "Privileges";
	/**
	 * PRIV_NOTIFY_1, then one of PRIV_READ, PRIV_WRITE or PRIV_DELETE, then PRIV_NOTIFY_2 form one
	 * message, for example "You do not have global write privileges." followed by a line break and
	 * "Not all operations are available."
	 */
	public static final String PRIV_NOTIFY_1 = "You do not have global ";
	public static final String PRIV_NOTIFY_2 = " privileges.\nNot all operations are available.";

	public static final String PRIV_READ = "read";
	public static final String PRIV_WRITE = "write";
	public static final String PRIV_DELETE = "delete";

}
