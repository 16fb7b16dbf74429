package netapp.sumo.toolkit.gui.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import netapp.sumo.toolkit.gui.form.ButtonPanel;

/**
 * Routes clicks by action command, which for these buttons is their text. Relabelling Next as
 * Finish, Commit or Execute changes what a click on it does.
 */
class WizardButtonPanel extends ButtonPanel implements ActionListener
{
	// Used to call back to parent
	private Wizard _parent;
	
	/**
	 * These labels double as action commands in actionPerformed; changing one changes the routing.
	 */
	public static final String LABEL_BACK    = "< Back";
	public static final String LABEL_NEXT    = "Next >";
	public static final String LABEL_FINISH  = "Finish";
	public static final String LABEL_COMMIT  = "Commit";
	public static final String LABEL_CANCEL  = "Cancel";
	public static final String LABEL_EXECUTE = "Execute";
	
	private static final int BACK_NEXT_PADDING = 2;
	private static final int CANCEL_PADDING    = 12;
	
	JButton _backButton;
    private JButton _nextButton;
    private JButton _cancelButton;
   
    public WizardButtonPanel(Wizard parent)
    {
    	super();
    	_parent = parent;
    	this.setBackground(null);
    	_backButton   = new JButton(LABEL_BACK);
    	_nextButton   = new JButton(LABEL_NEXT);
    	_cancelButton = new JButton(LABEL_CANCEL);
	
		// Hook up listeners
		_backButton.addActionListener(this);
		_nextButton.addActionListener(this);
		_cancelButton.addActionListener(this);
		
		_backButton.setBackground(null);
		_nextButton.setBackground(null);
		_cancelButton.setBackground(null);
		
		// Initially, disable all buttons
		disableAllButtons();
	
		// Add buttons
		addButton(_backButton);
		addPadding(BACK_NEXT_PADDING);
		addButton(_nextButton);
		addPadding(CANCEL_PADDING);
		addButton(_cancelButton);
		addPadding(CANCEL_PADDING);	
		
		// setDefaultButton makes Back unfocusable, and it becomes focusable again only once Next
		// has focus, so the initial focus lands on Next.
		_nextButton.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e){
				_backButton.setFocusable(true);
			}
		});
		
		// Finish
		finish();
    }
    
	public void setBackEnabled(boolean isEnabled)
	{
		_backButton.setEnabled(isEnabled);
	}
	
	public void setNextEnabled(boolean isEnabled)
	{
		_nextButton.setEnabled(isEnabled);
	}
	
	/**
	 * Makes Next respond to Enter. Does nothing while the panel has no root pane.
	 */
	void setDefaultButton(){
		
		JRootPane rootPane = this.getRootPane();    
		_backButton.setFocusable(false); // made focusable again once the Next button gains focus
		if (rootPane != null) {
			rootPane.setDefaultButton(_nextButton);
		}	
	}
	
	public void setCancelEnabled(boolean isEnabled)
	{
		_cancelButton.setEnabled(isEnabled);
	}
	
	/**
	 * Disable all buttons, used for setting up the initial button state.
	 */
	private void disableAllButtons()
	{
		setNextEnabled(false);
		setBackEnabled(false);
		setCancelEnabled(false);
	}
	
	/**
	 * Tests whether the Back button is enabled.
	 */
	public boolean isBackEnabled()
	{
		return _backButton.isEnabled();
	}
    
	/**
	 * Tests whether the Next button is enabled.
	 */
	public boolean isNextEnabled()
	{
		return _nextButton.isEnabled();
	}

	/**
	 * Tests whether the Cancel button is enabled.
	 */
	public boolean isCancelEnabled()
	{
		return _cancelButton.isEnabled();
	}

	/**
	 * Set the Next button label.
	 */
	public void setNextButtonLabel(String label)
	{
		_nextButton.setText(label);
	}

	/**
	 * Handle action events from all the buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		
		// Disable all buttons so double click can't occur
		disableAllButtons();
	
		// A command that matches no label leaves all three buttons disabled.
		if (LABEL_NEXT.equals(command))
			_parent.onNext();
		else if (LABEL_BACK.equals(command))
			_parent.onBack();
		else if (LABEL_CANCEL.equals(command))
			_parent.onCancel();
		else if (LABEL_COMMIT.equals(command)
			|| LABEL_EXECUTE.equals(command))
			_parent.onCommit();
		else if (LABEL_FINISH.equals(command))
			_parent.onFinish();
	}
	
	/**
	 * Layout preview only. All buttons start disabled, so the null parent is never called back.
	 */
	public static void main(String[] args)
	{
		JFrame f = new JFrame();
		f.setSize(600, 200);
		WizardButtonPanel buttonPanel = new WizardButtonPanel(null);
		f.getContentPane().add(buttonPanel);
		f.setVisible(true);
	}
}
