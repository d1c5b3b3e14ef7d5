package analytics.time;

import java.util.Date;
import java.util.TimeZone;

/**
 * The calibration's current time in a zone.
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
        return TimeUtils.getTimezoneOffset(date.getTime(), zone);
    }

    @Override
    public String getFormattedTime() {
        return TimeUtils.formatDate(date, zone);
    }

}
