package netapp.sumo.client.perf;

import ilog.views.chart.IlvDataInterval;
import ilog.views.chart.IlvDoublePoints;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

/**
 * The PerfViewFile class handles the creation and maintenance of the binary file used to persist
 * performance view data. The general file initialization is performed by the initialize() method.
 * Points are added to the file on a per-tile basis by get/set performance data methods. A tile is
 * a fixed-length subset of the total samples for all collected metrics. The sample range for a
 * tile is the sampling rate multiplied by the number of points per tile.
 * 
 * The file format is:
 * 
 *   file ID, version and position of the body
 *   tiles of points...
 *   body (view, ranges and tile index)
 *   
 * @see netapp.sumo.client.perf.Converter
 */
public class PerfViewFile
{
	/**
	 * Returns whether the converter recognised the text file as NPV format; the binary file is
	 * written during parse().
	 */
	public static boolean convertToBinary(File txtFile, File binFile) throws Exception, IOException, NaException
	{
		boolean isNPVFormat = false;
		Converter converter = new Converter(txtFile, binFile);
			converter.parse();				
			isNPVFormat = converter.isNPVFormat();
		return isNPVFormat;
	}

	private final long FILE_ID = 6126165L;
	private final long FILE_VERSION = 2L;
	
	private File                 _file;
	private View                 _view;
	private int                  _pointsPerTile;
	private IlvDataInterval      _xRange;
	private long                 _sampleRate;
	private long                 _sampleBuffer;
	private int                  _numLines;
	private int                  _pointByteSize;
	private int                  _lineByteSize;
	private int                  _tileByteSize;
	private long                 _tileRange;
	private long                 _eofPos;
	private Vector               _tiles;
	private int[]                _lineNumToChartNum;
	private IlvDataInterval      _emptyRange = new IlvDataInterval();
	private IlvDataInterval[]    _yRanges;
	private RandomAccessFile     _raFile;
	private boolean              _deleteOnClose;
	
	public PerfViewFile()
	{
	}
	
	public PerfViewFile(File file, View view, int pointsPerTile, double xMin, double xMax, long sampleRate, 
		long sampleBuffer) throws IOException
	{
		initialize(file, view, pointsPerTile, xMin, xMax, sampleRate, sampleBuffer);
	}
	
	public PerfViewFile(File file, int chartCount, int lineCount, int pointsPerTile, double xMin, double xMax, 
		long sampleRate, long sampleBuffer) throws IOException
	{
		initialize(file, chartCount, lineCount, pointsPerTile, xMin, xMax, sampleRate, sampleBuffer);
	}
	
	public PerfViewFile(File file) throws IOException
	{
		readHeader(file);
	}
	
	public void setView(View view)
	{
		_view = view;
	}
	
	public View getView()
	{
		return _view;
	}
	
	public long getSampleRate()
	{
		return _sampleRate;
	}
	
	public void setSampleRate(long sampleRate)
	{
		_sampleRate = sampleRate;
	}
	
	public long getSampleBuffer()
	{
		return _sampleBuffer;
	}
	
	public void setSampleBuffer(long sampleBuffer)
	{
		_sampleBuffer = sampleBuffer;
	}	
	
	public void initialize(File file, View view, int pointsPerTile, double xMin, double xMax, long sampleRate, 
		long sampleBuffer) throws IOException
	{
		int                    chartNum;
		int                    lineNum;
		TreeSet                charts;
		Enumeration            lines;
		
		// Initialize from a view and some context
		initialize(file, view.getNumCharts(), view.getNumLines(), pointsPerTile, xMin, xMax, sampleRate, sampleBuffer);
		
		// Set the view
		_view = view;
		
		// Build the chart/line lookup table
		_lineNumToChartNum = new int[_numLines];
		// Line numbers run across all charts in the TreeSet's iteration order, the same order
		// writeView() stores lines, so a line number selects both its chart and its slot inside
		// every tile.
		charts = _view.getCharts();
		chartNum = -1;
		lineNum = -1;
		
		for (Iterator i = charts.iterator(); i.hasNext();)
		{
			Chart chart = (Chart) i.next();
			
			++chartNum;
			lines = chart.getLines().elements();
		
			while (lines.hasMoreElements())
			{
				lines.nextElement();
				++lineNum;
				_lineNumToChartNum[lineNum] = chartNum;
			}
		}
	}

