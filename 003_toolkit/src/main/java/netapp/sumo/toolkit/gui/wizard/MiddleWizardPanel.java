package netapp.sumo.toolkit.gui.wizard;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.PaddedPanel;

/**
 * Panel holding all the components making up the middle (non-welcome and non-finishing) page of a wizard.
 * 
 * The middle wizard page consists of:
 * 
 *     + a title label
 *     + a title description label
 *     + a small icon image
 *     + a page content panel
 *     
 * The components are laid out as follows:
 * 
 *     __________________________
 *     |Title             |      |
 *     |Title description | icon |
 *     --------------------------
 *     |  Page content           |
 *     |                         |
 *     --------------------------
 */

class MiddleWizardPanel extends JPanel
{
    // Constants

    private static final Color  CONTENT_PANEL_BGCOLOR = Wizard.WIZARD_BEIGE;
    
    private static final Color  TITLE_PANEL_BGCOLOR = Color.WHITE;
    
    private static final Color  IMAGE_PANEL_BGCOLOR = Color.WHITE;
    
    /**
     * The title uses a 17-pixel side padding, 11 pixels less than the description and content.
     * This sets the bold title slightly to the left of the text beneath it.
     */
    private static final int SIDE_PADDING_TITLE = 17;
    
    private static final int SIDE_PADDING_CONTENT = 28;
    
    /**
     * Content gets 8 pixels above and below and 28 on each side, which matches the description
     * insets so their left edges line up.
     */
    private static final Insets CONTENT_INSETS = new Insets(8, SIDE_PADDING_CONTENT, 8, SIDE_PADDING_CONTENT);
    
    /**
     * The zero bottom inset keeps the description close under the title; only its own 7-pixel top
     * inset separates them.
     */
    private static final Insets TITLE_INSETS = new Insets(8, SIDE_PADDING_TITLE, 0, SIDE_PADDING_TITLE); //top, left, bottom, right
    
    private static final Insets TITLE_DESC_INSETS = new Insets(7, SIDE_PADDING_CONTENT, 14, SIDE_PADDING_CONTENT); //top, left, bottom, right


    // Members

    /**
     * Flag that indicates whether to add scrollpane on page content.
     * 
     */
    private boolean _isScrollable;

    /**
     * The title text for the panel.
     */
    private String _title;
    /**
     * The title description for the panel.
     */
    private String _titleDesc;

    /**
     * The page content.
     */
    private JPanel _content;
    

    /**
     * The panel for the image next to the title.
     */
    private JPanel _imagePanel;

    /**
     * The label In the image panel containing the image.
     */
    private JLabel _imageLabel;

    /**
     * The panel in the middle of the page, containing the page content.
     */
    private JPanel _contentPanel;
        
    /**
     * The panel for the title at the top.
     */
    private JPanel _titlePanel;

    /**
     * The label in the title panel
     */
    private JLabel _titleLabel;
   
    /**
     * The image icon used for the main graphic.
     */
    private ImageIcon _imageIcon;
    

    // Construction 
    
    /**
     * Main constructor.
     */
    
    public MiddleWizardPanel(String title, String titleDesc, JPanel content, ImageIcon imageIcon, boolean isScrollable)
    {
        // content must not be null, because layoutPanel() sets its background.
        _title = title;
        _titleDesc = titleDesc;
        _content = content;
        _imageIcon = imageIcon;
        _isScrollable = isScrollable;
        
        // layoutPanel() builds and adds every child here. Calling it again would add a second set
        // of components to this panel.
        layoutPanel();
    }

    /*
     * Panel-building methods.
     * These are all called from the constructor.
     */
    
    /**
     * Create the image panel next to the title.
     */

    private void createImagePanel()
    {
        // A 1x1 GridLayout makes the label fill the image panel.
        _imagePanel       = new JPanel(new GridLayout(1,1));
        _imagePanel.setBackground(IMAGE_PANEL_BGCOLOR);
               
        _imageLabel       = new JLabel();
        _imageLabel.setIcon(_imageIcon);
        // A 7-pixel border in the background color pads the icon without drawing a visible line.
        _imageLabel.setBorder(new LineBorder(IMAGE_PANEL_BGCOLOR,7));

        _imagePanel.add(_imageLabel);
    } 
       

    /**
     *  Create the panel in the middle of the page that holds the page content.
     */

    private void createPagePanel()
    {
        PaddedPanel pp = new PaddedPanel();
        _contentPanel = pp.getInnerPanel();
        
        _contentPanel.setBackground(CONTENT_PANEL_BGCOLOR);
        pp.setBackground(CONTENT_PANEL_BGCOLOR);
    }

    /**
     * Create the panel with the title text at the top.
     */

