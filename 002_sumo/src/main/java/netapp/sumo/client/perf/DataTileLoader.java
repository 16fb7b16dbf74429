package netapp.sumo.client.perf;

import ilog.views.chart.IlvChart;
import ilog.views.chart.IlvDataInterval;
import ilog.views.chart.IlvDoublePoints;
import ilog.views.chart.data.lod.DataTileEvent;
import ilog.views.chart.data.lod.DataTileListener;
import ilog.views.chart.data.lod.IlvDataTile;
import ilog.views.chart.data.lod.IlvDataTileLoader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSet;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;

//
// Implement the IlvDataTileloader interface
// to get data for a tile
//
public class DataTileLoader implements IlvDataTileLoader, DataTileListener {

	/**
	 * Tiles are loaded one at a time, in request order, on LoadThread, which takes them from
	 * m_tileQueue.
	 */
	private PerfViewFile m_dataFile;
	private double m_desiredXMax;
	private LinkedList m_tileQueue = new LinkedList();
	private LoadThread m_loadThread;
	IlvChart m_chart;
	private Line m_line;
	private int m_chartNum;
	private int m_lineNum;
	private IlvDoublePoints m_lastDataPoints;
	private boolean m_stopThread = false;
	private IlvDataTile m_tile;
	private Hashtable m_tiles = new Hashtable();
	private boolean m_getFromServer = true;
	

	public DataTileLoader(PerfViewFile dataFile, IlvChart chart, int chartNum, Line line, 
						int lineNum, boolean getFromServer) {

		m_dataFile = dataFile;
		m_chart = chart;
		m_line = line;
		m_lineNum = lineNum;
		m_chartNum = chartNum;
		m_getFromServer = getFromServer;
		// Starts at the file's current end, in seconds. loadMoreData raises it, and loading never
		// drops it below the file's X max.
		m_desiredXMax = dataFile.getXRange().max;

		//
		// Create a thread to load the tiles
		//
		m_loadThread = new LoadThread(this);
		m_loadThread.start();
	}


	public void close()
	{
		m_stopThread = true;
		// A null entry wakes a thread blocked in popTile so it can see m_stopThread. The thread
		// skips null tiles.
		pushTile(null); // kick the thread off
	}

	public void load(IlvDataTile t) throws Exception {

		// A tile with no overlap with the file's X range is completed at once, with no data.
		if (m_dataFile.getXRange().intersects(t.getRange())) {
			pushTile(t);
		} else {
			t.loadComplete();		
		}
	}

	public void loadMoreData(long xmax)
	{

		m_desiredXMax = xmax;
		
		// We need to reload the tiles in case the last data points
		// fill to the end of the tile.  In that case, we need to feed
		// more points to the tile.

		synchronized (m_tiles) {
		
			for (Enumeration e = m_tiles.keys() ; e.hasMoreElements() ;) {
		    
				String key = (String)e.nextElement();
				IlvDataTile dt = (IlvDataTile)m_tiles.get(key);
				
				// Only the tile holding the new end point can gain points, so only that tile is
				// queued again.
				if (dt.getRange().isInside(m_desiredXMax)) {
						pushTile(dt);
				}
			}
		}
	}
 
	public void dataTileChanged(DataTileEvent event) {
	           
		IlvDataTile t = event.getTile();
		int type = event.getType();
		String key;

		// Type 4 means loaded and type 1 means unloaded. Tiles are keyed by range start as text,
		// e.g. 1200.0 becomes "1200.0", so two tiles starting at the same x share one entry.
		if (type == 4) { // tile loaded
			synchronized (m_tiles) {
				key = new Double(t.getRange().min).toString();
				m_tiles.put(key, t);
	        }
		} else if ( type == 1) { // tile unloaded
			synchronized (m_tiles) {
				key = new Double(t.getRange().min).toString();
				m_tiles.remove(key);
			}
	    } 
	}


	/**
	 * The tile being loaded has its thread interrupted; a tile still waiting is dropped from the
	 * queue. Both have their data cleared.
	 */
	public synchronized void release(IlvDataTile t)	{ 

		if (m_tile == t) {
			m_loadThread.cancelLoading();
		} 
		else {
			m_tileQueue.remove(t);
		}

		t.setData(null);
	}


	public IlvDataInterval getXRange() {
		return new IlvDataInterval(m_dataFile.getXRange());
	}

	public IlvDataInterval getYRange() {
		return new IlvDataInterval(m_dataFile.getYRange(m_chartNum));
	}

	private synchronized IlvDataTile popTile() {

		try {
			// The loop guards against spurious wakeups. An interrupt flag left by cancelLoading
			// makes the next wait throw, so one pop returns null without removing a queued tile.
			while (m_tileQueue.size() == 0) {
				wait();
			}
		} 
		catch (InterruptedException e) {
			return null;
		}  
		
		return (IlvDataTile)m_tileQueue.removeFirst();
	}
   
	private synchronized void pushTile(IlvDataTile t) {

		m_tileQueue.addLast(t);

		// Notify only on the empty-to-one change: the single consumer waits only when the queue is
		// empty.
		if (m_tileQueue.size() == 1) {
			notify();
		}
	}

	/*
	 * LoadThread
	 */
	static class LoadThread extends Thread {

		final DataTileLoader loader;

		LoadThread(DataTileLoader loader) {
			super("TileLoadingThread");
			this.loader = loader;
		}