	// Create the file	
	public void initialize(File file, int chartCount, int lineCount, int pointsPerTile, double xMin, double xMax, 
		long sampleRate, long sampleBuffer) throws IOException
	{
		_file = file;
		_pointsPerTile = pointsPerTile;
		_xRange = new IlvDataInterval(xMin, xMax);
		_sampleRate = sampleRate;
		_sampleBuffer = sampleBuffer;
		_numLines = lineCount;
		// Each point is two doubles (x, y), 16 bytes.
		_pointByteSize = 16;
		// A tile holds one fixed slot per line, each with room for _pointsPerTile points. For
		// example, 100 points per tile and 3 lines give 1600-byte line slots and 4800-byte tiles.
		_lineByteSize = _pointsPerTile * _pointByteSize;
		_tileByteSize = _lineByteSize * _numLines;
		_tileRange = _sampleRate * _pointsPerTile;
		_tiles = new Vector();
		_raFile = new RandomAccessFile(file, "rw");
		// 24 bytes covers the ID, version and body-position longs written by writeHeader().
		_eofPos = 24; // Just past the three-long file header
	
		// Initialize the Y ranges		
		_yRanges = new IlvDataInterval[chartCount];
				
		for (int i=0; i < chartCount; i++)
		{
			_yRanges[i] = new IlvDataInterval();			
			_yRanges[i].min = 0;
			_yRanges[i].max = 0;
		}
		
		// Covers setDeleteOnClose() being called before any file is known.
		if (_deleteOnClose)
			_file.deleteOnExit();
	}
	
	public void close() throws IOException
	{
		// The body goes after the last tile slot and is rewritten on each call, so tiles appended
		// later may overwrite the previous body.
		writeHeader();
		_raFile.close();
		
		if (_deleteOnClose)
			_file.delete();
	}

	/**
	 * Set whether or not this particular file instance should be deleted after it's closed.
	 * 
	 * @param deleteOnClose	True if the underlying file should be deleted when close() is called.
	 */
	public void setDeleteOnClose(boolean deleteOnClose)
	{
		_deleteOnClose = deleteOnClose;
		if (_file != null && deleteOnClose)
			_file.deleteOnExit();	// Otherwise, handled in initialize().
	}

	// Range access is synchronized with #setPoints().
	public synchronized IlvDataInterval getXRange()
	{
		return _xRange == null ? _emptyRange : _xRange;
	}
	
	public synchronized IlvDataInterval getYRange(int chartNum)
	{
		return _yRanges == null ? _emptyRange : _yRanges[chartNum];
	}
	
	/**
	 * Needs the lookup table, which only the View-based initialize() builds.
	 */
	public void setPoints(int lineNum, IlvDoublePoints newPts) throws IOException
	{
		setPoints(_lineNumToChartNum[lineNum], lineNum, newPts);
	}
	
	/**
	 * Points must be in ascending x order. Each pass fills one tile and resumes at the first point
	 * past that tile's upper bound.
	 */
	public synchronized void setPoints(int chartNum, int lineNum, IlvDoublePoints newPts) throws IOException
	{
		int ptNum   = 0;
		int newSize = newPts.size();
		
		if (newSize == 0)
			return;
		
		// Add the new values
		do
		{
			// Get the tile for the point
			Tile tile = getTile(newPts.getX(ptNum), true);
			
			if (tile == null)
			{
				++ptNum;
				continue;
			}
			
			// Write the series values for the tile.
			ptNum = tile.setPoints(chartNum, lineNum, newPts, ptNum);
		}
		while (ptNum < newSize);
	}
	
