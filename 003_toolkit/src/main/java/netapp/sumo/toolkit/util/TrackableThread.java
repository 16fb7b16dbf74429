package netapp.sumo.toolkit.util;

/**
 * A thread whose outcome is kept in a Result, and which is overdue when
 * its timer has run longer than its timeout.
 */
public class TrackableThread extends Thread {
    private Result _result = new Result();
    private Timer _timer = new Timer();

    public Result getResult() {
        return _result;
    }

    /**
     * @return the milliseconds the thread may run once its timer is started, 0 for no limit.
     */
    protected long getTimeout() {
        return 0;
    }

    public boolean isOverdue() {
        return getTimeout() > 0 && _timer.getElapsed() > getTimeout();
    }

    protected Timer getTimer() {
        return _timer;
    }

    protected void startTimer() {
        _timer.start();
    }
}
