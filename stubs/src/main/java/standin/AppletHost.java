/*
 * Stand-in for the web page and browser that load the applet from the DFM server: it gives the
 * applet a code base on the stand-in server and its query parameter, starts it in a window, and
 * shows the documents that the applet asks for (prints their URL, and opens it in the desktop's
 * browser where there is one). The applet uses no images, sounds, streams or other applets.
 *
 * Usage: AppletHost <code base, e.g. http://dfm.example:8088/> [query, e.g. "?volume=1"]
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

public class AppletHost implements AppletStub, AppletContext
{
    private static final String APPLET = "com.soltevo.hierarchyClone.HierarchyClone";

    private URL _codeBase;
    private String _query;

    public AppletHost(URL codeBase, String query)
    {
        _codeBase = codeBase;
        _query = query;
    }

    public static void main(String[] args) throws Exception
    {
        Applet applet = (Applet) Class.forName(APPLET).newInstance();
        applet.setStub(new AppletHost(new URL(args[0]), args.length > 1 ? args[1] : null));
        JFrame frame = new JFrame("Volume Clone Hierarchy");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.setSize(600, 600);
        frame.setVisible(true);
    }

    public boolean isActive()
    {
        return true;
    }

    public URL getDocumentBase()
    {
        return _codeBase;
    }

    public URL getCodeBase()
    {
        return _codeBase;
    }

    public String getParameter(String name)
    {
        return "query".equals(name) ? _query : null;
    }

    public AppletContext getAppletContext()
    {
        return this;
    }

    public void appletResize(int width, int height)
    {
    }

    public void showDocument(URL url)
    {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target)
    {
        System.out.println("showDocument " + url + " in " + target);
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(url.toURI());
            }
        } catch (Exception e) {
            System.out.println("Cannot open " + url + ": " + e);
        }
    }

    public void showStatus(String status)
    {
        System.out.println(status);
    }

    public AudioClip getAudioClip(URL url)
    {
        return null;
    }

    public Image getImage(URL url)
    {
        return null;
    }

    public Applet getApplet(String name)
    {
        return null;
    }

    public Enumeration getApplets()
    {
        return new Vector().elements();
    }

    public void setStream(String key, InputStream stream)
    {
    }

    public InputStream getStream(String key)
    {
        return null;
    }

    public Iterator getStreamKeys()
    {
        return new Vector().iterator();
    }
}
