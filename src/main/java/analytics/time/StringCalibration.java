/*
 * Calibrates from the first of several strings that parses as epoch milliseconds, and falls back
 * to the device clock otherwise.
 */
package analytics.time;

/**
 * des:按字符串校准：取第一个能解析的毫秒时间戳，都不能解析时用设备时间
 */
public class StringCalibration extends TimeCalibration {

    public StringCalibration(String... times) {
        super(firstTimestamp(times));
    }

    private static long firstTimestamp(String[] times) {
        for (String time : times) {
            try {
                // The first entry that parses wins, so ("Sun", "1000") gives 1000.
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                // not a timestamp, try the next one
            }
        }
        return System.currentTimeMillis();
    }

}
