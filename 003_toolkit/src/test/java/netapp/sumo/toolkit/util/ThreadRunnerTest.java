/*
 * Checks SerialThreadRunner and ParallelThreadRunner with a small TrackableThread whose run starts
 * its timer, sleeps, and then records an optional failure in its result. The serial runner must
 * stop after the first failing job and leave the rest queued. The parallel runner must run every
 * queued job and gather one result per job. A job that outlives its 300 ms timeout is reported as
 * a TimeoutException.
 */
package netapp.sumo.toolkit.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.Test;

class ThreadRunnerTest {
    static class Job extends TrackableThread {
        /**
         * When this is not null, it is added to the job's result after the sleep, which marks the
         * job as failed.
         */
        Exception _failure;
        long _sleep;

        Job(Exception failure, long sleep) {
            _failure = failure;
            _sleep = sleep;
        }

        /**
         * A job that sleeps longer than this is expected to show up as a TimeoutException among
         * the runner's errors.
         */
        protected long getTimeout() {
            return 300;
        }

        public void run() {
            // The timer starts before the sleep, so the sleep counts against the timeout.
            startTimer();
            try {
                sleep(_sleep);
            }
            catch (InterruptedException e) {
                // An interrupted job returns without recording its failure.
                return;
            }
            if (_failure != null) {
                getResult().addException(_failure);
            }
        }
    }

    @Test
    void serialStopsAtFirstFailure() {
        Exception failure = new Exception("failed");
        // The job passed to the constructor runs first, so the queue holds the passing job, then
        // the failing one, then notRun.
        SerialThreadRunner runner = new SerialThreadRunner(new Job(null, 0));
        runner.add(new Job(failure, 0));
        Job notRun = new Job(null, 0);
        runner.add(notRun);
        runner.run();
        // Two results, from the passing job and the failing one; the third job stays queued, never
        // started and never finished.
        assertEquals(2, runner.getResults().size());
        assertEquals(1, runner.size());
        assertFalse(runner.getResults().isCompletelySuccessful());
        assertSame(failure, runner.getResults().getErrors().get(0));
        assertFalse(notRun.isAlive() || notRun.getResult().isFinished());
    }

    @Test
    void parallelCollectsEveryThread() {
        ParallelThreadRunner runner = new ParallelThreadRunner();
        runner.add(new Job(null, 0));
        runner.run();
        assertTrue(runner.getResults().isCompletelySuccessful());

        Job ok = new Job(null, 0);
        runner = new ParallelThreadRunner();
        runner.add(ok);
        runner.add(new Job(new Exception("failed"), 0));
        // Sleeps 10000 ms, far past the 300 ms timeout, so the runner reports its TimeoutException
        // as the second error, after the explicit failure.
        runner.add(new Job(null, 10000));
        runner.run();
        assertEquals(3, runner.getResults().size());
        // All three jobs have left the queue, while ok's own result still reads as OK.
        assertEquals(0, runner.size());
        assertTrue(ok.getResult().isOk());
        assertEquals(2, runner.getResults().getErrors().size());
        assertTrue(runner.getResults().getErrors().get(1) instanceof TimeoutException);
    }
}
