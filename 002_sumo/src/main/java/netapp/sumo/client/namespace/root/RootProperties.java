/*
 * Shows a two-tab properties dialog for one DFS root. General shows the name, domain and type, an
 * editable comment, the client cache timeout, and the root's links with add, modify and delete
 * buttons. Health shows status and last-check time and has a Check Now button. The constructor
 * runs a health check to fill the status text, and display() must be called to build the tabs and
 * show the dialog before saveSettings can read the fields. saveSettings copies the edited values
 * into the Root and saves them, rolling the Root back if the save fails. The links list mirrors
 * the RootNode's children and is rebuilt after an add or delete.
 */
package netapp.sumo.client.namespace.root;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.link.LinkOperations;
import netapp.sumo.client.namespace.link.LinkProperties;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.AMDButtonCallback;
import netapp.sumo.toolkit.gui.form.AMDButtonPanel;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.gui.form.field.SpinnerField;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

public class RootProperties
    extends TabbedOCADialog
    implements ListSelectionListener, ActionListener, AMDButtonCallback
{
    /**
     * Client cache timeout in seconds; the spinner is limited to MIN..MAX and DEFAULT is used when
     * the stored value is not an integer or is outside MIN..MAX.
     */
    public static final int DEFAULT_CLIENT_CACHE_SECONDS    =  300;
    public static final int MIN_CLIENT_CACHE_SECONDS        =    0;
    public static final int MAX_CLIENT_CACHE_SECONDS        = 6000;

    private Root _root;
    private RootNode _rootNode;
    
    /**
     * Replaced with a new model on each updateDefaultListModel call; its elements are the
     * RootNode's child nodes themselves.
     */
    DefaultListModel _listModel;
    JList _linksList;
    
    AMDButtonPanel _buttonPanel;
    
    private TextAreaField _commentField;
    private SpinnerField _clientCache;
    private JButton _checkNow;
    private JLabel status;
    private JLabel time;
    
    //For Apply
    private String _cache, _comment, _onLine;

    private static final String CLIENT_CACHE_TIMEOUT_ERROR  = "Client Cache Timeout is not valid";
    private static final String ROOT_HEALTH_CHECK_TITLE     = "Root Health Check";

    /**
     * Dialog size in pixels, applied in the constructor.
     */
    private static final int ROOT_PROPERTY_WIDTH            = 333;
    private static final int ROOT_PROPERTY_HEIGHT           = 470;

    /**
     * A pixel width, not a character count: it is compared with FontMetrics.stringWidth and passed
     * to LineBreakMeasurer.nextLayout.
     */
    private static final int MAX_ROOT_NAME_STR_LENGTH       = 250;

    private String statusText, timeText;

    public RootProperties(RootNode node, JFrame owner)
    {
        super(owner);
        _rootNode = node;
        _root = (Root)_rootNode.getObject();
        // Both texts start empty, so the Health labels have text even if the check fails; on
        // failure statusText becomes Unknown and timeText stays empty.
        statusText = new String();
        timeText   = new String();
        
        try 
        {
            // The check runs when the dialog is built, so the Health tab shows the state as of
            // opening until Check Now is pressed.
            _root.checkHealth(false);
            statusText = _root.getStatus();
            timeText = _root.getLastHealthCheckTime();
        }
        catch (NaException nae)
        {
            statusText = "Unknown";
        }
        
        setSize(ROOT_PROPERTY_WIDTH, ROOT_PROPERTY_HEIGHT);
    }

    protected String getDialogTitle()
    {
        return "Root Properties";
    }

    public void display()
    {
        // The tabs are built here, not in the constructor, so _commentField, _clientCache and the
        // list fields stay null until display runs.
        addTab("General", getGeneralTab());
        addTab("Health", getHealthTab());
        
        this.setTitle(_root.getName() + " Properties");
        setVisible(true);
    }

    public void saveSettings()
        throws ValidationException
    {
        try
        {
            // The prior values are captured before any setter runs, so a failed save can restore
            // exactly what the Root held before the edit, including its status.
            backupSettings();

            // The spinner's Integer is stored as text, so a value of 300 becomes "300".
            _root.setCacheTimeout(_clientCache.getValue().toString());
            _root.setComment(_commentField.getText());
            _root.saveSettings();
        }
        catch (NaException nae)
        {
            // The local Root state is rolled back before the error is rethrown as a
            // ValidationException carrying the root's full name and the NaException message.
            restoreSettings();

            throw new ValidationException(
                "Settings for DFS root '" + _root.getFullName() + "' " +
                       "could not be saved.\n" +
                nae.getMessage()
            );
        }
    }
    
    /**
     * Fills _cache, _comment and _onLine, which exist only to undo a failed saveSettings.
     */
    private void backupSettings()
    {
     _cache   = _root.getCacheTimeout();    
     _comment = _root.getComment();
     _onLine  = _root.getStatus();
    }
    
    private void restoreSettings()
    {
     _root.setCacheTimeout(_cache);
     _root.setComment(_comment);
     _root.setStatus(_onLine);
    }
    
    private JPanel getGeneralTab()
    {
        JPanel panel = new JPanel();
        // A default GridLayout has one cell, so the form panel fills the whole tab.
        panel.setLayout(new GridLayout());

        FormRowPanel frp = new FormRowPanel();
        frp.addFormRow(getNameRow());
        frp.addFormRow(getGeneralRow());
        frp.addFormRow(getLinksRow());

        frp.finish();
        panel.add(frp);

        return panel;
    }

    private JPanel getHealthTab()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout());

        FormRowPanel frp = new FormRowPanel();
        frp.addFormRow(getHealthRow());
        frp.addFormRow(getHealthLastCheckedRow());

        frp.finish();
        panel.add(frp);

        return panel;
    }
    
    private FormRow getNameRow()
    {
        FormRow formRow = new FormRow();
        formRow.setTitle("Namespace Root");
        
        JPanel first = new JPanel();
        first.setOpaque(false);
        first.setLayout(new BorderLayout());
        ImageIcon icon = IconFactory.getIcon(IconFactory.NAMESPACE_ROOT);
        first.add("West", new JLabel(icon));
        // Names wider than MAX_ROOT_NAME_STR_LENGTH pixels are shortened with a trailing ellipsis.
        first.add("East", new JLabel(getFormattedString(first, _root.getName())));
        
        formRow.addComponent(first);
        return formRow;
    }

    private FormRow getGeneralRow()
    {
        FormRow formRow = new FormRow();
        formRow.setTitle("General");

        formRow.addComponent(new LabelField("Domain",_root.getDomain()));
        formRow.addComponent(new LabelField("Type of Namespace", _root.getType()));

        _commentField = new TextAreaField("Comment", _root.getComment(), 2, 12);
        enableApplyOnChange(_commentField);
        formRow.addComponent(_commentField);
        
        int clientCache;
        
        try
        {
            // Falls back to DEFAULT_CLIENT_CACHE_SECONDS (300) when the stored text is not an
            // integer or is outside MIN..MAX.
            clientCache = Integer.parseInt(_root.getCacheTimeout());
        }
        catch (NumberFormatException nfe)
        {
            clientCache = DEFAULT_CLIENT_CACHE_SECONDS;    
        }
        
        // For example, a stored "9000" parses but exceeds 6000 and "abc" fails to parse; both
        // start the spinner at 300, while "0" is kept.
        if (clientCache < MIN_CLIENT_CACHE_SECONDS || clientCache > MAX_CLIENT_CACHE_SECONDS)
            clientCache = DEFAULT_CLIENT_CACHE_SECONDS;
        
        // The spinner steps by 1 second and cannot leave 0..6000.
        SpinnerNumberModel model = new SpinnerNumberModel(clientCache, MIN_CLIENT_CACHE_SECONDS, MAX_CLIENT_CACHE_SECONDS, 1);
        _clientCache = new SpinnerField("Client Cache Timeout(seconds)", model);
        enableApplyOnChange(_clientCache);
        formRow.addComponent(_clientCache);
                

        return formRow;
        
    }

    private FormRow getLinksRow()
    {
        
        // The list must exist before updateDefaultListModel runs, since that method sets the
        // list's model.
        _linksList = new JList();
        updateDefaultListModel(); 
        FormRow formRow = new FormRow();
        formRow.setTitle("Links");


        GridBagLayout gbBag = new GridBagLayout();
        GridBagConstraints gbCon = new GridBagConstraints();

        JPanel panel = new JPanel();
        panel.setLayout(gbBag);

        // The dialog itself listens, so selection changes switch the modify and delete buttons.
        _linksList.addListSelectionListener(this);
        _linksList.setVisibleRowCount(5);

        JScrollPane scrollPane = new JScrollPane(_linksList);

        // The scroll pane takes all spare space and ends its row, so the list grows with the
        // dialog.
        gbCon.weightx = 1.0;
        gbCon.weighty = 1.0;
        gbCon.fill = GridBagConstraints.BOTH;
        gbCon.gridwidth = GridBagConstraints.REMAINDER;

        gbBag.setConstraints(scrollPane, gbCon);
        panel.add(scrollPane);

        _buttonPanel = new AMDButtonPanel(this);
        _buttonPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());

        // Both buttons stay off until valueChanged sees a selection.
        _buttonPanel.setEnabledModify(false);
        _buttonPanel.setEnabledDelete(false);

        // The button panel sits below the list and stretches only horizontally; weighty 0 leaves
        // all vertical growth to the list.
        gbCon.weighty = 0.0;
        gbCon.gridwidth = GridBagConstraints.REMAINDER;
        gbCon.fill = GridBagConstraints.HORIZONTAL;
        gbCon.insets = new Insets(0, 0, 0, 0);

        gbBag.setConstraints(_buttonPanel, gbCon);
        panel.add(_buttonPanel);


        formRow.addComponent(panel);
        return formRow;
    }

    private FormRow getHealthRow()
    {
        FormRow formRow = new FormRow();
        formRow.setTitle("Link");

        JPanel first = new JPanel();
        first.setOpaque(false);
        first.setLayout(new BorderLayout());
        ImageIcon icon = IconFactory.getIcon(IconFactory.NAMESPACE_ROOT);
        first.add("West", new JLabel(icon));
        
        JLabel have = new JLabel(_root.getName());
        have.setHorizontalAlignment(JLabel.CENTER);
        first.add("East", have);
        
        formRow.addComponent(first);
        return formRow;
    }

    private FormRow getHealthLastCheckedRow()
    {
        FormRow formRow = new FormRow();
        formRow.setTitle("Health Last Checked");

        JPanel first = new JPanel();
        
        first.setOpaque(false);
        // A 2x3 grid: row one holds Health:, the status and an empty filler, and row two holds
        // Last Checked:, the time and Check Now.
        first.setLayout(new GridLayout(2,3));
        
        first.add(new JLabel("Health:"));
        
        status = new JLabel(statusText);
        first.add(status);
        
        // This empty filler pushes Check Now into the third column of the second row.
        first.add(new JLabel());
        
        JLabel lastchecked = new JLabel("Last Checked:");
        lastchecked.setBackground(this.getBackground());
        first.add(lastchecked);
        
        time = new JLabel(timeText);
        time.setBackground(this.getBackground());
        first.add(time);
        
        
        _checkNow = new JButton("Check Now");
        _checkNow.setOpaque(false);
        _checkNow.setPreferredSize(new Dimension(35,25));
        _checkNow.addActionListener(this);
        first.add(_checkNow);

        formRow.addComponent(first);

        return formRow;
    }
    
    /**
     * Copies the RootNode's children in order into a fresh model; setting a new model on a JList
     * clears its selection.
     */
    final void updateDefaultListModel()
    {
        _listModel = new DefaultListModel();
        
        for (int n = 0; n < _rootNode.getChildCount(); n++)
            _listModel.addElement(_rootNode.getChildAt(n));
        
        _linksList.setModel(_listModel);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Events still adjusting during a drag are ignored, and only the final selection is acted
        // on.
        if (e.getValueIsAdjusting())
            return;

        int index = _listModel.getSize();
        int[] selected = _linksList.getSelectedIndices();
        int len = selected.length;

        // An empty list or an empty selection turns both buttons off.
        if (index == 0 || len == 0)
        {
            _buttonPanel.setEnabledDelete(false);
            _buttonPanel.setEnabledModify(false);
            return;
        }

        // Modify needs exactly one selected link while delete accepts any number, so with three
        // links selected delete is on and modify is off.
        if (len == 1)
        {
                _buttonPanel.setEnabledModify(true);
        }
        else
        {
                _buttonPanel.setEnabledModify(false);
        }

        _buttonPanel.setEnabledDelete(true);
    }

    public void onDelete()
    {
        // The selected values are the LinkNode children put into the model, so they can be cast
        // and handed to LinkDeleteOp with this dialog as owner.
        Object[] fList = _linksList.getSelectedValues();
        List asyncList = new ArrayList();

        for (int n = 0; n < fList.length; n++)
        {
            asyncList.add((LinkNode) fList[n]);
        }

        AsyncOperation async;
        async = new LinkOperations.LinkDeleteOp(this, asyncList){
                    public void updateComponent()
                    {
                        super.updateComponent();
                        // The list is rebuilt from whatever children the RootNode has after the
                        // delete.
                        updateDefaultListModel();

                        int index = _listModel.getSize();
                        if (index == 0)
                        {
                            _buttonPanel.setEnabledDelete(false);
                            _buttonPanel.setEnabledModify(false);
                            return;
                        }

                        // Selects and scrolls to the last remaining link, e.g. index 3 when four
                        // remain; the selection event then turns the buttons back on through
                        // valueChanged.
                        _linksList.setSelectedIndex(index - 1);
                        _linksList.ensureIndexIsVisible(index - 1);
                    }
                };

        async.start();
    }


    public void onModify()
    {
        // Modify is enabled only for a single selection, so getSelectedValue names the one chosen
        // link.
        Link prop = ((LinkNode) (_linksList.getSelectedValue())).getObject();
        new LinkProperties(prop,null).display();
    }

    public void onAdd()
    {
        AsyncOperation async;

        // The node-bound constructor makes the wizard target this dialog's root whatever the tree
        // selection is, and the list is refreshed afterwards.
        async = new RootOperations.RootAddLinkOp(_rootNode){
                    public void updateComponent()
                    {
                            super.updateComponent();
                            updateDefaultListModel();
                    }
                };

        async.start();
    }
    
    public String getFormattedString(JComponent component, String text)
    {
        String formattedString = text;
        
        FontMetrics fm = component.getFontMetrics(component.getFont());
        int stringWidth = fm.stringWidth(formattedString);

        // For example, a name 300 pixels wide is cut to the characters that fit the first
        // 250-pixel line, then ... is appended.
        if (stringWidth > MAX_ROOT_NAME_STR_LENGTH)
        {
            // The break is measured on an AttributedString with no font attribute and an
            // identity-transform FontRenderContext, not with the component's metrics used above.
            FontRenderContext frc = new FontRenderContext(null, false, false);
            AttributedString aString = new AttributedString(formattedString);
            AttributedCharacterIterator aci = aString.getIterator();
            
            LineBreakMeasurer lineBreakMeasurer = new LineBreakMeasurer (aci, frc);

            // nextLayout gives the first line that fits the width, breaking at a word boundary
            // where one fits, and its character count becomes the cut point.
            TextLayout layout = lineBreakMeasurer.nextLayout(MAX_ROOT_NAME_STR_LENGTH);
            
            String subString = formattedString.substring(0, layout.getCharacterCount());
            
            formattedString = subString + "...";
        }
        
        return formattedString;
    }
    
    public void actionPerformed(ActionEvent ae)
    {
        // Only Check Now is handled; on success the status and time labels are updated in place
        // from the Root.
        if (ae.getSource() == _checkNow)
        {
            try 
            {
                _root.checkHealth(true);
                status.setText(_root.getStatus());
                time.setText(_root.getLastHealthCheckTime());
            }
            catch (NaException nae)
            {
                // The error dialog names the root and includes the NaException message.
                Dialog.showErrorDialog(null, ROOT_HEALTH_CHECK_TITLE, 
                                       new StringBuffer().append("There was an error in retrieving the health of the root `").
                                       append(_root.getName()).append("'.\n").append(nae.getMessage()).toString());
                statusText = "Unknown";
            }
        }
    }
}
