package netapp.sumo.toolkit.util;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JOptionPane;

import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.event.SumoLog;

/**
 * The user's settings, kept between runs in the properties file
 * <code>&lt;short product name&gt;.settings</code> of the user's home
 * directory, or of the directory named by the system property
 * <code>sumo.home</code>.
 * <p>
 * A new Settings reads the stored values and keeps the values set on it
 * until commit stores them; getDefault is the shared instance.
 */
public class Settings {
    //
    // ---------------------------------------------------------------------------
    //   C O N S T A N T S
    // ---------------------------------------------------------------------------
    //

    public static final String HOME_PROPERTY = "sumo.home";

    // One key per setting; where two method names mean the same setting they share the key.
    static final String DFM_SERVER_NAME = "dfm.server";
    static final String DFM_LOGIN = "dfm.login";
    static final String DFM_PORT = "dfm.port";
    static final String DFM_PROTOCOL = "dfm.protocol";
    static final String FILER_LOGIN = "filer.login";
    static final String FILER_PORT = "filer.port";
    static final String FILER_PROTOCOL = "filer.protocol";
    static final String FILERS = "filers";
    static final String CONNECTION_MODE = "connection.mode";
    static final String CREDENTIAL_SHARING = "credential.sharing";
    static final String API_TIMEOUT = "api.timeout";
    static final String THREAD_POOL_SIZE = "thread.pool.size";
    static final String DEBUG_LEVEL = "debug.level";
    static final String LOG_XML = "log.xml";
    static final String LOG_API_TIME = "log.api.time";
    static final String PERF_GUI_WIDTH = "perf.gui.width";
    static final String PERF_GUI_HEIGHT = "perf.gui.height";

    //
    // ---------------------------------------------------------------------------
    //   D A T A   M E M B E R S
    // ---------------------------------------------------------------------------
    //

    private static Properties _stored;
    private static Settings _default;

    /**
     * Values set and not yet committed; a null value removes the setting.
     */
    private Map _changes = new HashMap();

