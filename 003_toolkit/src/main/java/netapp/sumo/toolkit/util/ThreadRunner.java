package netapp.sumo.toolkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

/**
 * Runs a series of TrackableThreads; the subclass decides how.  The Result
 * of each thread that finishes or runs overdue is put in the results.
 */
public abstract class ThreadRunner {
    //
    // ---------------------------------------------------------------------------
    //   D A T A   M E M B E R S
    // ---------------------------------------------------------------------------
    //

    private ArrayList _threads = new ArrayList();
    private ResultSet _results = new ResultSet();
    private boolean _stopped = false;

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    public ThreadRunner() {
    }

    public ThreadRunner(TrackableThread thread) {
        add(thread);
    }

    public void add(TrackableThread thread) {
        _threads.add(thread);
    }

    /**
     * @return an iterator over the threads not yet reaped, which can remove them.
     */
    public Iterator iterator() {
        return _threads.iterator();
    }

    public int size() {
        return _threads.size();
    }

    public abstract void run();

    public void stop() {
        _stopped = true;
    }

    public boolean isStopped() {
        return _stopped;
    }

    public ResultSet getResults() {
        return _results;
    }

    //
    // ---------------------------------------------------------------------------
    //   P R O T E C T E D   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    /**
     * Puts the Result of a finished thread in the results; a thread that
     * did not fail has succeeded.
     *
     * @return true if the thread has finished.
     */
    protected boolean reapIfNecessary(TrackableThread thread) {
        if (thread.isAlive()) {
            return false;
        }
        Result result = thread.getResult();
        if (!result.isFailed()) {
            result.setOk();
        }
        _results.add(result);
        return true;
    }

    /**
     * Interrupts a running thread that is overdue and puts its Result in the
     * results as failed.
     *
     * @return true if the thread was overdue.
     */
    protected boolean interruptIfNecessary(TrackableThread thread) {
        if (!thread.isAlive() || !thread.isOverdue()) {
            return false;
        }
        thread.interrupt();
        Result result = thread.getResult();
        result.addException(new TimeoutException(thread.getName() + " did not finish within "
                                                 + thread.getTimeout() + " ms"));
        _results.add(result);
        return true;
    }
}
