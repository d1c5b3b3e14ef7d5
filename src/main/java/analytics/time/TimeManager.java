package analytics.time;

import cn.thinkingdata.analytics.TDConfig;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * des: 管理时间校准
 */
public class TimeManager {

    private final TDConfig config;

    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /** The calibration value. */
    private static TimeCalibration calibration;

    /**
     * Instantiates a new Time manager.
     *
     * @param config the config
     */
    public TimeManager(TDConfig config) {

        this.config = config;

    }

    /**
     * Calibrate at.
     *
     * @param timestamp the timestamp
     */
    public static void calibrateAt(long timestamp) {

        TimeManager.storeCalibration(new TimestampCalibration(timestamp));

    }

    /**
     * Only the first calibration is kept and later ones are ignored. The write lock makes the null
     * check and the assignment a single step.
     */
    private static void storeCalibration(TimeCalibration calibration) {

        lock.writeLock().lock();
        if (TimeManager.calibration == null) {
            TimeManager.calibration = calibration;
        }
        lock.writeLock().unlock();

    }

    /**
     * Calibrate from strings.
     *
     * @param times the strings
     */
    public static void calibrateFromStrings(String... times) {

        // Only a null array is ignored. An empty array is still stored and takes the single
        // calibration slot.
        if (times == null) {
            return;
        }

        TimeManager.storeCalibration(new StringCalibration(times));

    }

    /**
     * Gets calibration.
     *
     * @return the calibration
     */
    public static TimeCalibration getCalibration() {

        return calibration;

    }

    /**
     * Gets the current time.
     *
     * @return the current time
     */
    public TimeValue currentTime() {

        TimeValue now;
        lock.readLock().lock();
        // calibration is static and shared by every TimeManager, while the zone comes from each
        // instance's config. Every call builds a new value.
        now =
                (calibration != null)
                        ? new CalibratedTimeValue(calibration, config.getDefaultTimeZone())
                        : new DefaultTimeValue(new Date(), config.getDefaultTimeZone());
        lock.readLock().unlock();

        return now;

    }

    /**
     * Time of time value.
     *
     * @param date the date
     * @param zone the zone
     * @return the time value
     */
    public TimeValue timeOf(final Date date, TimeZone zone) {

        // With no zone, the config's default zone is used, and the timestamp is turned off, so
        // getTimestamp returns null.
        if (zone == null) {

            DefaultTimeValue defaultTimeValue = new DefaultTimeValue(date, config.getDefaultTimeZone());

            defaultTimeValue.disableCalibration();

            return defaultTimeValue;

        }

        DefaultTimeValue defaultTimeValue = new DefaultTimeValue(date, zone);

        defaultTimeValue.setCalibrated(true);

        return defaultTimeValue;

    }

}