    //
    // ---------------------------------------------------------------------------
    //   S T A T I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    public static synchronized Settings getDefault() {
        if (_default == null) {
            _default = new Settings();
            if (_stored == null) {
                try {
                    load();
                }
                catch (IOException e) {
                    _stored = new Properties();
                    SumoLog.logWarning("Cannot read the settings: " + e.getMessage());
                }
            }
        }
        return _default;
    }

    /**
     * Reads the stored settings; there are none before the first commit.
     */
    public static synchronized void load() throws IOException {
        Properties stored = new Properties();
        File file = getFile();
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            try {
                stored.load(in);
            }
            finally {
                in.close();
            }
        }
        _stored = stored;
    }

    public static String getDirectory() {
        return System.getProperty(HOME_PROPERTY, SumoApp.getCurrentApp().getHomeDir());
    }

    public static File getFile() {
        return new File(getDirectory(), SumoApp.getCurrentApp().getShortProductName() + ".settings");
    }

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    /**
     * Stores the values set on this instance, logging a failure.
     */
    public void commit() {
        try {
            save();
        }
        catch (IOException e) {
            SumoLog.logError("Cannot save the settings to " + getFile() + ": " + e.getMessage());
        }
    }

    /**
     * Stores the values set on this instance, telling the user of a failure.
     */
    public void commit(Component parent) {
        try {
            save();
        }
        catch (IOException e) {
            JOptionPane.showMessageDialog(parent,
                "Cannot save the settings to " + getFile() + ":\n" + e.getMessage(),
                "Settings", JOptionPane.ERROR_MESSAGE);
        }
    }

    public String getDFMServerName(String defaultValue) {
        return get(DFM_SERVER_NAME, defaultValue);
    }

    public void setDFMServerName(String name) {
        set(DFM_SERVER_NAME, name);
    }

    public String getLogin(String defaultValue) {
        return get(DFM_LOGIN, defaultValue);
    }

    public void setLogin(String login) {
        set(DFM_LOGIN, login);
    }

    public String getDFMLoginName(String defaultValue) {
        return getLogin(defaultValue);
    }

    public void setDFMLoginName(String login) {
        setLogin(login);
    }

    public int getPort(int defaultValue) {
        return (int) getLong(DFM_PORT, defaultValue);
    }

    public void setPort(int port) {
        set(DFM_PORT, Integer.toString(port));
    }

    public int getDFMPort(int defaultValue) {
        return getPort(defaultValue);
    }

    public void setDFMPort(int port) {
        setPort(port);
    }

    public String getProtocol(String defaultValue) {
        return get(DFM_PROTOCOL, defaultValue);
    }

    public void setProtocol(String protocol) {
        set(DFM_PROTOCOL, protocol);
    }

    public String getDFMProtocol(String defaultValue) {
        return getProtocol(defaultValue);
    }

    public void setDFMProtocol(String protocol) {
        setProtocol(protocol);
    }

    public String getFilerLoginName(String defaultValue) {
        return get(FILER_LOGIN, defaultValue);
    }

    public void setFilerLoginName(String login) {
        set(FILER_LOGIN, login);
    }

    public int getFilerPort(int defaultValue) {
        return (int) getLong(FILER_PORT, defaultValue);
    }

    public void setFilerPort(int port) {
        set(FILER_PORT, Integer.toString(port));
    }

    public String getFilerProtocol(String defaultValue) {
        return get(FILER_PROTOCOL, defaultValue);
    }

    public void setFilerProtocol(String protocol) {
        set(FILER_PROTOCOL, protocol);
    }

    /**
     * @return the names of the filers of the stand-alone mode, never null.
     */
    public String[] getFilers() {
        String filers = get(FILERS, "");
        return filers.length() == 0 ? new String[0] : filers.split(",");
    }

    public void setFilers(String[] filers) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < filers.length; i++) {
            if (i > 0) {
                buf.append(',');
            }
            buf.append(filers[i]);
        }
        set(FILERS, buf.toString());
    }

    /**
     * @return "dfm" or "standalone", or null before the mode is chosen.
     */
    public String getConnectionMode() {
        return get(CONNECTION_MODE, null);
    }

    public void setConnectionMode(String mode) {
        set(CONNECTION_MODE, mode);
    }

    public boolean isCredentialSharingEnabled(boolean defaultValue) {
        return getBoolean(CREDENTIAL_SHARING, defaultValue);
    }

    public void setAllowCredentialSharing(boolean allow) {
        set(CREDENTIAL_SHARING, String.valueOf(allow));
    }

    /**
     * @return the API timeout in milliseconds.
     */
    public long getApiTimeout(long defaultValue) {
        return getLong(API_TIMEOUT, defaultValue);
    }

    public void setApiTimeout(long timeout) {
        set(API_TIMEOUT, Long.toString(timeout));
    }

    public int getThreadPoolSize(int defaultValue) {
        return (int) getLong(THREAD_POOL_SIZE, defaultValue);
    }

    public void setThreadPoolSize(int size) {
        set(THREAD_POOL_SIZE, Integer.toString(size));
    }

    /**
     * @return the least severe PriorityEvent level that is logged.
     */
    public int getDebugLevel(int defaultValue) {
        return (int) getLong(DEBUG_LEVEL, defaultValue);
    }

    public void setDebugLevel(int level) {
        set(DEBUG_LEVEL, Integer.toString(level));
    }

    public boolean getlogXML() {
        return getBoolean(LOG_XML, false);
    }

    public void setlogXML(boolean log) {
        set(LOG_XML, String.valueOf(log));
    }

    public boolean getlogAPITime() {
        return getBoolean(LOG_API_TIME, false);
    }

    public void setlogAPITime(boolean log) {
        set(LOG_API_TIME, String.valueOf(log));
    }

    public int getPerfGuiWidth(int defaultValue) {
        return (int) getLong(PERF_GUI_WIDTH, defaultValue);
    }

    public void setPerfGuiWidth(int width) {
        set(PERF_GUI_WIDTH, Integer.toString(width));
    }

    public int getPerfGuiHeight(int defaultValue) {
        return (int) getLong(PERF_GUI_HEIGHT, defaultValue);
    }

    public void setPerfGuiHeight(int height) {
        set(PERF_GUI_HEIGHT, Integer.toString(height));
    }

    //
    // ---------------------------------------------------------------------------
    //   P R I V A T E   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    private String get(String key, String defaultValue) {
        if (_changes.containsKey(key)) {
            String value = (String) _changes.get(key);
            return value == null ? defaultValue : value;
        }
        getDefault();
        return _stored.getProperty(key, defaultValue);
    }

    private long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(get(key, Long.toString(defaultValue)).trim());
        }
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.valueOf(get(key, String.valueOf(defaultValue))).booleanValue();
    }

    private void set(String key, String value) {
        _changes.put(key, value);
    }

    private void save() throws IOException {
        getDefault();
        synchronized (Settings.class) {
            for (Iterator i = _changes.entrySet().iterator(); i.hasNext();) {
                Map.Entry change = (Map.Entry) i.next();
                if (change.getValue() == null) {
                    _stored.remove(change.getKey());
                }
                else {
                    _stored.put(change.getKey(), change.getValue());
                }
            }
            _changes.clear();
            OutputStream out = new FileOutputStream(getFile());
            try {
                _stored.store(out, SumoApp.getCurrentApp().getProductName() + " settings");
            }
            finally {
                out.close();
            }
        }
    }
}
