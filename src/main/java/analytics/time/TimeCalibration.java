/*
 * Holds a calibrated epoch-millisecond instant and moves it forward by the monotonic time elapsed
 * since construction, so later reads do not depend on the device clock.
 */
package analytics.time;

/**
 * des:时间校准：校准时刻加上校准后经过的时间
 */
public abstract class TimeCalibration {

    private final long calibratedTime;

    /** Monotonic reading taken at calibration, so device clock changes do not matter. */
    private final long calibratedNanos = System.nanoTime();

    /**
     * @param calibratedTime the calibrated instant in epoch milliseconds
     */
    protected TimeCalibration(long calibratedTime) {
        this.calibratedTime = calibratedTime;
    }

    /**
     * Gets the calibrated current time.
     *
     * @return epoch milliseconds
     */
    public long getCurrentTime() {
        // Example: calibrated at 1000 ms and read 2.5 s later, this gives 3500.
        return calibratedTime + (System.nanoTime() - calibratedNanos) / 1_000_000L;
    }

}