	public synchronized IlvDoublePoints getPointsForTile(int lineNum, double xVal) throws IOException
	{
		Tile tile = getTile(xVal, false);
		return tile == null ? null : tile.getPoints(lineNum);
	}
	
	public synchronized IlvDataInterval getQueryInterval(double xVal) throws IOException
	{
		IlvDataInterval interval = null;
		Tile            tile     = getTile(xVal, false);
		
		return tile == null ? null : tile.getQueryInterval();
	}
	
	public synchronized void setQueryInterval(double xVal, IlvDataInterval interval) throws IOException
	{
		IlvDataInterval ival = null;
		Tile            tile = getTile(xVal, false);
		
		if (tile == null)
			return;
			
		tile.setQueryInterval(interval);
	}
	
	public synchronized IlvDoublePoints getPoints(int lineNum) throws IOException
	{
		IlvDoublePoints points  = new IlvDoublePoints();
		
		// Tiles are kept with descending xMin, so walking from the end returns points in ascending
		// x.
		for (int i = _tiles.size(); i > 0; i--)
			points.add(((Tile)(_tiles.elementAt(i - 1))).getPoints(lineNum));
		
		return points;
	}
	
	/**
	 * Maps xVal to the tile starting at a whole multiple of _tileRange above _xRange.min. For
	 * example, min 1000, rate 60 and 100 points per tile give a range of 6000, so xVal 13500 falls
	 * in the tile 13000..18999. Returns null below the minimum, or when the tile is missing and
	 * add is false.
	 */
	private Tile getTile(double xVal, boolean add)
	{
		Tile tile;
		
		// Check range
		if (xVal < _xRange.min)
		{
			SumoLog.logError("Tile.getTile(): Request for tile is less than minimum range: " + _xRange.min + ", requested = " + xVal);
			return null;
		}
					
		// Find the tile
		double xMin = (((long) xVal - (long) _xRange.min) / _tileRange) * _tileRange + _xRange.min;
		int size = _tiles.size();
		
		int i;
		// When the loop exits, i is the position that keeps the list in descending order.
		for (i=0; i < size; i++)
		{
			tile = (Tile)(_tiles.elementAt(i));
		
			if (xMin == tile.getXMin())
				return tile;
			else if (xMin > tile.getXMin())
				break;		
		}
		
		if (add)
		{				
			// Determine whether or not a tile has to be recycled from the buffer
			double xBufferedMin = _xRange.max - _sampleBuffer;
			int j;
			long filePos = 0;
			
			// Scans from the oldest tile for one lying wholly before the buffered window and
			// reuses its file slot. At most one tile is recycled per call.
			for (j = _tiles.size(); j > 0; j--)
			{
				tile = (Tile) _tiles.elementAt(j - 1);
			
				if (tile.getXMax() < xBufferedMin)
				{
					filePos = tile.getFilePos();
					_tiles.remove(j - 1);
					if (j - 1 < i)
						i--;
					break;
				}
			}
			
			if (j == 0)
			{
				// No room in the buffer: expand the file by a tile, then write to it
				filePos = _eofPos;
				_eofPos += _tileByteSize;
			}
			
			// Add the tile			
			tile = new Tile(xMin, xMin + _tileRange - 1, filePos);
			_tiles.insertElementAt(tile, i);
			return tile;
		}
		
		return null;
	}	
	
