package netapp.sumo.toolkit.gui.node;

import javax.swing.JComponent;

/**
 * ReportNode adds a report interface to the PresentationNode interface such
 * that the class can be used to provide a report.
 * <p>
 * The toString() method of this node type returns the name (label) of the
 * node.
 */
public class ReportNode extends PresentationNode {

    /**
     * Constructor creates a ReportNode object.
     */
    public ReportNode() {
        super();
    }

    /**
     * Constructor creates a ReportNode object with the specified name.
     * 
     * @param name The name of the node.
     */
    public ReportNode(String name) {
        super( name );
    }

    /**
     * Subclasses are expected to override this method and provide an
     * appropriate panel (JComponent).
     * 
     * @return The panel representing the report.
     */
    public JComponent getReport() {
	// The default returns null, so code that displays reports must handle a node that provides
	// none.
	return null;
    }

}
