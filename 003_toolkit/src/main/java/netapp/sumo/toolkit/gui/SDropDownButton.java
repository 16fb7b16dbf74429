package netapp.sumo.toolkit.gui;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 *  A drop down button. This component consists of a label and a drop-down arrow.
 *
 *  A single mouse click on the button opens a popup menu
 *  containing the drop component. The client can respond to selection event in its way.
 */
public class SDropDownButton extends SPanel {
    private JLabel _label;
    private JLabel _dropDownArrow;
    private TableLayout _tableLayout;
    /**
     * True only while _dropComponentController is registered on the drop component. The
     * displayable callbacks check it, so the controller is never added or removed twice.
     */
    private boolean _isDropControllerAdded;
    private SComponent _dropComponent;
    private DropComponentController _dropComponentController;
    private boolean _isDropDownEnabled;

    /**
     * Creates a <code>SDropDownButton</code> with the drop component.
     * The drop component contains a drop-down list and other controllers.
     * @param dropComponent the view
     */
    public SDropDownButton(SComponent dropComponent) {
        initialize(dropComponent);
    }

    /**
     * Creates a <code>SDropDownButton</code> with the drop component and
     * an icon.
     * The drop component contains a drop-down list and other controllers.
     * The horizontal position of the icon has dependency on the horizontal align of the button.
     *
     * @param dropComponent the view
     * @param icon the icon present in the button
     * @param horizontalAlign the horizontal alignment of the label
     */
    public SDropDownButton(SComponent dropComponent, Icon icon, int horizontalAlign) {
        initialize (dropComponent);

        //change the properties of the label.
        _label.setHorizontalAlignment(horizontalAlign);
        _label.setIcon(icon);
    }

    /**
     * Shared by both constructors. It must create _label before the icon constructor sets its
     * alignment and icon.
     */
    private void initialize(SComponent dropComponent) {
        setOpaque(false);

        _dropComponent = dropComponent;

        //use itself as the view component, wrapping the label and arrow.
        setViewComponent(this);

        //init the border.
        setBorder(BorderFactory.createEmptyBorder(1,1,1,1));

        //create label
        _label = new JLabel();
        _label.setOpaque(false);

        //create drop down arrow
        _dropDownArrow = new JLabel(IconFactory.getIcon(IconFactory.WHITE_DROP_DOWN_ARROW));
        // The arrow starts hidden and the flag false. The call at the end of initialize then sees
        // a real change and lays out the arrow column; if it saw no change, its early return would
        // skip that step.
        _dropDownArrow.setVisible(false);
        _isDropDownEnabled = false;

        //create the layout;
        double[][] layoutInfo = new double[][]{{TableLayout.PREFERRED, 0}, {TableLayout.PREFERRED}};
        _tableLayout = new TableLayout(layoutInfo);
        setLayout(_tableLayout);
        add(_label, "0,0");
        add(_dropDownArrow, "1,0");

        //add a listener for the popup
        LocalMouseListener mouseListener = new LocalMouseListener();
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);

        //add button controller
        addController(new ButtonController());