	public void writeHeader() throws IOException
	{
		// File header
		_raFile.seek(0);
		_raFile.writeLong(FILE_ID);
		_raFile.writeLong(FILE_VERSION);
		_raFile.writeLong(_eofPos);
		
		// File body
		_raFile.seek(_eofPos);
		writeView();
		_raFile.writeInt(_pointsPerTile);
		_raFile.writeDouble(_xRange.min);
		_raFile.writeDouble(_xRange.max);
		_raFile.writeLong(_sampleRate);
		_raFile.writeLong(_sampleBuffer);
		_raFile.writeInt(_yRanges.length);
		
		for (int i=0; i < _yRanges.length; i++)
		{
			_raFile.writeDouble(_yRanges[i].min);
			_raFile.writeDouble(_yRanges[i].max);
		}
		
		_raFile.writeInt(_tiles.size());
		
		for (int i=0; i < _tiles.size(); i++)
			((Tile)(_tiles.elementAt(i))).write();
    }
	
	/**
	 * Java evaluates the arguments left to right, which matches the write order in writeHeader().
	 * initialize() reopens the same file for _raFile.
	 */
	public void readHeader(File file) throws IOException
	{
		RandomAccessFile raFile;
		int              size;
		
		// File header
		raFile = new RandomAccessFile(file, "rw");
		try
		{
			raFile.seek(0);
			raFile.readLong();    // Skip ID and version
			raFile.readLong();
			long bodyPos = raFile.readLong();
			raFile.seek(bodyPos);
		
			// File body
			initialize(file, readView(raFile), raFile.readInt(), raFile.readDouble(), raFile.readDouble(), raFile.readLong(), raFile.readLong());   
			// The tiles end where the body starts; initialize() placed the end just past the header.
			_eofPos = bodyPos;
			// Assumes the stored y-range count does not exceed the chart count from the stored view.
			size = raFile.readInt();

			for (int i=0; i < size; i++)
			{
				_yRanges[i].min = raFile.readDouble();
				_yRanges[i].max = raFile.readDouble();
			}

			size = raFile.readInt();

			for (int i=0; i < size; i++)
			{
				Tile tile = new Tile(raFile);
				_tiles.addElement(tile);
			}
		}
		finally
		{
			raFile.close();
		}
	}
	
	private void writeView() throws IOException
	{
		_raFile.writeUTF(_view.getName());
		
		TreeSet charts = _view.getCharts();
		_raFile.writeInt(charts.size());
    
		for (Iterator i = charts.iterator(); i.hasNext();)
		{
			Chart   chart = (Chart) i.next();
			Vector  lines = chart.getLines();

			_raFile.writeUTF(chart.getName());
			_raFile.writeUTF(chart.getType());
			_raFile.writeInt(lines.size());

			for (int j=0; j < lines.size(); j++)
			{
				Line line = (Line) lines.elementAt(j);
				_raFile.writeUTF(line.getFullName());
				_raFile.writeUTF(line.getColor());
			}
		}
	}
	
	private View readView(RandomAccessFile raFile) throws IOException
	{
		View view = new View(raFile.readUTF());
		int numCharts = raFile.readInt();

		for (int i=0; i < numCharts; i++)
		{
			Chart chart = new Chart(raFile.readUTF());
			chart.setType(raFile.readUTF());

			int numLines = raFile.readInt();

			for (int j=0; j < numLines; j++)
			{
				Line line = new Line(raFile.readUTF());
				line.setColor(raFile.readUTF());
				chart.addLine(line);
			}
			
			view.addChart(chart);
		}
		
		return view;
	}

	/**
	 * Index entry for one tile's block of line slots in the file. Only the bounds, slot position
	 * and per-line point counts are stored by write().
	 */
	class Tile  
	{
		private double               _xMin;
		private double               _xMax;
		private long                 _filePos;
		private int[]                _numPoints;
		private double[]             _xMaxValues;		// Max x value for each line.
		private IlvDataInterval      _queryInterval = new IlvDataInterval(); // Selection interval.
				
		public Tile(double xMin, double xMax, long filePos)
		{
			_xMin = xMin;
			_xMax = xMax;
			_filePos = filePos;
			_numPoints = new int[_numLines];
			_xMaxValues = new double[_numLines];
		}
		
