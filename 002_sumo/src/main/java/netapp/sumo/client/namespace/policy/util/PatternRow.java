/*
 * Defines the list row in which the user types share search patterns for a policy. It sets the
 * row's label, help text and visible list height. Unlike the domain and host rows, it does not
 * override onAdd with a chooser, so entries come in through the base list row's own add handling.
 */
package netapp.sumo.client.namespace.policy.util;

import java.util.Vector;

import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.AMDListRow;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Entry of search patterns for a policy</p>
 */

public class PatternRow extends AMDListRow {
    private static final String PATTERN_LABEL = "Patterns";
    private static final String PATTERN_DESC = "Enter the list of search patterns for share search.\nNewly discovered shares matching any of these patterns will be added automatically to the namespace.\nThe '*' symbol can be used as a wild card.";

    /**
     * Constructor for PatternRow
     */

     public PatternRow(Vector vector, ChangeListener l) {
         super("Pattern", vector, l);
         // Five visible rows here, where the domain and host rows use three.
         setListRows(5);
         setTitle(PATTERN_LABEL);
         setDescription(PATTERN_DESC);
     }
}
