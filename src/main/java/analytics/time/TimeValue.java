package analytics.time;

/**
 * des:分析层上报的时间
 */
public interface TimeValue {

    /**
     * Gets the zone's offset from UTC in hours at this instant.
     *
     * @return the offset, or null when there is none
     */
    Double getTimestamp();

    /**
     * Gets the time in the "yyyy-MM-dd HH:mm:ss.SSS" layout.
     *
     * @return the formatted time
     */
    String getFormattedTime();

}
