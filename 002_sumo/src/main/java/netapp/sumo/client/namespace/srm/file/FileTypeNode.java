/*
 * Builds a display row for one file type from an NaElement, keeping the count and bytes used both
 * as numbers for sorting and as text, with parse failures falling back to 0 and empty text.
 */
package netapp.sumo.client.namespace.srm.file;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.util.Unit;

public class FileTypeNode
extends PresentationNode
{
	String _type;
	private int _countI;
	private String _count;
	private long _usedL;
	private String _used;

	public static final String EMPTY_STRING  = "";

	public FileTypeNode(NaElement elem) {
		setType(elem.childGetString("file-type"));
		setCount(elem.childGetString("file-count"));
		setUsedBytes(elem.childGetString("bytes-used"));
		// The node name is taken from the type just stored, so setType must run before this call.
		setName(getType());
	}

	public void setType(String name) {
		_type = name;
	}

	public String getType() {
		return _type;
	}

	public void setCount(String count) {
		try {
			// Unlike setUsedBytes, the text keeps the input as given, e.g. "007" stays "007" while
			// the int becomes 7.
			_count = count;
			_countI = Integer.parseInt(count);
		} catch (NullPointerException | NumberFormatException e) {
			_count = EMPTY_STRING;			
			_countI = 0;
		}
	}

	public String getCount() {
		return (_count);
	}

	public int getCountI(){
		return (_countI);
	}

	public String getUsedBytes() {
		return (getUsedBytes(false));
	}

	public String getUsedBytes(boolean raw) {
		// Zero bytes, including a count that failed to parse, shows as blank text.
		if (_usedL == 0L) {
			return (EMPTY_STRING);
		}
		Unit usedBytes =  new Unit(_usedL, "B");
		if (raw) {
			usedBytes.setUnits(null);
			usedBytes.setUseSeparator(false);
		}
		usedBytes.setMagnitude(0);
		usedBytes.setShowFraction(true);
		return (usedBytes.toString());
	}

	public String getRawUsedBytes() {
		return(_used);
	}

	public void setUsedBytes(String used) {
		try {
			_usedL=Long.parseLong(used);
			_used = Long.toString(_usedL);
		} catch (NullPointerException | NumberFormatException e) {
			_used = EMPTY_STRING;			
			_usedL = 0L;
		}
	}

	public long getUsedBytesL() {
		return (_usedL);
	}
}
