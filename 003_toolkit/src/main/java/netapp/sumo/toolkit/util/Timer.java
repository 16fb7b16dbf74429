package netapp.sumo.toolkit.util;

/**
 * Measures the time between start and stop, or since start while it runs.
 */
public class Timer {
    private long _start = 0;
    private long _stop = 0;

    public void start() {
        _start = System.currentTimeMillis();
        _stop = 0;
    }

    public void stop() {
        _stop = System.currentTimeMillis();
    }

    /**
     * @return the milliseconds measured, 0 before start.
     */
    public long getElapsed() {
        if (_start == 0) {
            return 0;
        }
        return (_stop == 0 ? System.currentTimeMillis() : _stop) - _start;
    }
}
