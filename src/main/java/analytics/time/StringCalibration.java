package analytics.time;

/**
 * Calibration from strings of epoch milliseconds: the first that parses is used, none means the
 * device clock.
 */
public class StringCalibration extends TimeCalibration {

    public StringCalibration(String... times) {
        super(firstTimestamp(times));
    }

    private static long firstTimestamp(String[] times) {
        for (String time : times) {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                // not a timestamp, try the next one
            }
        }
        return System.currentTimeMillis();
    }

}
