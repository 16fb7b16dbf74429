/*
 * Builds a display row for one file from an NaElement, reading name, owner, path, size and three
 * timestamps from named child strings. Each number is kept twice, as a long for sorting and as
 * text for display, and the column classes read one or the other. Null or non-numeric input does
 * not throw; the setters fall back to 0 and empty text.
 */
package netapp.sumo.client.namespace.srm.file;

import java.util.Date;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.util.Unit;

public class FilePropertiesNode
extends PresentationNode
{
	String _name;
	String _owner;
	String _path;
	long _accessTimeL;
	String _accessTime;
	long _creationTimeL;
	String _creationTime;
	long _modificationTimeL;
	String _modificationTime;
	/**
	 * _sizeL holds the byte count, and _size holds its decimal text, which getRawSize returns.
	 */
	private long _sizeL;
	private String _size;

	public static final String EMPTY_STRING  = "";

	public FilePropertiesNode(NaElement elem) {
		setName(elem.childGetString("file-name"));
		setOwner(elem.childGetString("file-owner"));
		setFilePath(elem.childGetString("file-path"));
		setSize(elem.childGetString("file-size"));
		setAccessTime(elem.childGetString("file-access-time"));
		setCreationTime(elem.childGetString("file-creation-time"));
		setModificationTime(elem.childGetString("file-modification-time"));  
	}


	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return (_name);
	}

	public void setOwner(String owner) {
		_owner = owner;
	}

	public String getOwner() {
		return (_owner);
	}

	public void setFilePath(String path) {
		_path = path;
	}

	public String getFilePath() {
		return (_path);
	}

	// times arrive in seconds; Date expects milliseconds
	public void setAccessTime(String time) {
		try {
			_accessTimeL = Long.parseLong(time);
			// The Date text is rendered by Date.toString in the JVM's default time zone.
			_accessTime = new Date(_accessTimeL*1000).toString();
		} catch (NullPointerException|NumberFormatException e) {
			// Both fields are reset together so the display and sort values agree: an absent or
			// bad time shows blank and sorts as 0.
			_accessTime = EMPTY_STRING;
			_accessTimeL = 0L;
		}
	}

	public String getAccessTime() {
		return (_accessTime);
	}

	public long getAccessTimeL() {
		return (_accessTimeL);
	}

	public void setCreationTime(String time) {
		try {
			_creationTimeL = Long.parseLong(time);
			_creationTime = new Date(_creationTimeL*1000).toString();
		} catch (NullPointerException|NumberFormatException e) {
			_creationTime = EMPTY_STRING;
			_creationTimeL = 0L;
		}
	}

	public String getCreationTime() {
		return (_creationTime);
	}

	public long getCreationTimeL() {
		return (_creationTimeL);
	}

	public void setModificationTime(String time) {
		try {
			_modificationTimeL = Long.parseLong(time);
			_modificationTime = new Date(_modificationTimeL * 1000).toString();
		} catch (NullPointerException|NumberFormatException e) {
			_modificationTime = EMPTY_STRING;
			_modificationTimeL = 0L;
		}
	}

	public String getModificationTime() {
		return (_modificationTime);
	}

	public long getModificationTimeL() {
		return (_modificationTimeL);
	}

	public String getSize() {
		return (getSize(false));
	}

	public String getSize(boolean raw) {
		// A zero size shows blank, so a truly empty file looks the same as a size that failed to
		// parse.
		if (_sizeL == 0L) {
			return (EMPTY_STRING);
		}
		Unit usedBytes =  new Unit(_sizeL, "B");
		if (raw) {
			// Raw mode clears the units and turns off the separator before the shared magnitude
			// and fraction settings are applied.
			usedBytes.setUnits(null);
			usedBytes.setUseSeparator(false);
		}
		usedBytes.setMagnitude(0);
		usedBytes.setShowFraction(true);
		return (usedBytes.toString());
	}

	public String getRawSize() {
		return(_size);
	}

	public void setSize(String size) {
		try {
			_sizeL=Long.parseLong(size);
			// Re-renders the parsed value, so "0042" is stored as "42" and getRawSize returns the
			// normalized digits.
			_size = Long.toString(_sizeL);
		} catch (NullPointerException | NumberFormatException e) {
			_size = EMPTY_STRING;
			_sizeL = 0L;
		}
	}

	public long getSizeL() {
		return (_sizeL);
	}
}
