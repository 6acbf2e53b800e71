/*
 * Static clock helpers: the seconds left until the next time boundary, and timestamps in a fixed
 * format.
 */
package app.common.util.time.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Clock helpers for the update schedules. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * Seconds from now until the clock next reaches a whole multiple of the given minutes, e.g.
     * the next full hour for 60; never 0, a boundary reached just now counts the whole span.
     */
    public static int roundTo(int minutes) {
        Calendar now = Calendar.getInstance();
        int span = Math.max(1, minutes) * 60;
        // Time is counted in seconds since local midnight, so the multiples restart each day. For
        // example, 10:15:30 with 60 minutes gives 36930; 36930 % 3600 = 930, so the result is
        // 2670.
        int elapsed = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) * 60 + now.get(Calendar.SECOND);
        return span - elapsed % span;
    }

    public static String format(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Formats in the calendar's own zone rather than the device's, so the text shows that
        // calendar's time.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
