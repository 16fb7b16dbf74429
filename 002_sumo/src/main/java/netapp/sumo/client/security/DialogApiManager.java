package netapp.sumo.client.security;

import javax.swing.JFrame;

import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.SharedCredentialApiManager;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
 * Zephyr Api Manager that uses a Dialog to retrieve
 * user credentials.  This is only used by tools which
 * can bring up a Dialog.
 *
 */
public class DialogApiManager extends SharedCredentialApiManager {

	/**
	 * After the 3rd failed login attempt, we stop trying.
	 */
	static final int MAX_TRIES = 3;

    /**
     * The Dialog used to prompt the user for credentials
     * when Zephyr says <i>Authentication Failed</i>.
     */
    private LoginDialog _loginDialog;



    /**
     * True if somebody is currently using _loginDialog
     * to get credentials.
     */
    private boolean _loginDialogInUse = false;


    /**
     * Creates a new instance with a new LoginDialog.
     */
    public DialogApiManager() {
        this(null);
    }

    /**
     * Creates a new instance with a new LoginDialog having
     * the specified owner.
     *
     * @param owner the owner JFrame of the new LoginDialog.
     */
    public DialogApiManager(JFrame owner) {
        _loginDialog = new LoginDialog(owner);
    }


    /**
     * Obtains and returns a result from the specified Zephyr server,
     * with the User prompted for credentials if needed.
     *
     * @param   server the server being contacted by Zephyr.
     * @param   request the XML element sent to Zephyr.
     * @return  a Southbound ONTAPI response
     * @throws  NaException if a Southbound ONTAPI exception occurs.
     */
	public NaElement getResult(ZephyrServer server, NaElement request)
                                          throws NaException {
        // Every call below uses cacheServer, including retries and dialog attempts, so credentials
        // entered in the dialog are set on it rather than on the caller's server.
        ZephyrServer cacheServer = ZephyrServer.getCacheServer(server);
		try {
		    return super.getResult(cacheServer, request);
		} catch (NaAuthenticationException naae) {
			// Authentication needed/failed
            // First we try caller's credentials, if bad, pop up login Dialog
            boolean waitedForDialog = false;
            // Only one thread at a time owns the dialog. The others block on the dialog's monitor
            // until the owner clears _loginDialogInUse and calls notifyAll().
            synchronized(_loginDialog){
                if(_loginDialogInUse){
                	// Avoid two dialog pop-ups
                    try{
                    	// wait() releases the monitor while blocked. An interrupt is logged and
                    	// then handled like a normal wake-up, so the call is retried either way.
                    	_loginDialog.wait();
                    }catch(InterruptedException i){
                    	SumoLog.logError(i);
                    }
                    waitedForDialog = true;
                }
                else{
                	// Make sure only one dialog pop-up
                   _loginDialogInUse = true;
                }
            }
            // The retry may fail again. This thread then either takes the dialog itself or waits
            // again, and each round adds a stack frame.
            if(waitedForDialog){
                // Dialog was popped-up (somebody's credentials were bad),
                // try again (recursively) in case we now have
                // valid (shared) credentials.
            	return getResult(cacheServer, request);
            }


            NaElement result = null;
            try {
                _loginDialog.setServer(cacheServer);
                // At most MAX_TRIES (3) prompts; Cancel ends the loop early. The password is
                // cleared before each prompt so a rejected one is not shown again, while the user
                // name is kept.
                for (int i=0; i < MAX_TRIES; i++) {
                    _loginDialog.clearPassword();
                    // Blocks until the user closes the dialog.
                    _loginDialog.setVisible(true);  // modal
                    if(_loginDialog.isCanceled()){
                        break;
                    }
                    try {
                        cacheServer.setCredentials(_loginDialog.getCredentials());
                        result = super.getResult(cacheServer, request);
                        break;
                    } catch (NaAuthenticationException ex) {
                        // ok for one iteration
                    }
                }
            } finally {
                // We're done getting credentials
                synchronized(_loginDialog){
                    // Reached after success, cancel, MAX_TRIES failures or any other error; in
                    // every case the last entered credentials go to addSharedCredentials. The flag
                    // is cleared and all waiters are woken under the same lock, so each of them
                    // retries.
                    addSharedCredentials(_loginDialog.getCredentials());
                    _loginDialogInUse = false;
                    _loginDialog.notifyAll();
                }
            }
            if (result != null) {
                return result;
            } else {
                // "" + MAX_TRIES forces string concatenation, e.g. "Authentication failed 3 times
                // for server 'x'".
                String failure = "" + MAX_TRIES  + " times";
                // Reflects how the dialog was closed the last time it was shown.
                if(_loginDialog.isCanceled()){
                    failure = "- user cancelled authentication";
                }
                throw new NaAuthenticationException(
                    "Authentication failed " + failure + " for server '"
                                             + cacheServer.getName() + "'");
            }
	    }
	}
	
   /**
     * Helper function, similar to getResult, but without a return value
     *
     * @param thread The ZephyrThread that needs to communicate to filer.
     * @throws NaException if authentication keeps failing or another
     * Manage ONTAPI exception occurs.
     */
	public void callApi(ApiThread thread) throws NaException {
	    // Unlike getResult, this uses the thread's own server, so dialog credentials are set
	    // directly on it.
	    ZephyrServer server = thread.getServer();
		try {
		    super.callApi(thread);
		    return;
		} catch (NaAuthenticationException naae) {
			// wait around for other thread to grab the dialog, or
			// pop it up ourselves
            // First we try caller's credentials, if bad, pop up login Dialog
            boolean waitedForDialog = false;
            synchronized(_loginDialog){
                if(_loginDialogInUse){
                	try{
                		_loginDialog.wait();
                	}catch(InterruptedException i){
                		SumoLog.logError(i);
                	}
                    waitedForDialog = true;
                }
                else{
                   _loginDialogInUse = true;
                }
            }
            // Retries with the shared credentials; another failure repeats the wait-or-own step
            // recursively.
            if(waitedForDialog){
                // Dialog was popped-up (somebody's credentials were bad),
                // try again (recursively) in case we now have
                // valid (shared) credentials.
            	callApi(thread);
            	return;
            }


            boolean success = false;
            try {
                _loginDialog.setServer(server);
                // Same prompt loop as getResult: up to MAX_TRIES, ends early on Cancel, password
                // cleared each time.
                for (int i = 0; i < MAX_TRIES; i++) {
                    _loginDialog.clearPassword();
                    _loginDialog.setVisible(true);  // modal
                    if(_loginDialog.isCanceled()){
                        break;
                    }
                    try {
                        server.setCredentials(_loginDialog.getCredentials());
                        super.callApi(thread);
                        // no exception, so we succeeded
                        success = true;
                        break;
                    } catch (NaAuthenticationException ex){
                    	// ok for one iteration
                    }
                }
            } finally {
                // We're done getting credentials
                synchronized(_loginDialog){
                    // Runs on success, cancel, exhausted tries or any other error, and releases the
                    // dialog for any waiting threads.
                    addSharedCredentials(_loginDialog.getCredentials());
                    _loginDialogInUse = false;
                    _loginDialog.notifyAll();
                }
            }
            if(success == true){
            	return;
            }
            String failure = "" + MAX_TRIES  + " times";
            if(_loginDialog.isCanceled()){
                failure = "- user cancelled authentication";
            }
            throw new NaAuthenticationException(
                    "Authentication failed " + failure + " for server '"
                                             + server.getName() + "'");
		}
    }
}
