// Stand-in for ThinkingData's analytics SDK config (cn.thinkingdata.analytics.TDConfig), which no
// registry serves: only the default time zone that TimeManager reads.
package cn.thinkingdata.analytics;

import java.util.TimeZone;

/**
 * Analytics config: the default time zone.
 */
public class TDConfig {

    private TimeZone defaultTimeZone = TimeZone.getDefault();

    public TimeZone getDefaultTimeZone() {
        return defaultTimeZone;
    }

    public void setDefaultTimeZone(TimeZone zone) {
        defaultTimeZone = zone;
    }

}