    private void createTitlePanel()
    {
        // Build the panel
        _titlePanel = new JPanel();
        _titleLabel = new JLabel();
        JLabel titleDescLabel = new JLabel();
        
        _titlePanel.setBackground(TITLE_PANEL_BGCOLOR);
        
        // Set layout of title panel to GridBagLayout
        GridBagLayout gbTitlePanel = new GridBagLayout();
        _titlePanel.setLayout(gbTitlePanel);
        
        // Title
        Font titleFont = LookAndFeel.getDefaultFont();
        // This is a bold version of the default font at the same size.
        Font newFont = new Font(titleFont.getName(), Font.BOLD, titleFont.getSize());
        _titleLabel.setFont(newFont);
        _titleLabel.setText(_title);
        _titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        
        // Layout the title
        GridBagConstraints constraintTitle = new GridBagConstraints();
        constraintTitle.insets         = TITLE_INSETS; //top, left, bottom, right
        constraintTitle.weightx            = 1.0f;
        // The title row takes all extra height, while the description (weight 0) stays at its
        // preferred height below it.
        constraintTitle.weighty            = 1.0f;
        constraintTitle.fill               = GridBagConstraints.HORIZONTAL;
        constraintTitle.gridwidth          = GridBagConstraints.REMAINDER;
        
        gbTitlePanel.setConstraints(_titleLabel, constraintTitle);
        _titlePanel.add(_titleLabel);
        
        // Title description
        titleDescLabel.setText(_titleDesc);
        titleDescLabel.setHorizontalAlignment(SwingConstants.LEFT);

        // Layout the desc
        GridBagConstraints constraintDesc = new GridBagConstraints();
        constraintDesc.insets         = TITLE_DESC_INSETS; //top, left, bottom, right
        // With zero weights, the description never grows and keeps its preferred size.
        constraintDesc.weightx            = 0.0f;
        constraintDesc.weighty            = 0.0f;
        constraintDesc.fill               = GridBagConstraints.HORIZONTAL;
        constraintDesc.gridwidth          = GridBagConstraints.REMAINDER;
        
        gbTitlePanel.setConstraints(titleDescLabel, constraintDesc);
        _titlePanel.add(titleDescLabel);
    
    
    }

    /**
     * The trick when configuring the panel via code is the GridBagConstraints.
     * This is depicted in the subelements.
     */

    public final void layoutPanel()
    {
        // Give this panel the default background
        this.setBackground(CONTENT_PANEL_BGCOLOR);
        
        createImagePanel();
        createTitlePanel();
        createPagePanel();

        // Set layout of the whole middle panel
        GridBagLayout gb = new GridBagLayout();
        this.setLayout(gb);

        // Layout the title panel
        GridBagConstraints gcTitlePanel = new GridBagConstraints();
        // Grid: row 0 holds the title panel and then the icon, row 1 holds the separator, and row
        // 2 holds the content.
        gcTitlePanel.gridx = 0;
        gcTitlePanel.gridy = 0;
        gcTitlePanel.anchor = GridBagConstraints.FIRST_LINE_START;
        gcTitlePanel.fill = GridBagConstraints.BOTH;
        // gridwidth 1 leaves column 1 free for the icon. weightx 1 gives all extra width to the
        // title panel, so the icon stays at the right edge.
        gcTitlePanel.gridwidth = 1;
        gcTitlePanel.weightx = 1.0f;
        
        gb.setConstraints(_titlePanel, gcTitlePanel);
        this.add(_titlePanel);
        
        // Layout the image panel
        GridBagConstraints constraints0 = new GridBagConstraints();
        // No gridx or gridy is set, so the icon goes next to the title panel in row 0. VERTICAL
        // fill matches the title's height, and without weight the icon keeps its width.
        constraints0.fill          = GridBagConstraints.VERTICAL;
        gb.setConstraints(_imagePanel, constraints0);
        this.add(_imagePanel);
        
        // Layout the separator below title bar.
        JSeparator separator1 = new JSeparator(JSeparator.HORIZONTAL);
        GridBagConstraints gcSeparator = new GridBagConstraints();
        gcSeparator.gridx = 0;
        // The explicit row 1 puts the separator below both the title and the icon. REMAINDER lets
        // it span both columns.
        gcSeparator.gridy = 1;
        gcSeparator.gridwidth = GridBagConstraints.REMAINDER;
        gcSeparator.fill               = GridBagConstraints.HORIZONTAL;
    
        gb.setConstraints(separator1, gcSeparator);
        this.add(separator1);
        
        // Layout the main page panel itself
        GridBagConstraints constraints1 = new GridBagConstraints();
        // Placed after the separator's REMAINDER row, the content lands in row 2. It is the only
        // component with vertical weight, so it takes all spare height.
        constraints1.gridwidth          = GridBagConstraints.REMAINDER;
        constraints1.weightx            = 1.0f;
        constraints1.weighty            = 1.0f;
        constraints1.fill               = GridBagConstraints.BOTH;
        constraints1.insets = CONTENT_INSETS;
       
        // These constraints apply to the inner panel of the PaddedPanel, which is the one added
        // below; the outer panel is never added.
        gb.setConstraints(_contentPanel, constraints1);
        
        // Give _content panel the same background
        _content.setBackground(CONTENT_PANEL_BGCOLOR);

        // If this page is intended to be scrollable
        if (_isScrollable)
        { 
            // The scroll pane wraps the caller's content, so its scroll bars appear only when the
            // content is larger than the space available.
            JScrollPane scrollPane = new JScrollPane(_content, 
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            
            // Remove the border from scrollpane
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
            
            // add scrollpane to the contentpanel
            _contentPanel.add(scrollPane);
        } 
        else 
        {
            _contentPanel.add(_content);
        }
        this.add(_contentPanel);
    }
    

}
