/*
 * Runs a dialog that shows one page at a time and moves between pages in response to the button
 * panel and to window closing. Each Next runs the current page's onNext() on a background
 * NextThread, which caches the returned page by class, pushes the current page onto a back stack
 * and shows the new one; Back pops that stack. Every page change goes through setCurrentPage on
 * the event thread, which updates _currentPage and _isProgressBarWizardPage, the state that cancel
 * and the Next thread read. A progress-bar page reached by Next has its own onNext() started at
 * once, and the wizard goes back to the prior page if it yields no page.
 */
package netapp.sumo.toolkit.gui.wizard;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.SDialog;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.GlassPane;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.validate.ValidationHandledException;

/**
 * Provides a form to ask the user a sequence of questions, usually for input on
 * a large data set.
 */
public abstract class Wizard extends SDialog {

    
    public static final Color WIZARD_BEIGE = new Color(236, 233, 216);
    /**
     * Set only by onFinish, so it stays false when the dialog closes through cancel.
     */
    private boolean _isFinished = false;
    WizardPage _currentPage;
    /**
     * Mirrors whether _currentPage is a ProgressBarWizardPage; setCurrentPage keeps the two in
     * step, and both cancel and the Next thread branch on it.
     */
    private boolean _isProgressBarWizardPage;
    private JPanel _pagePanel;
    private WizardButtonPanel _buttonPanel;
    /**
     * Pages left by forward navigation, most recent on top; onBack pops them, and addPageToStack
     * rejects any page class already here.
     */
    private Stack _backPages = new Stack();
    /**
     * One page instance per class name, so revisiting a class reuses the same instance, its layout
     * and the values held in its fields.
     */
    private Map _pageCache = new Hashtable();
    private static final int INITIAL_WIDTH = 500;
    private static final int INITIAL_HEIGHT = 390;
    private static final String VALIDATION_ERROR_TITLE = "Validation Error";
    private static final String WARNING_TITLE = "Cancel Wizard";
    private static final String WARNING_MSG = "Close the wizard and discard your changes?";


    /**
     * Non-modal, with a null title that setup replaces with getTitle(), and shown at once, whereas
     * the other constructors leave showing the dialog to the caller.
     */
    public Wizard(SFrame parent) {  
        this(parent, null, false);
        setVisible(true);
    }
    
    public Wizard(SFrame parent, String title, boolean modal) {
    	super(parent, title, modal);
		initializeCommonSettings();
    }
    
    public Wizard(JDialog dialog, String title, boolean modal) {
    	super(dialog, title, modal);
		initializeCommonSettings();
    }

