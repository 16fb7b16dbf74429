package netapp.sumo.toolkit;

import java.io.File;
import java.io.IOException;

import netapp.sumo.toolkit.event.SumoLog;

/**
 ** Prototype class for applications.  Maintains all relevant
 ** information about the application.
 **
 */
public class SumoApp
{
  // the current sumoapp, we should only have one per JVM
  private static SumoApp _current = new SumoApp();

  /**
   * The three product names are fixed constants and are returned as they stand by the name
   * getters.
   */
  private static final String PRODUCT_NAME = "Generic Sumo Application";
  private static final String PRODUCT_NAME_MEDIUM = "Sumo App";
  private static final String PRODUCT_NAME_SHORT = "sumo";
  protected static final String PROPERTY_CWD        = "user.dir";
  protected static final String THIS_DIR            = ".";
  protected static final String LIBRARY_DIR         = "lib";
  protected static final String IMAGES_DIR          = "images";
  protected static final String HELP_DIR            = "help";
  public static final String UNKNOWN = "???";
  
  // general options
  protected boolean _isThereAGUI = false;
  /**
   * This starts true, so the app reads as successful until some caller records a failure.
   */
  private boolean _operationSuccessful = true;
  
  // debug options
  public boolean        _isDebugMode = false;
  
  /**
   ** Sets the 'current' SumoApp to this instance.  There should only be a
   ** single instance of a SumoApp per JVM.
   **/
  public SumoApp()
  {
    // Every construction replaces the current app. The default instance made at class load is
    // superseded by the last SumoApp or subclass built.
    setCurrent(this);
  }

  /**
   ** Mark 'app' as the 'current' Sumo App in the JVM.
   */
  public static void setCurrent(SumoApp app)
  {
      // No check is made here: a later call overwrites the earlier app, and null is stored as
      // given.
      _current = app;
  }

  /**
   ** Return the 'current' SumoApp instance.
   */
  public static SumoApp getCurrentApp()
  {
    return _current;
  }

  /** 
   ** Answer the full name of this product.
   */
  public String getProductName()
  {
    return PRODUCT_NAME;
  }
  
  /** 
   ** Answer a medium-length version of this product's name
   */
  public String getMediumProductName()
  {
    return PRODUCT_NAME_MEDIUM;
  }

  /** 
   ** Answer a short version of this product's name.
   */
  public String getShortProductName()
  {
    return PRODUCT_NAME_SHORT;
  }

  /** return the name of the 'server' that we're dealing with */
  public String getServer()
  {
      // This base class has no server, login or password, so callers must accept null from all
      // three getters.
      return null;
  }

  /** return the name of the administrator */
  public String getLogin()
  {
      return null;
  }

  /** return the password of the administrator */
  public String getPassword()
  {
      return null;
  }

  /**
   ** Registers the log event listeners.
   */
  protected void addEventListeners()
  {
    SumoLog.addEventListeners();
  }

  /**
   ** Return the name of the library directory.
   */
  public String getLibraryDir()
  {
    return LIBRARY_DIR;
  }

  /**
   ** Return the name of the image directory.
   */
  public String getImageDir()
  {
    return IMAGES_DIR;
  }

  /**
   ** Returns the separator for this system.
   */
  public String getSeparator()
  {
    // The separator is read from the system properties on each call, so it reflects any later
    // change to that property.
    return(String)System.getProperties().get("file.separator");
  }

  /**
   * Returns the 'install' directory, i.e. cwd
   **/
  public String getInstallDir()
  {
      // "." resolves against the working directory, so the result depends on where the JVM was
      // started, not where the classes live.
      File thisdir = new File(".");   // THIS_DIR
      
      try {
          return thisdir.getCanonicalPath();
      } catch (IOException ie) {
          // This is the fallback when canonicalization fails; the absolute form may keep the
          // trailing "." segment.
          return thisdir.getAbsolutePath();
      }
  }

  /**
   ** Return the user's home directory.
   **/
  public String getHomeDir()
  {
    return (String)System.getProperties().get("user.home");
  }

  /**
   ** Logs that the application is exiting, then exits.
   **/
  public void gracefullyExit()
  {
    SumoLog.logInfo(getProductName() + " is exiting ...");
    // This always exits with status 0 and never returns.
    System.exit(0);
  }

  public boolean isThereAGUI()
  {
    return _isThereAGUI;
  }

  public void setIsThereAGUI(boolean value)
  {
    _isThereAGUI = value;
  }
  
  public boolean isDebugMode()
  {
    return _isDebugMode;
  }
  
  public void setDebugMode(boolean value)
  {
    _isDebugMode = value;
  }

  public void setOperationSuccessful(boolean value)
  {
      _operationSuccessful = value;
  }

  public boolean isOperationSuccessful()
  {
      return _operationSuccessful;
  }
}
