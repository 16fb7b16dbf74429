/*
 * Bottom status panel with a status label and a clickable network label whose icon and tooltip
 * show whether the client is online, offline or in error. setStatus switches that icon, and a
 * click on the network label opens the application's shared log window. launchLogReader separately
 * shows a LogReader created on first use and kept afterwards.
 */
package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.LogWindow;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

// Class that  displays information on the bottom of the main panel  //
public class StatusBar extends JPanel
{
    private JLabel            _statusLbl;
    private JLabel            _networkLbl; 
    private Icon              _iconServerOk;
    private Icon              _iconServerError;
    private Icon              _iconServerOffline;
    private JFrame            _parent;
    /**
     * Created by the first launchLogReader call and reused after that.
     */
    private LogReader         _reader = null;

    private final int         STATUS_LBL_HEIGHT  = 16;
    private final int         STATUS_LBL_WIDTH   = 16;
    private final int         NETWORK_LBL_HEIGHT = 16;
    private final int         NETWORK_LBL_WIDTH  = 16;
    /**
     * Built once per status bar from the product name, when the field is initialised.
     */
    private final String      LOG_FILE_TITLE = Sumo.getSumo().getProductName () + " - log file viewer";
    private final String      ERROR_MSG = "Click to view log file";

    // Constructor: sets up layout and default size  //
    public StatusBar (JFrame parent)
    {
        super();

        _parent     = parent;
        _statusLbl  = new JLabel ();
        _networkLbl = new JLabel ();

        _iconServerOk      = Utility.getStatusIcon ("server-connected.gif");
        _iconServerError   = Utility.getStatusIcon ("server-disconnected.gif");
        _iconServerOffline = Utility.getStatusIcon ("server-offline.gif");

        // Set the size.
        Dimension dim = new Dimension (STATUS_LBL_WIDTH,STATUS_LBL_HEIGHT);
        _statusLbl.setHorizontalAlignment (SwingConstants.LEFT);
        _statusLbl.setPreferredSize (dim);
            
        // Set the size.
        dim = new Dimension (NETWORK_LBL_WIDTH,NETWORK_LBL_HEIGHT);
        _networkLbl.setHorizontalAlignment (SwingConstants.LEFT);
        _networkLbl.setPreferredSize (dim);

		double border = 2;
		double  fill = TableLayout.FILL;
		double  pref = TableLayout.PREFERRED;
        
		// Columns: border, the status label filling the width, border, the network label at its
		// preferred size, then a further preferred column and border; a single row sits between
		// borders.
		double[][] size =
					new double[][]
					{ {border, fill, border, pref, border, pref, border},
					{border, pref, border } };
		setLayout (new TableLayout (size));

        setBorder( BorderFactory.createEmptyBorder( 0, 4, 0, 4));
        add (_statusLbl, "1, 1");
        add (_networkLbl, "3, 1");
        // When the network label is clicked, show the log window
        MouseListener mouseListener = new MouseListener()
        {
            public void mouseClicked(MouseEvent e)
            {
                launchLogWindow();
            }
            public void mousePressed(MouseEvent e)
            { }
            public void mouseReleased(MouseEvent e)
            { }
            public void mouseEntered(MouseEvent e)
            { }
            public void mouseExited(MouseEvent e)
            { }
        };
        // Only mouseClicked acts; the other handlers are required by MouseListener and do nothing.
        _networkLbl.addMouseListener(mouseListener);
    }

    // Shows the log reader, creating it on first use   //
    void launchLogReader ()
    {
        // startWork runs when the reader is created, and again only when it was hidden, so a
        // reader already visible is just shown without restarting its work.
        if ( _reader == null )
        {
            _reader = new LogReader (_parent, LOG_FILE_TITLE);
            _reader.startWork ();
            _reader.setVisible (true);
        }
        else
        {
            if ( !_reader.isVisible() )
                _reader.startWork ();

            _reader.setVisible (true);
        }
    }

    private void launchLogWindow()
    {
        LogWindow lw = Sumo.getSumo().getLogWindow();
        // No window is shown when the application has no log window.
        if ( lw != null )
        {
            lw.setVisible(true);
        }
    }

    /**
     * Set the status icon to on-line, off-line or error
     */
    void setStatus (MainWin home, boolean ok)
    {
        // An error (ok false) overrides the mode; in online mode the tooltip shows the current
        // DFM's name.
        _networkLbl.setIconTextGap(4);
        if (ok)
        {
            if (home.isOnlineMode() == true)
            {
                DFM dfm = Sumo.getCurrentDFM();
                _networkLbl.setIcon (_iconServerOk);
                _networkLbl.setToolTipText("Online: " + dfm.getName());
            }
            else
            {
                _networkLbl.setIcon (_iconServerOffline);
                _networkLbl.setToolTipText("Offline mode");
            }
        }
        else
        {
            _networkLbl.setIcon (_iconServerError);
            _networkLbl.setToolTipText("Errors");
        }
    }

    public void setParent (JFrame parent)
    {  
        // Only a LogReader created after this call uses the new parent; one already built keeps
        // the frame it was given.
        this._parent = parent;
    }
}