	/**
	 * Runs during construction, so getTitle(), getWelcomeWizardPage() and the welcome page's
	 * layoutPage() and onEntry() run before any subclass constructor body; their overrides must
	 * not rely on subclass instance fields being set yet.
	 */
	private void initializeCommonSettings() {
		setUndecorated(false);
		// The close box does nothing by itself; the listener below routes it into the same finish
		// or cancel paths the buttons use, so closing from the finish page counts as finishing,
		// and elsewhere asks for confirmation unless the page handles cancel.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);        
		addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {    
		        if (_currentPage instanceof FinishWizardPage) {
		            onFinish();
		        } else {
		            onCancel();
		        }
		    }   
		});
		setTitle(getTitle());
		initializeComponents();
	}
    
    public Dimension getInitialSize() {
        return new Dimension(INITIAL_WIDTH, INITIAL_HEIGHT);
    }
    
    public final boolean isFinished() {
        return _isFinished;
    }
    
    public abstract WelcomeWizardPage getWelcomeWizardPage();
    public abstract FinishWizardPage getFinishWizardPage();    
    public abstract String getTitle();
    
    private void createPagePanel() {
        
        // Page panel
        _pagePanel = new JPanel(new GridLayout());          
    }
    
    private void createButtonPanel() {        
        // Button panel
        _buttonPanel = new WizardButtonPanel(this);              
        _buttonPanel.setBackground(WIZARD_BEIGE);                
    }
    
    private void initializeComponents() {   
        // Installed before any page is shown because NextThread casts getGlassPane() to GlassPane
        // to show the busy cursor and block input.
        setGlassPane(new GlassPane());
        createPagePanel();
        createButtonPanel();
        
        // Main layout
        GridBagLayout gridBag = new GridBagLayout();
        getContentPane().setLayout(gridBag);            
        GridBagConstraints c  = new GridBagConstraints();  
        c.anchor              = GridBagConstraints.NORTH;        
        c.gridwidth           = GridBagConstraints.REMAINDER;     
        c.weightx             = 1.0;
        // Only the page panel gets vertical weight, so resizing the dialog grows the page while
        // the separator and buttons keep their height.
        c.weighty             = 1.0;   
        c.fill                = GridBagConstraints.BOTH;        
        gridBag.setConstraints(_pagePanel, c);
        getContentPane().add(_pagePanel);
        
        // Separator        
        JSeparator separator  = new JSeparator(JSeparator.HORIZONTAL);
        GridBagConstraints c1 = new GridBagConstraints();  
        c1.gridwidth          = GridBagConstraints.REMAINDER;        
        c1.fill               = GridBagConstraints.HORIZONTAL;
        c1.weightx            = 1.0;
        c1.weighty            = 0;
        gridBag.setConstraints(separator, c1);
        getContentPane().add(separator);
        
        // Button panel
        GridBagConstraints c2 = new GridBagConstraints();                
        c2.anchor             = GridBagConstraints.SOUTH;  
        c2.gridwidth          = GridBagConstraints.REMAINDER;                
        c2.gridheight         = GridBagConstraints.REMAINDER;                
        c2.fill               = GridBagConstraints.HORIZONTAL;
        c2.weightx            = 1.0;
        c2.weighty            = 0;
        gridBag.setConstraints(_buttonPanel, c2);
        getContentPane().add(_buttonPanel);

        // Show the Welcome wizard page
        setCurrentPage(getCachePage(getWelcomeWizardPage()), true);   
        setResizable(true);        
        setSize(getInitialSize());
    }
    
    
    final void onCancel() {    
        
        // Invoke the onCancel() callback on the current wizard page to give the
        // opportunity to cancel intelligently
        boolean hasInvokedCancel = false;
        // A page signals that it dealt with cancel itself by throwing: a
        // ValidationHandledException needs no message, and any other ValidationException is shown.
        // ProgressBarWizardPage's override throws ValidationHandledException, so it is a
        // ValidationException subtype and its catch must come first. A page whose onCancel()
        // returns normally leaves the decision to the user below.
        try {
            _currentPage.onCancel();
        } catch (ValidationHandledException handled ) {
            // no need to popup message since error should have been reported in
            // onCancel();
            hasInvokedCancel = true;
        } catch (ValidationException e) { 
            hasInvokedCancel = true;
            Dialog.showErrorDialog(this, VALIDATION_ERROR_TITLE, e.getMessage());                 
        }
        
        if (hasInvokedCancel) {
            // A progress page's onCancel() always throws, so cancelling one lands here and returns
            // to the page before it, while that page's isCanceled() reports true.
            if (_isProgressBarWizardPage) {
                onBack();
                return;                
            }                  
        } else {
            // The page did not handle the cancel itself, so prompt the user
            // for cancel confirmation        
            int responseVal = JOptionPane.showConfirmDialog(this, WARNING_MSG, WARNING_TITLE, JOptionPane.YES_NO_OPTION);
            
            // Yes closes the wizard without finishing, so isFinished() stays false.
            if (responseVal == JOptionPane.YES_OPTION) {       
                closeDown();            
            } else {
                // No keeps the page; the button panel disabled every button when Cancel was
                // clicked, so this restores the page's own button states.
                setButtonStyle(_currentPage);
            }
        }
    }
    
    
    final void onCommit() {
        // The user has clicked the execute button but there are further
        // wizard pages, therefore "execute" as the onNext() event
        onNext();
    }
    

    private void closeDown() {
        setVisible(false);
        dispose();   
    }

    
    final void onFinish() {
        // Set before closing, so a caller returning from a modal dialog already sees true.
        _isFinished = true;
        closeDown();     
    }
    
    
    final void onBack() {        
        // Shows the page left most recently through onReturn() rather than onEntry(); an empty
        // stack makes Stack.pop() throw EmptyStackException.
        setCurrentPage((WizardPage)_backPages.pop(), false);
    }

    
    final void onNext() {        
        // The NextThread constructor starts the thread itself, so this returns at once and the
        // page's onNext() runs off the event thread.
        new NextThread(this);
    }
    
    
    /**
     * The next page's class may match neither the page being left nor any stacked page. Example:
     * with Welcome and A on the stack and B current, B.onNext() returning an A fails in the loop.
     * Because the cache hands back the same instance per class, allowing this would put one page
     * on the stack twice.
     */
    private void addPageToStack(WizardPage previousPage, WizardPage nextPage) {
        String nextPageClassName = nextPage.getClass().getName();
        
        if (previousPage.getClass().getName().equals(nextPageClassName)) {
            throw new WizardFlowError(this, nextPageClassName);                
        } 
        
        // Now check the existing stack of pages.
        for (ListIterator i = _backPages.listIterator(); i.hasNext();) {
            WizardPage priorPage = (WizardPage)i.next();

            if (priorPage.getClass().getName().equals(nextPageClassName)) {
                throw new WizardFlowError(this, nextPageClassName);                
            }
        }
        
        // Pushed only after both checks pass, so a rejected page leaves the stack unchanged.
        _backPages.push(previousPage);
    }
    
    class NextThread extends Thread {
        
        GlassPane _glassPane;
        private final Wizard _wizard;
        
        NextThread(Wizard wizard) {
        	_wizard = wizard;
            _glassPane = (GlassPane)wizard.getGlassPane();
            // Every instance begins running as soon as it is built; the cast above relies on the
            // glass pane installed in initializeComponents().
            start();
        }
                
        private void startBusy() {        
            _glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
            _glassPane.setDisableInput(true);
            _glassPane.setVisible(true);            
        }
        
        private void endBusy() {        
            _glassPane.setDisableInput(false);
            _glassPane.setVisible(false); 
        }
        
        public void run() {  
            
            // Asks the current page for the next page. If the current page is
            // at the end of its process, it should return null.
            WizardPage nextPage = null;
            boolean busy = true;
            try {
                // A progress page skips the busy overlay: it shows its own progress, and input
                // stays open so its enabled Cancel button can still be pressed.
                if (_isProgressBarWizardPage) {
                    busy = false;
                }
                if (busy){
                    startBusy();
                }                   
                // nextPage is assigned only if onNext returns a page and getCachePage returns. A null
                // result or any exception leaves it null, and the checks below depend on that.
                WizardPage requestedPage = _currentPage.onNext();
                // A null page means stay: the current page is shown again through onReturn(),
                // which also restores its buttons after the click disabled them.
                if (requestedPage != null) {
                    nextPage = getCachePage(requestedPage);
                    // Checked against the back stack before the switch, so a repeated page class
                    // raises WizardFlowError without changing the page.
                    addPageToStack(_currentPage, nextPage);
                    setCurrentPage(nextPage, true);
                } else {
                    setCurrentPage(_currentPage, false);
                }
            }
            catch (ValidationHandledException handled ) {
                // no need to popup message since error should have been reported in
                // onNext();
                setCurrentPage(_currentPage, false);
            }
            catch (ValidationException e) {                        
                Dialog.showErrorDialog(_wizard, VALIDATION_ERROR_TITLE, e.getMessage());                 
                setCurrentPage(_currentPage, false); 
            }
            catch (Exception e) {
                // Unexpected failures are logged and shown, then the current page is redisplayed
                // so its buttons come back.
                SumoLog.logError(e);
                Dialog.showErrorDialog(_wizard, "Application Error", e.toString());                 
                setCurrentPage(_currentPage, false); 
            }    
            finally {
                // busy is false for progress pages, so endBusy only undoes an overlay this run put
                // up.
                if (busy) {
                    endBusy();
                }
            }                    
                    
            // setCurrentPage has already completed on the event thread through invokeAndWait, so
            // _isProgressBarWizardPage describes the page now shown. A progress page that produced
            // no page, or failed, is left by going back to the page before it.
            if (nextPage == null) {    
                if (_isProgressBarWizardPage) {                
                    onBack();   
                } 
            } else {
                // Reaching a progress page starts its onNext() at once in another thread, so its
                // work begins without a click; if it returns a page, that page becomes current
                // with the progress page on the back stack.
                if (nextPage instanceof ProgressBarWizardPage) {                
                    onNext();    
                }                
            }
        }
    }
    
    
    /**
     * Needed after each button press because actionPerformed disables all buttons before calling
     * back into the wizard.
     */
    private void setButtonStyle(WizardPage wizardPage) {        
        _buttonPanel.setBackEnabled(wizardPage.isBackEnabled());
        _buttonPanel.setCancelEnabled(wizardPage.isCancelEnabled());
        _buttonPanel.setNextEnabled(wizardPage.isNextEnabled());
        _buttonPanel.setNextButtonLabel(wizardPage.getNextButtonLabel());
    }
    
    
    /**
     * The first instance of a class wins: if onNext() later returns a fresh object of a cached
     * class, that object is dropped and the cached one, with its earlier state, is shown.
     * setWizard and layoutPage run only for the instance that gets cached.
     */
    private WizardPage getCachePage(WizardPage wizardPage) {
        
        // TODO : May need to clear this out on wizard close, not sure about the
        // behavior of mark and reset... but it may be easiest to allow the class
        // to be abstract and implement the object destruction mechanism
        String className = wizardPage.getClass().getName();
        WizardPage page = (WizardPage)_pageCache.get(className);
        
        if (page != null) {
            return page;                       
        } else {
            wizardPage.setWizard(this);
            wizardPage.layoutPage();
            _pageCache.put(className, wizardPage);     
            return wizardPage;
        }
    }
    
    private void setCurrentPage(final WizardPage wizardPage, final boolean fromForwardNavigation) {
        // The Next thread changes the page on the event thread, where Cancel and closing the
        // window read it.
        if (!SwingUtilities.isEventDispatchThread()) {
            // invokeAndWait blocks the calling thread until the switch is done, so code after the
            // call sees the new page; if it fails, the error is only logged and the page may be
            // unchanged.
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        setCurrentPage(wizardPage, fromForwardNavigation);
                    }
                });
            } catch (Exception e) {
                SumoLog.logError(e);
            }
            return;
        }

        // Remember the current wizard page
        
        _currentPage = wizardPage;            
        
        // Determine if the current wizard page is a "processing" wizard page.
        if (_currentPage instanceof ProgressBarWizardPage){
            _isProgressBarWizardPage = true;
        } else {
            _isProgressBarWizardPage = false;
        }
        
        // Inform the new page that it is entering the foreground.
        try {
            // Forward moves call onEntry(); Back, and redisplay after a failed or empty Next, call
            // onReturn(). A throw from either is logged and the page is still shown.
            if (fromForwardNavigation) {
                wizardPage.onEntry();    
            } else {
                wizardPage.onReturn();
            }
        }  catch (Exception e) {
            SumoLog.logError(e);
        }
    
        setButtonStyle(wizardPage);        
        // removeAll and add on a showing container need validate() to lay out the new page and
        // repaint() to clear what the old one drew.
        _pagePanel.removeAll();  
        _pagePanel.add(wizardPage);                
        _pagePanel.validate();
        _pagePanel.repaint();   
        
        // Makes Enter press Next and keeps Back out of the focus order until Next gains focus.
        _buttonPanel.setDefaultButton();
        
        _currentPage.transferFocus();
    }
    
    /**
     * An Error rather than an Exception, so NextThread's catch (Exception) does not catch it; it
     * propagates out of run() and ends that thread.
     */
    private static class WizardFlowError extends Error {
        private final Wizard wizard;
        
        WizardFlowError(Wizard wizard, String className) {
            super("Method onNext() cannot return to the requested page ("+className+").  " +
                    "The page already appears in the stack of prior " +
                    "pages. onNext() can only return a new (never " +
                    "visited) page.  " +
                    "Please refer http://wiki.example/w/" +
                    "Storage_Management:Sumo:Wizard_Design_Page.");
            this.wizard = wizard;
        }
    }
}