		public void run() {
			
			while (loader.m_stopThread == false) {

				loader.m_tile = loader.popTile();

				if (loader.m_tile != null) {
					try {
						IlvDataInterval qintr, tintr = loader.m_tile.getRange();
						IlvDoublePoints points = null;
						// The query interval records how far this tile has been fetched. When it
						// equals the tile range, the tile is complete and the server is not asked.
						qintr = loader.m_dataFile.getQueryInterval(tintr.min);
						points = loader.m_dataFile.getPointsForTile(loader.m_lineNum, tintr.min);
		
						// If it was needed, query the data for this tile from server and
						// update the data file (image and text files) with this data
						//
						if (loader.m_getFromServer == true && !tintr.equals(qintr)) {
							
							// Start the query at the tile start, or one second after the
							// last point already held for this tile (resolution is 1 sec)
							double qMin = tintr.min;
							
							if (points != null) {
								double[] xrange = points.getXValues();
								int s = points.size();
								if (s > 0) {
									qMin = xrange[s-1] + 1.0;
								}
							}

							double qMax;
							
					    	if (loader.m_desiredXMax > 0) {
					    		// The -1 keeps the query inside the tile, e.g. tile [1000,2000]
					    		// queries up to 1999. It is also capped at the desired end, or at
					    		// the current time in seconds.
					    		qMax = Math.min(tintr.max -1, loader.m_desiredXMax);
					    	} else {
					    	    long currTime = (System.currentTimeMillis() / 1000);
					    	    qMax = Math.min(tintr.max -1, currTime);
					    	}

							//
							// get the data from the server
							//
							IlvDoublePoints newPoints = getDataFromServer(qMin, qMax);
							
							//
							// Update our pool of data points for this line
							//
							if (newPoints != null) {
								// The file store gets only the new points; the merged list goes to
								// the tile.
								loader.m_dataFile.setPoints(loader.m_lineNum, newPoints);
								
								if (points != null) {
									points.add(newPoints);
								}
								else {
									points = newPoints;
								}
							}

							//
							// Update query time
							//
							qintr = new IlvDataInterval(tintr.min, qMax);

							loader.m_dataFile.setQueryInterval(tintr.min, qintr);
						}
						
						// Set the tile points only if there is data

						if (points != null) {

							loader.m_desiredXMax = Math.max(loader.m_dataFile.getXRange().max
									, loader.m_desiredXMax);

							loader.m_tile.setData(points);

							points.dispose();

							// Update the tile Y range
							updateYScale(loader.m_dataFile.getYRange(loader.m_chartNum));
						}
					} 
					catch (NaException ex) {
						String msg = ex.getMessage();
						// Connection-level failures are only logged. Any other server error halts
						// the view for this line.
						if (msg.indexOf("Connection refused") != -1) {
							DFM.logNaException(ex);
						}
						else if (msg.indexOf("Connection timed out") != -1) {
							DFM.logNaException(ex);
						}
						else if (msg.indexOf("Address already in use") != -1) {
							DFM.logNaException(ex);
						}
						else {
							SumoLog.log(new ViewHaltedEvent(ex, loader.m_line));
						}
					} catch (IOException ex) {
						SumoLog.logException(ex);
					}

					// Called even after a failure, so the chart is never left waiting on this
					// tile.
					loader.m_tile.loadComplete();
					loader.m_tile = null;
				}

			}
		}

		void cancelLoading() {
			this.interrupt();
		}

		// Get the data for this line as a data point object list
		//
		private IlvDoublePoints getDataFromServer(double tMin, double tMax)
				throws NaException {

			IlvDoublePoints points = null;
			
			DataSet dataset = loader.m_line.getData(Sumo.getCurrentDFM(), 
					(long)tMin, (long)tMax);
			
			int size = dataset.getSize();
			
			// Returns null when the server has no samples, and the caller then keeps the points it
			// already had.
			if (size > 0) {
				
				double[] times = dataset.getTimestamp();
				double[] data = dataset.getData();

				points = new IlvDoublePoints();
				points.add(times, data, size);

			}
			
			return points;
		}

		// Update Y range in chart on the basis of new data values in the tile.
		private void updateYScale(final IlvDataInterval newYRange) {
			// Update the Y Scale in a separate thread
			new Thread("SwingWorker") { //$NON-NLS-1$

				public void run() {
					// Only line 0 adjusts the shared Y axis. The range only widens and is never
					// shrunk.
					if (loader.m_lineNum == 0) {
						// Only update if outside range
						IlvDataInterval oldYRange = loader.m_chart.getYAxis(0).getDataRange();

						if (oldYRange == null 
								|| (newYRange.min < oldYRange.min || newYRange.max > oldYRange.max)) 
						{
							loader.m_chart.getYAxis(0).setDataRange(newYRange);
						}
					}
				}
			}.start();

		}

	}  //LoadThread


	// debug - print point list
	private void checkDataPoints(String func, IlvDoublePoints dp) {
		if (m_chartNum != 0) return;
		System.out.println("checkDataPoints: " + func);
		boolean fatal = false;
		
		if (dp == null) {
			System.out.println("size = null");
			return;
		}
		
		int size = dp.size();
		System.out.println("size =" + size);
		double[] yrange = dp.getYValues();

		for (int i = 0; i < size ; i++) {
			//
			// Run the test
			//
			if (yrange[i] > 100 ) {
				System.out.println("file yRange over 100 = " + yrange[i] + ", " + i);
				System.out.println(m_line.toString());
				break;
			}
		}
		
	}
	
}
