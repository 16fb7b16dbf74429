/*
 * A GridPanel built with the column spec "fill:pref:grow" and the toolkit's property background
 * colour.
 */
package netapp.sumo.sample.propedit;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.GridPanel;

public class FormPanel extends GridPanel {
    public FormPanel() { 
        super( "fill:pref:grow" );
        setBackground( LookAndFeel.getPropertyBackgroundColor());
    }
}