		public Tile(RandomAccessFile raFile) throws IOException
		{
			_xMin = raFile.readDouble();
			_xMax = raFile.readDouble();
			_filePos = raFile.readLong();
			_numPoints = new int[raFile.readInt()];
			_xMaxValues = new double[_numPoints.length];
			
			for (int i=0; i < _numPoints.length; i++)
				_numPoints[i] = raFile.readInt();		
		}
		
		public double getXMin()
		{
			return _xMin;
		}
		
		public double getXMax()
		{
			return _xMax;
		}
		
		public long getFilePos()
		{
			return _filePos;
		}
		
		public IlvDataInterval getQueryInterval()
		{
			return _queryInterval;
		}
		
		public void setQueryInterval(IlvDataInterval interval)
		{
			_queryInterval = interval;
		}
		
		/**
		 * Appends after the points this line already holds in the tile. Points with x below the
		 * line's latest x are skipped, while equal x values are kept. Points beyond the slot
		 * capacity are logged and dropped, but the loop still advances. Returns the index of the
		 * first point past _xMax, or the source size.
		 */
		public int setPoints(int chartNum, int lineNum, IlvDoublePoints src, int srcIndex) throws IOException
		{
			double            x;
			double            y;
			IlvDataInterval   yRange   = _yRanges[chartNum];
			double            xMax     = _xMaxValues[lineNum];	// Init to max for the line.
			int               numPts   = _numPoints[lineNum];
			int               size     = src.size();
			int               i;
			long              linePos  = _filePos + (lineNum * _lineByteSize);			
			long              pos      = linePos + (numPts * _pointByteSize);
			
			_raFile.seek(pos);
						
			for (i=srcIndex; i < size; i++)
			{
				// Get the point values
				x = src.getX(i);
				y = src.getY(i);
							
				// Check X boundary				
				if ((long) x > _xMax)
					break;
				
				// Skip points earlier than the line's maximum x.
				if (x < xMax)
					continue;
				
				// Check whether or not the list is full; further points for this line are discarded.
				if (numPts >= _pointsPerTile)
				{
					SumoLog.logInfo("Tile.setPoints(): Line " + lineNum + " exceeded points per tile: " + _pointsPerTile);	
					continue;
				}
								
				_raFile.writeDouble(x);
				_raFile.writeDouble(y);
				
				// Raising the file-wide maximum also moves the buffered window used for recycling
				// and filtering.
				_xRange.max = Math.max(_xRange.max, x);
				xMax = Math.max(xMax, x);
				
				yRange.min = Math.min(yRange.min, y);
				yRange.max = Math.max(yRange.max, y);
				
				++numPts;
			}
			
			_numPoints[lineNum] = numPts;
			_xMaxValues[lineNum] = xMax; // Latest max is always saved.
			
			return i;
		}
		
		public IlvDoublePoints getPoints(int lineNum) throws IOException
		{
			int             numPts   = _numPoints[lineNum];
			IlvDoublePoints points   = new IlvDoublePoints();
			long            linePos  = _filePos + (lineNum * _lineByteSize);
			
			// Only points within the last _sampleBuffer of the x range are returned. A tile ending
			// before that window yields an empty list.
			double filterPos = _xRange.max - _sampleBuffer;
						
			if (_xMax >= filterPos)
			{
				_raFile.seek(linePos);
					
				// Check each individual point's X value because even if the tile is in the filtered sample interval,
				// the individual points might lie before the filter position.
				for (int i=0; i < numPts; i++)
				{
					double x = _raFile.readDouble();
					double y = _raFile.readDouble();
					
					if (x < filterPos)
						continue;
						
					points.add(x, y);
				}
			}
			
			return points;
		}	
		
		public void write() throws IOException
		{
			_raFile.writeDouble(_xMin);
			_raFile.writeDouble(_xMax);
			_raFile.writeLong(_filePos);
			_raFile.writeInt(_numPoints.length);

			for (int i=0; i < _numPoints.length; i++)
				_raFile.writeInt(_numPoints[i]);			
		}
	}
}
