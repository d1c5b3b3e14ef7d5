/*
 * Checks TimeManager's calibration and zone handling. The static calibration is cleared by
 * reflection around each test, the manager's default zone is UTC, and current times are checked by
 * parsing the formatted text back.
 */
package analytics.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.thinkingdata.analytics.TDConfig;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeManagerTest {

    private static final long T = 1_000_000_000_000L; // 2001-09-09 01:46:40 UTC
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private TimeManager manager;

    @Before
    @After
    public void resetCalibration() throws Exception {
        // Runs before and after each test, so a calibration set by one test never leaks into the
        // next.
        Field f = TimeManager.class.getDeclaredField("calibration");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() {
        TDConfig config = new TDConfig();
        config.setDefaultTimeZone(UTC);
        manager = new TimeManager(config);
    }

    private void assertNowNearT() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
        format.setTimeZone(UTC);
        long now = format.parse(manager.currentTime().getFormattedTime()).getTime();
        // Allows up to ten seconds of run time after T.
        assertTrue(now - T >= 0 && now - T < 10_000);
    }

    @Test
    public void calibrateAtKeepsFirst() throws Exception {
        // The later calibration to "0" is expected to be ignored, because the first one is kept.
        TimeManager.calibrateAt(T);
        TimeManager.calibrateFromStrings("0");
        assertNowNearT();
    }

    @Test
    public void calibrateFromStringsUsesFirstNumber() throws Exception {
        // "Sun" does not parse, so T is used, and the later calibrateAt(0) is expected to be
        // ignored.
        TimeManager.calibrateFromStrings("Sun", String.valueOf(T));
        TimeManager.calibrateAt(0);
        assertNowNearT();
    }

    @Test
    public void timeOf() {
        TimeValue zoned = manager.timeOf(new Date(T), TimeZone.getTimeZone("America/New_York"));
        assertEquals(-4.0, zoned.getTimestamp(), 0); // daylight saving in September
        assertEquals("2001-09-08 21:46:40.000", zoned.getFormattedTime());
        // With a null zone there is no offset, yet the expected text is in UTC.
        TimeValue plain = manager.timeOf(new Date(T), null);
        assertNull(plain.getTimestamp());
        TDConfig noZone = new TDConfig();
        noZone.setDefaultTimeZone(null);
        TimeManager.calibrateAt(T);
        // A manager whose default zone is null reports no offset for the current time either.
        assertNull(new TimeManager(noZone).currentTime().getTimestamp());
        assertEquals("2001-09-09 01:46:40.000", plain.getFormattedTime());
    }
}
