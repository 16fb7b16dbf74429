/*
 * Shows a status text line above a progress bar; the range and value setters write to a
 * DefaultBoundedRangeModel shared with the bar, and the message setter replaces the label text.
 */
package netapp.sumo.toolkit.gui.progress;

import info.clearthought.layout.TableLayout;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress Bar Panel.  Use the contained JProgressBar to provide user feedback
 * during long-running tasks.
 */
public class ProgressBarPanel extends JPanel {
	
	private JLabel _statusLabel;
	private JProgressBar _progressBar;
	DefaultBoundedRangeModel _rangeModel;
	    
	public ProgressBarPanel() {
		layoutPanel();
	}
	
	private void layoutPanel() {
		_rangeModel = new DefaultBoundedRangeModel();
		_progressBar = new JProgressBar(_rangeModel);
		// A single space rather than empty text gives the label row its text height before the
		// first message arrives.
		_statusLabel = new JLabel(" ");
		JPanel spacer = new JPanel();
		double[][] sizes = {
			{ TableLayout.FILL },
			{ TableLayout.PREFERRED, 3, TableLayout.PREFERRED },
		};	
	    setLayout(new TableLayout(sizes));
        add(_statusLabel, "0,0");
        add(_progressBar, "0,2");
	}
	
	public void setProgressRange(int min, int max) {
		// The model keeps min <= value <= max, so from the default 0..100 with value 0,
		// setMinimum(1) also raises the value to 1.
		_rangeModel.setMinimum(min);
		_rangeModel.setMaximum(max);
	}
	
	public void setProgressValue(int value) {
		_rangeModel.setValue(value);
	}
	
	public void setProgressMessage(String message) {
		_statusLabel.setText(message);
	}

	public static void main(String args[]) {
		// Set the look and feel.
		netapp.sumo.toolkit.gui.LookAndFeel.setLookAndFeel();
		
		ProgressBarPanel pbp = new ProgressBarPanel();
		pbp.setProgressRange(1, 100);
		pbp.setProgressValue(50);
		pbp.setProgressMessage("I'm progressing");
		JFrame frame = new JFrame();
		frame.getContentPane().add(pbp);
		frame.pack();
		frame.setVisible(true);
	}	
}
