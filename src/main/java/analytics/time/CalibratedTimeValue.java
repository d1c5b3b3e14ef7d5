/*
 * Takes one calibrated reading when constructed and reports it two ways through TimeUtils: as the
 * zone's offset from UTC in hours, and as formatted text.
 */
package analytics.time;

import java.util.Date;
import java.util.TimeZone;

/**
 * des:校准后的当前时间（按时区）
 */
public class CalibratedTimeValue implements TimeValue {

    private final Date date;
    private final TimeZone zone;

    public CalibratedTimeValue(TimeCalibration calibration, TimeZone zone) {
        // Read once, so both getters describe the same instant.
        this.date = new Date(calibration.getCurrentTime());
        this.zone = zone;
    }

    @Override
    public Double getTimestamp() {
        // A null zone gives a null offset rather than the JVM default zone's offset.
        return zone == null ? null : TimeUtils.getTimezoneOffset(date.getTime(), zone);
    }

    @Override
    public String getFormattedTime() {
        return TimeUtils.formatDate(date, zone);
    }

}
