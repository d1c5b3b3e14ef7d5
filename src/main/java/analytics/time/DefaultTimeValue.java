/*
 * Holds one instant and an optional time zone and renders them two ways: getTimestamp passes the
 * epoch millis and the zone to TimeUtils.getTimezoneOffset, and getFormattedTime prints the
 * instant as millisecond-precision text in that zone. The enabled flag starts true and only
 * disableCalibration clears it, after which getTimestamp returns null.
 */
package analytics.time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * des:初始化默认时间
 */
public class DefaultTimeValue implements TimeValue {

    private final TimeZone zone;
    private final Date date;
    private boolean enabled = true;

    public DefaultTimeValue(Date date, TimeZone zone) {
        // A null date becomes the current instant, so date is never null below.
        if (date == null) {
            date = new Date();
        }
        this.date = date;
        this.zone = zone;
    }

    @Override
    public Double getTimestamp() {

        // Returns a value only while enabled is true and a zone was given; otherwise null.
        if (enabled & zone != null) {
            // 转为double格式
            return TimeUtils.getTimezoneOffset(date.getTime(), zone);
        }

        return null;

    }

    public void setCalibrated(boolean calibrated) {


    }

    /**
     * Disable calibration.
     */
    public void disableCalibration() {

        enabled = false;

    }

    @Override
    public String getFormattedTime() {

        try {
            DateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

            // Without a zone the formatter keeps the JVM default zone.
            if (zone != null) {
                sDateFormat.setTimeZone(zone);
            }

            String time = sDateFormat.format(date);

            Pattern p = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}");

            Matcher m = p.matcher(time);

            if (m.find()) {
                return time;
            } else {
                return TimeUtils.formatDate(date, this.zone);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

}
