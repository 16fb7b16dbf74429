package netapp.sumo.toolkit.util;

import java.util.Iterator;

import netapp.sumo.toolkit.event.SumoLog;

/**
 * Used to run a series of TrackableThreads in parallel.
 */
public class ParallelThreadRunner extends ThreadRunner {
    //
    // ---------------------------------------------------------------------------
    //   D A T A   M E M B E R S
    // ---------------------------------------------------------------------------
    //

    private static final int SLEEP_INTERVAL_MS = 200;

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    //
    // Operations
    //

    /**
     * Launches all threads.
     */
    public void run() {
        //
        // First, launch all the jobs.
        //
        Iterator i = this.iterator();
        // A stop request halts launching, so the remaining jobs are never started. The polling
        // loop below is then skipped as well, and run returns at once.
        while (i.hasNext() && !isStopped()) {
            TrackableThread job = (TrackableThread) i.next();
            job.start();
        }

        //
        // Now wait for the jobs to finish or run overdue.
        //
        while (!isStopped()) {
            try {
                // The runner polls every 200 ms rather than joining, so every job is checked on
                // each pass instead of blocking on one.
                Thread.sleep(SLEEP_INTERVAL_MS);
            }
            catch (InterruptedException ex) {
                // An interrupt only cuts one sleep short; polling continues.
                SumoLog.logError(ex);
            }

            boolean anyRunning = false;
            i = this.iterator();
            while (i.hasNext()) {
                TrackableThread job = (TrackableThread) i.next();

                // A job is dropped from the runner when either check returns true. Any other job
                // keeps the loop alive.
                if (reapIfNecessary(job)) {
                    i.remove();
                }
                else if (interruptIfNecessary(job)) {
                    i.remove();
                }
                else {
                    anyRunning = true;
                }
            }

            // The loop exits once no job remains. With an empty runner this happens after the
            // first sleep.
            if (!anyRunning) {
                break;
            }
        }
    }
}
