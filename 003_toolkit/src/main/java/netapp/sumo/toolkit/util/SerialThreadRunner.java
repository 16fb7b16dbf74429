package netapp.sumo.toolkit.util;

import java.util.Iterator;

/**
 * Used to run a series of TrackableThreads in sequence.
 * <p>
 * By default this runner will stop when it encounters a job that did not
 * complete sunccessfully.
 */
public class SerialThreadRunner extends ThreadRunner {
    //
    // ---------------------------------------------------------------------------
    //   D A T A   M E M B E R S
    // ---------------------------------------------------------------------------
    //

    private boolean _continueOnFailure = false;

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    //
    // Construction
    //

    public SerialThreadRunner() {
        super();
    }

    public SerialThreadRunner( TrackableThread thread ) {
        super( thread );
    }

    public SerialThreadRunner( boolean continueOnFailure ) {
        super();
        setContinueOnFailure( continueOnFailure );
    }

    //
    // Attribute getters and setters
    //

    public void setContinueOnFailure( boolean continueOnFailure ) {
        _continueOnFailure = continueOnFailure;
    }

    public boolean getContinueOnFailure() {
        return _continueOnFailure;
    }

    //
    // Operations
    //

    /**
     * Tells the ThreadRunner whether to go on after the specified TrackableThread
     * has finished.
     *
     * @param thread the thread to apply this rule to.
     * @return true if the ThreadRunner should continue with the next thread.
     */
    protected boolean shouldContinue( TrackableThread thread ) {
        //
        // (1) If a thread finish successfully, always proceed to the next stop.
        //
        if ( thread.getResult().isOk() ) {
            return true;
        }

        //
        // (2) If a thread fails, then defer to the continue flag (set by caller).
        //
        return getContinueOnFailure();
    }

    /**
     * Runs each job in serial.  A job that finishes or runs overdue is removed
     * from this runner; if it did not complete successfully and the runner is
     * not set to continue on failure, the runner exits immediately.
     */
    public void run() {
        // Run listed threads while there are more in the queue.
        Iterator i = this.iterator();
        // A stop request is seen only between jobs and between joins; the current job is not
        // interrupted by this loop.
        while (i.hasNext() && !isStopped()) {
            TrackableThread thread = (TrackableThread) i.next();

            // Start the job
            thread.start();

            // Joining in slices of the job's timeout lets the overdue and stop checks run at least
            // once per timeout. A timeout of 0 makes join wait until the job ends.
            while (!thread.isOverdue() && !isStopped()) {
                try {
                    thread.join( thread.getTimeout() );
                }
                catch (InterruptedException ex) {
                    // Ignore; assume it means we're supposed to wake up
                }

                // If the job finished (whether dead, or killed), reap it.
                if (reapIfNecessary( thread )) {
                    // Removing through the iterator keeps the outer loop's iterator valid.
                    i.remove();

                    if (!shouldContinue( thread )) {
                        // Returning here leaves the later jobs unstarted and still held by this
                        // runner.
                        return;
                    }

                    // This only leaves the wait loop. The overdue check below still runs before
                    // the next job starts.
                    break;
                }
            }

            // If the job went over due, interrupt it.
            if (interruptIfNecessary( thread )) {
                i.remove();

                if (!shouldContinue( thread )) {
                    return;
                }
            }
        }
    }
}
