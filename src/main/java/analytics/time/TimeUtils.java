/*
 * Static helpers that turn an instant into a zone's UTC offset in hours and into fixed-layout
 * text. CalibratedTimeValue uses both.
 */
package analytics.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * des:时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Gets the zone's offset from UTC in hours at the instant (daylight saving included).
     *
     * @param time epoch milliseconds
     * @param zone the zone
     * @return the offset in hours
     */
    public static Double getTimezoneOffset(long time, TimeZone zone) {
        // getOffset returns milliseconds. Dividing by 3600000.0 keeps fractions, so 19800000 ms
        // gives 5.5.
        return zone.getOffset(time) / (60 * 60 * 1000.0);
    }

    /**
     * Formats in the "yyyy-MM-dd HH:mm:ss.SSS" layout with ASCII digits; a null zone means the
     * JVM default zone.
     *
     * @param date the date
     * @param zone the zone
     * @return the formatted time
     */
    public static String formatDate(Date date, TimeZone zone) {
        // A new formatter is built on every call because a shared SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format.format(date);
    }

}