        //add drop component controller
        _isDropControllerAdded = false;
        _dropComponentController = new DropComponentController();
        // The drop-down is offered only while the drop component is not already showing.
        // DropComponentController keeps this in step afterwards.
        setDropDownEnabled(!_dropComponent.isShowing());
    }

    /**
     * Sets the text of this label
     *
     * @param text the text to be displayed by this label
     */
    public void setText(String text) {
        _label.setText(text);
    }

    /**
     * Sets the font of this label.
     * @param font the font of the label
     */
    public void setFont(Font font) {
        if (_label == null) {
            return; //called during construction
        }
        _label.setFont(font);
    }

    /**
     * Sets the foreground color of this label.
     * @param color the color to be used
     */
    public void setForeground(Color color) {
        if (_label == null) return; //called during construction
        _label.setForeground(color);
    }

    private boolean isDropDownEnabled() {
        return _isDropDownEnabled;
    }

    /**
     * Enables or disables the drop-down arrow.
     * @param enableDropDown true enables the arrow
     */
    public void setDropDownEnabled(boolean enableDropDown) {
        // Returns early when nothing changes, so the layout is rebuilt only on real transitions.
        if (enableDropDown == _isDropDownEnabled) {
            return;
        }

        _isDropDownEnabled = enableDropDown;
        double[] info = new double[2];

        //change the layout info
        info[0] = TableLayout.PREFERRED;
        if (_isDropDownEnabled) {
            info[1] = TableLayout.PREFERRED;
        }
        else {
            info[1] = 0;
        }
        // The new column widths are applied before the arrow's visibility changes.
        _tableLayout.setColumn(info);
        _tableLayout.layoutContainer(this);
        _dropDownArrow.setVisible(enableDropDown);
        validate();
        repaint();
    }

    private class LocalMouseListener implements MouseListener, MouseMotionListener {
        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseClicked(MouseEvent e) {
            // Clicks are ignored while the drop component is shown outside this button's popup.
            if (!isDropDownEnabled()) {
                return;
            }
            //create and add the popup menu listener
            LocalPopupMenuListener popupMenuListener = new LocalPopupMenuListener();

            //create the popup menu
            JPopupMenu menu = new JPopupMenu();
            menu.add(_dropComponent);
            menu.addPopupMenuListener(popupMenuListener);
            // The popup opens left-aligned directly under the button, at y = button height.
            menu.show(SDropDownButton.this, 0, getHeight());
        }

        public void mouseEntered(MouseEvent e) {
            if (!isDropDownEnabled()) {
                return;
            }

            // Both borders are 1 pixel thick, so hovering does not change the button's size.
            setBorder(BorderFactory.createLineBorder(Color.white));
        }

        public void mouseExited(MouseEvent e) {
            // Restored even while disabled, so a hover border set before disabling is cleared.
            setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        }

        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
        }
    }

    private class LocalPopupMenuListener implements PopupMenuListener {
        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // Emptying the popup detaches the drop component, so it can be added to the next popup
            // or shown elsewhere.
            JPopupMenu popupMenu = (JPopupMenu) e.getSource();
            popupMenu.removeAll();
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }
    }

    /**
     * Keeps the drop component controller registered only while this button is displayable.
     */
    private class ButtonController extends Controller {
        /**
         * Called when the component that the controller is attached to is
         * removed from its operational hierarchy.
         *
         * @param obj the component being removed
         */
        public void onNotDisplayable(JComponent obj) {
            if (_isDropControllerAdded) {
                _dropComponent.removeController(_dropComponentController);
                _isDropControllerAdded = false;
            }
        }

        /**
         * Called when the component that this controller is attached to is
         * added to an operational hierarchy
         *
         * @param obj the component being added to a container
         */
        public void onDisplayable(JComponent obj) {
            if (!_isDropControllerAdded ) {
                _dropComponent.addController(_dropComponentController);
                _isDropControllerAdded = true;
            }
        }
    }

    /**
     * Disables the drop-down while the drop component is shown anywhere other than this button's
     * popup. Enables it again once the component is hidden.
     */
    private class DropComponentController extends Controller {
        /**
         * Called after the component this controller is attached to is made visible.
         * @param obj the component being shown
         */
        public void onShown(JComponent obj) {
            // Being shown inside a popup is this button's own doing and must not disable it.
            if (_dropComponent.getParent() instanceof JPopupMenu) {
                return;
            }

            setDropDownEnabled(false);
        }

        /**
         * Called just before the component this controller is attached to is made invisible.
         * @param obj the component being hidden
         */
        public void onHidden(JComponent obj) {
            Component parent = _dropComponent.getParent();
            // If the drop component hid itself inside the popup, the popup is closed and the
            // component is made visible again. It then appears the next time it is added.
            if ((parent instanceof JPopupMenu) && !_dropComponent.isVisible()) {
                parent.setVisible(false);
                _dropComponent.setVisible(true);
            }

            setDropDownEnabled(true);
        }
    }
}
