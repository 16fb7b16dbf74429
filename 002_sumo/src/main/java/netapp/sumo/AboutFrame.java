package netapp.sumo;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import netapp.sumo.client.perf.Constants;
import netapp.sumo.toolkit.gui.SFrame;

/**
 * The window displayed by Help -> About
 */
public class AboutFrame extends SFrame {

	Sumo _sumo;

	/**
	 * Constructor
	 */
	public AboutFrame(Sumo sumo)
	{
		_sumo = sumo;

		// Set general look-n-feel
		setSize(500, 350);
		setResizable(false);

		addWindowListener(this);

		// Add the about text
		addAbout();
	
		// Shown only after the size and text are in place, so the first paint already has the
		// content.
		setVisible(true);
	}

	/**
	 *  Adds the contents of the window
	 */ 
	void addAbout()
	{
		JTextArea area = new JTextArea();
	
		area.setBorder(new LineBorder(Color.gray, 3));
		area.setEditable(false);

		// The text is read once, when the frame is built, and is not refreshed while it stays
		// open.
		area.append(Sumo.getAbout().toString());

		getContentPane().add(area);
	}

	/** 
	 * Returns the frame title of the about window
	 */
	protected String getFrameTitle()
	{
		return Constants.ABOUT_FRAME_TITLE;
	}
	
}
