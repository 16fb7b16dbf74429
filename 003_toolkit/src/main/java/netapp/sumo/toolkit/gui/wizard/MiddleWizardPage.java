package netapp.sumo.toolkit.gui.wizard;

import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import netapp.sumo.toolkit.util.SumoResource;

/**
 * U - Unscrollable Data Collection Wizard Page
 * S - Scrollable Data Collection Wizard Page
 * S - Scrollable Commit Wizard Page
 */
abstract class MiddleWizardPage extends WizardPage
{

    // Construction 

    /**
     * Lays out the page contents in a MiddleWizardPanel.
     */
    public final void layoutPage()
    {
        // The arguments are evaluated left to right, so the subclass hooks run in this order on
        // every layoutPage() call.
        MiddleWizardPanel middlePanel = new MiddleWizardPanel(getTitle(), getTitleDescription(), getPageContent(), getImageIcon(), this.isScrollable());        

        setLayout(new GridLayout(1, 1) );
        // GridLayout ignores the "0,0" constraint; the panel simply fills the single cell.
        add(middlePanel, "0,0");
    }
    

    // Overriding

    final boolean isNextEnabled()
    {
        return true;
    }
    final boolean isBackEnabled()
    {
        return true;
    }
    final boolean isCancelEnabled()
    {
        return true;
    }
    /*
     * Determines whether the page content is placed in a scroll pane.
     * A page by default is not scrollable.
     */
    public boolean isScrollable()
    {
        return false;
    }
       
    /**
     * Overridable method that returns the page panel.
     * Is intended to be overridden by end-user of wizard.
     */
    public abstract JPanel getPageContent(); 

    /**
     * Overriddable method that returns the title text displayed at the top.
     * Note that this will be overridden by end-users
     */
    public abstract String getTitle();
    /**
     * Overriddable method that returns the description of the title text displayed at the top.
     * If it is not overridden, it displays a blank by default.
     */
    public String getTitleDescription()
    {
        // An empty description still gets its own label, with 21 pixels of vertical padding.
        return "";
    }
    /**
     * Gets the image displayed next to the title.
     */
    protected ImageIcon getImageIcon()
    {
        // The Class object is cached in this class's own field, apart from the one in
        // EdgeWizardPage. The image is looked up with MiddleWizardPage, never with a subclass.
        Image image = SumoResource.loadImage(middleWizardPageClass == null
                ? (middleWizardPageClass = classForName("netapp.sumo.toolkit.gui.wizard.MiddleWizardPage"))
                : middleWizardPageClass, "MiddleWizardPageDefaultImage.jpg");
        return new ImageIcon(image);
    }

    
    // Internal Constructor

    private static Class middleWizardPageClass;

    /**
     * Find the desired class.
     */
    static Class classForName(String className)
    {
        Class targetClass = null;
        try
        {
            targetClass = Class.forName(className);
        } 
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error, so callers need not handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return targetClass;
    }
}
