package netapp.sumo.toolkit.gui.wizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.form.PaddedPanel;
import netapp.sumo.toolkit.util.SumoResource;

/**
 * Lays out a page with an image down the left edge and, to its right, a title above the content,
 * all on white backgrounds.
 */
abstract class EdgeWizardPage extends WizardPage
{
    
    /**
     * The background color of the content panel.
     */
    private static final Color  CONTENT_PANEL_BGCOLOR      = Color.WHITE;
    
    /**
     * The background color of the title panel at the top.
     */
    private static final Color  TITLE_PANEL_BGCOLOR      = Color.WHITE;
    
    /**
     * The background color of the image panel on the left.
     */
    private static final Color  IMAGE_PANEL_BGCOLOR      = Color.WHITE;
    
    
    // Members

    /**
     * The panel for the image on the left.
     */
    private JPanel              _imagePanel;

    /**
     * The label In the image panel containing the image.
     */
    private JLabel              _imageLabel;

    /**
     * The panel in the middle of the page, containing the page content.
     */
    private JPanel              _contentPanel;
        
    /**
     * The panel for the title at the top.
     */
    private JPanel              _titlePanel;

    /**
     * The label in the title panel
     */
    private JLabel              _titleLabel;


    // Construction 

    /*
     * Instantiate and assemble the various panels.
     */
    private void createImagePanel()
    {
        _imagePanel       = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        _imagePanel.setBackground(IMAGE_PANEL_BGCOLOR);
        _imageLabel       = new JLabel();

        ImageIcon imageIcon = getImageIcon();
        // getImageIcon() must not return null, because its size is read here.
        _imagePanel.setSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
        _imageLabel.setIcon(imageIcon);
        _imagePanel.add(_imageLabel);
    }

    private void createPagePanel()
    {
        PaddedPanel pp = new PaddedPanel();
        _contentPanel = pp.getInnerPanel();
        _contentPanel.setBackground(CONTENT_PANEL_BGCOLOR);
        pp.setBackground(CONTENT_PANEL_BGCOLOR);
    }

    private void createTitlePanel()
    {
        _titlePanel = new JPanel();
        _titleLabel = new JLabel();

        _titlePanel.setBackground(TITLE_PANEL_BGCOLOR);
    	// Set layout of the header panel to gridbag
    	GridBagLayout gb 		= new GridBagLayout();
     	_titlePanel.setLayout(gb);
        
        String title = getTitle();
        // The title is inserted into HTML without escaping, so characters such as '<' in
        // getTitle() are read as markup.
        title                           = "<html><font face='Verdana,Arial' size='+1'>"+title+"</font></html>";

        _titleLabel.setText(title);
        _titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        
        // Layout the page banner
        GridBagConstraints constraints3 = new GridBagConstraints();
        // This puts 7 pixels above and below the title text and 15 pixels on each side.
        constraints3.insets             = new Insets(7,15,7,15); //top, left, bottom, right
        constraints3.weightx            = 1.0f;
        constraints3.weighty            = 1.0f;
        constraints3.fill               = GridBagConstraints.BOTH;
        gb.setConstraints(_titleLabel, constraints3);
        _titlePanel.add(_titleLabel);
    }
    
    /**
     * Lays out the image, the title and the page content with GridBagConstraints.
     */

    public final void layoutPage()
    {
        // All three panels must exist before the constraints below refer to them.
        createImagePanel();
        createTitlePanel();
        createPagePanel();

    	// Set layout of the content panel to gridbag
    	GridBagLayout gb = new GridBagLayout();
    	setLayout(gb);

        // Layout the image
        GridBagConstraints constraints0 = new GridBagConstraints();
        constraints0.gridx              = 0;
        constraints0.gridy              = 0;
        constraints0.weighty            = 1.0f;
        // gridheight 2 lets the image span both the title row and the content row.
        constraints0.gridheight         = 2;
        constraints0.anchor             = GridBagConstraints.FIRST_LINE_START;
        gb.setConstraints(_imagePanel, constraints0);
        this.add(_imagePanel);

        // Layout the page banner
        GridBagConstraints constraints3 = new GridBagConstraints();
        // REMAINDER closes the first row at the title, so the next component starts in the row
        // below.
        constraints3.gridwidth          = GridBagConstraints.REMAINDER;
        constraints3.weightx            = 1.0f;
        constraints3.fill               = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_titlePanel, constraints3);
        this.add(_titlePanel);

        // Layout the main page panel itself
        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.gridwidth          = GridBagConstraints.REMAINDER;
        constraints1.weightx            = 1.0f;
        constraints1.weighty            = 1.0f;
        constraints1.fill               = GridBagConstraints.BOTH;
        // Only the inner panel of the PaddedPanel is added to this page, never the outer panel.
        gb.setConstraints(_contentPanel, constraints1);
        // Get the page panel!
        JPanel contentPanel = getPageContent();
        contentPanel.setBackground(CONTENT_PANEL_BGCOLOR);
        _contentPanel.add(contentPanel);
        this.add(_contentPanel);
    }

    // Overriding
    
    /**
     * Overridable method, called when the Wizard first transitions to this page.
     */
    public void onEntry()
    {
    }
    /**
     * Overridable method that returns the page panel.
     * Is intended to be overridden by end-user of wizard.
     */
    public abstract JPanel getPageContent();
    /**
     * Overriddable method that returns the title text displayed at the top.
     */
    public abstract String getTitle();
    /**
     * Gets the image displayed in the upper left.
     */
    protected ImageIcon getImageIcon()
    {
        // The Class object is resolved on first use and cached. The image is always looked up with
        // EdgeWizardPage, never with the runtime subclass.
        Image image = SumoResource.loadImage(edgeWizardPageClass == null
                ? (edgeWizardPageClass = classForName("netapp.sumo.toolkit.gui.wizard.EdgeWizardPage"))
                : edgeWizardPageClass, "EdgeWizardPageDefaultImage.png");
        return new ImageIcon(image);
    }

    // Internal Constructor

    static Class edgeWizardPageClass;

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
