/*
 * Loads username and password pairs from a properties file and registers each pair as shared
 * credentials with the parent manager. The no-argument constructor tries the current directory,
 * then the home directory, then the installation directory, and stops at the first file that
 * opens. The File constructor reads only the file it is given. A main method prints whatever was
 * loaded.
 */
package netapp.sumo.toolkit.zephyr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.security.Credentials;

public class FileApiManager extends SharedCredentialApiManager
{
    /**
     * Computed once, when the class is initialized, from the current app's short product name, not
     * once per constructor call.
     */
    static final String DEFAULT_FILE_NAME = 
        SumoApp.getCurrentApp().getShortProductName() + ".creds";
    
    /**
     * Keys are these prefixes plus a 1-based index, for example username.1 paired with password.1.
     */
    static final String USER_NAME_PREFIX = "username.";
    static final String PASSWORD_PREFIX = "password.";
    
    public FileApiManager() throws IOException
    {
        super();
        try
        {
            // Look in the current directory.
            File file = new File(DEFAULT_FILE_NAME);
            readCredentials(file);
            // Returning here skips the later locations. Only FileNotFoundException moves the
            // search on; other IOExceptions raised while reading propagate to the caller.
            return;
        }
        catch (FileNotFoundException e)
        {
            try
            {
                // Look in the home directory.
                File file = new File(SumoApp.getCurrentApp().getHomeDir() + SumoApp.getCurrentApp().getSeparator() + DEFAULT_FILE_NAME);
                readCredentials(file);
                return; 
            }
            catch (FileNotFoundException e2)
            {
                try
                {
                    // Look in the installation directory.
                    File file = new File(SumoApp.getCurrentApp().getInstallDir() + SumoApp.getCurrentApp().getSeparator() + DEFAULT_FILE_NAME);
                    readCredentials(file);
                    return;
                }
                catch (FileNotFoundException e3)
                {
                    throw new FileNotFoundException(
                        "could not find the file '" + DEFAULT_FILE_NAME + "'" +
                        " in the current directory, " +
                        " nor the user's home directory, " +
                        " nor the installation directory");
                }
            }
        }
    }
    
    public FileApiManager(File file) throws IOException
    {
        // No fallback search is done here, so a missing file throws FileNotFoundException straight
        // to the caller.
        readCredentials(file);
    }
    
    /**
     * Clears the list first, so each call replaces the stored credentials instead of appending to
     * them. The stream is closed in finally even when load fails.
     */
    private void readCredentials(File file) throws IOException
    {
        // Clear out any currently loaded credentials.
        getCredentials().clear();
        
        // Retrieve credentials from the file.
        FileInputStream fileInputStream = new FileInputStream(file);
        Properties props = new Properties();
        try
        {
            props.load(fileInputStream);
        }
        finally
        {
            fileInputStream.close();
        }
        // Reads upward from index 1 and stops at the first index missing either key. With
        // username.1, password.1 and username.2 but no password.2, one credential is added, and a
        // username.3 after that gap is ignored.
        for (int i = 1; true; i++)
        {
            String userNameKey = USER_NAME_PREFIX + i;
            String passwordKey = PASSWORD_PREFIX + i;
            String userName = props.getProperty(userNameKey);
            String password = props.getProperty(passwordKey);
            
            // If there is no value for this key, then stop processing credentials.
            if ((userName == null) ||
                (password == null))
            {
                break;
            }
            
            // Add credentials found in file.
            addSharedCredentials(new Credentials(userName, password));
        }
    }
    
    /**
     * Test main method.
     */
    public static void main(String[] args)
    {
        try
        {   
            FileApiManager apiManager;
            // A command-line argument names the file directly; otherwise the default directory
            // search is used.
            if (args.length > 0)
            {
                File file = new File(args[0]);
                apiManager = new FileApiManager(file);
            }
            else
            {
                apiManager = new FileApiManager();
            }
            Vector creds = apiManager.getCredentials();
            for (int i = 0; i < creds.size(); i++)
            {
                System.out.println(creds.elementAt(i));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
