package analytics.time;

/**
 * Calibration at a timestamp in epoch milliseconds.
 */
public class TimestampCalibration extends TimeCalibration {

    public TimestampCalibration(long timestamp) {
        super(timestamp);
    }

}
