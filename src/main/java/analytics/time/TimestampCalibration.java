/*
 * Calibrates directly from a known epoch-millisecond timestamp.
 */
package analytics.time;

/**
 * des:按毫秒时间戳校准
 */
public class TimestampCalibration extends TimeCalibration {

    public TimestampCalibration(long timestamp) {
        super(timestamp);
    }

}
