package netapp.sumo.toolkit.gui.form;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** A specialized JPanel that is like a grid layout, but uses FormLayout to give
	very specific xywh layouts. The gridpanel can keep a track of a cursor position
	and automatically update it for you. As components are added they are stored in
	a list. This list is used to lay the components out, once finalized. Finalization
	is done lazily, when the preferred size is computed (getPreferredSize()).
*/
public class GridPanel extends JPanel {

	/**
	 * The cursor is 1-based, as FormLayout cells are.
	 */
	private int _curX;
	private int _curY;
	private int _columnCount;
	private ArrayList _components;
	private ArrayList _cellConstraints;
	private String _colSpecs;
	private String _rowSpecs;
	private boolean _isLayedOut;
	private boolean _isGridSpacing;

	public GridPanel() {
		this("fill:pref:grow");
	}

	public GridPanel(String colSpecs) {
		this(colSpecs, "");
	}

	public GridPanel(String colSpecs, String rowSpecs) {
		_colSpecs = colSpecs;
		_rowSpecs = rowSpecs;
		_curX = 1;
		_curY = 1;
		_isLayedOut = false;
		_isGridSpacing = false;
		_components = new ArrayList();
		_cellConstraints = new ArrayList();
		// The column count comes from colSpecs and limits how far the cursor moves before
		// wrapping.
		_columnCount = new FormLayout(colSpecs, rowSpecs).getColumnCount();
	}

	/** This panel can be layed out in two modes: Regular grid mode or grid
		spacing mode. Grid spacing has space between grid components. In grid
		spacing mode, all components and constraints are positioned using 1/2
		of the coordinates specified and interspersed with ",6dlu" glue components.
	*/
	public void setGridSpacing(boolean b) {
		// Each call halves the count again, so call this once, before adding. For example,
		// "p,6dlu,p,6dlu,p" has 5 columns and becomes 3 logical ones.
		_isGridSpacing = b;
		// cut the number of columns in half
		int c = _columnCount % 2;
		_columnCount = (_columnCount / 2) + c;
	}
	
	public void moveRight(int cols) {
		// Only moves the cursor. Wrapping to the next row happens in updateCursor, on the next
		// add.
		_curX += cols;
	}

	public void add(JComponent c) {
		add(c, 1, 1, null);
	}

	public void add(JComponent c, String align) {
		add(c, 1, 1, align);
	}

	/** @param width number of columns to span
		@param height number of rows to span
		@param align the CellConstraints xywh alignment spec. Null for default.
	*/
	public void add(JComponent c, int width, int height, String align) {
		
		// Coordinates are logical. In grid spacing mode, finishLayout remaps them.
		CellConstraints cc = new CellConstraints();
		if (align != null) {
			cc = cc.xywh(_curX, _curY, width, height, align);
		} else {
			cc = cc.xywh(_curX, _curY, width, height);
		}

		_components.add(c);
		_cellConstraints.add(cc);

		updateCursor(width);
	}

	/** Adds the component at the bottom of the grid, spanning all of the columns.
	*/
	public void addRow(JComponent c) {
		addRow(c, null);
	}

	/** Adds the component at the bottom of the grid, spanning all of the columns.
		This version allows for specifying a separator alignment. See
		CellConstraints.xywh(x,y,wid,heh, alignment) for details.
	*/
	public void addRow(JComponent c, String align) {
		// Starts a fresh row unless the cursor is already at column 1. The component then spans to
		// the last column.
		if (_curX != 1) {
			_curX = 1;
			_curY++;
		}
		int w = _columnCount - _curX+1;
		add(c, w, 1, align);
	}

	public void updateCursor(final int width) {
		_curX += width;

		// Wraps past the last column. With 3 columns, adding width 1 at x=3 gives x=4, which wraps
		// to column 1 of the next row.
		if (_curX > _columnCount) {
			_curY++;
			_curX = 1;
		}
	}

	/** Inserts an item at the top of the grid. If a different type of insert
		is needed, it can be built upon this implementation.
		@param align see xywh(1,1, columnCount, 1, alignment)
	*/
	protected void insertStartingRow(JComponent c, String align) {
		// the align spec is used to align the separator and the title
		CellConstraints cc =
				new CellConstraints().xywh(1,1,_columnCount,1,align);

		// add to beginning of component and constraint lists.
		_components.add(0, c);
		// The existing constraints are shifted in place, one row down.
		_cellConstraints.add(0, cc);

		// shift all rows down
		for (int i=1; i<_cellConstraints.size(); i++) {
			CellConstraints newCC = (CellConstraints) _cellConstraints.get(i);
			newCC.gridY++;
		}
		_curY++;
	}

	/** Override getPreferredSize to finish layout and then call the superclass
	*/
	public Dimension getPreferredSize() {
		// The layout is built on the first preferred-size query. Components added after that point
		// are never placed.
		finishLayout();
		return super.getPreferredSize();
	}

	private void finishLayout() {
		if (!_isLayedOut) {
			String rspec = _rowSpecs;

			// Without row specs, one pref row is generated per cursor row. In spacing mode, 6dlu
			// gap rows are added between them. For example, _curY 3 gives
			// "pref,6dlu,pref,6dlu,pref"; without spacing it gives "pref,pref,pref".
			if (_rowSpecs == "") {
				// setup the default rowSpec if none given
				StringBuffer rowSpecs = new StringBuffer();
				for (int i=0; i<_curY; i++) {
					if (i>0 && _isGridSpacing) {
						rowSpecs.append(",6dlu");
					}
					if (rowSpecs.length() > 0) {
						rowSpecs.append(",");
					}
					rowSpecs.append("pref");

				}
				rspec = rowSpecs.toString();
			}

			FormLayout layout = new FormLayout(_colSpecs, rspec);
			setLayout(layout);

			// in grid spacing mode, map the coordinates onto the spaced grid
			for (int i=0; i<_components.size(); i++) {
				JComponent c = (JComponent) _components.get(i);
				CellConstraints cc = (CellConstraints) _cellConstraints.get(i);
				// Maps n to 2n-1 for n > 1, so 1→1, 2→3 and 3→5, and a width of 2 becomes 3 to
				// cover the gap. The constraints are changed in place, which works only because
				// this runs once.
				if (_isGridSpacing) {
					cc.gridX = getGridSpacingCoord(cc.gridX);
					cc.gridY = getGridSpacingCoord(cc.gridY);
					cc.gridWidth = getGridSpacingCoord(cc.gridWidth);
					cc.gridHeight = getGridSpacingCoord(cc.gridHeight);
				}
				this.add(c, cc);
			}
			_isLayedOut = true;
		}
	}

	private int getGridSpacingCoord(int coord) {
		if (coord > 1) {
			coord = coord*2 - 1;
		}
		return coord;
	}
}
