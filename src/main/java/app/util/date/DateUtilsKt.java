/*
 * Formats a Date as a hyphenated four-digit year, two-digit month and two-digit day, using a new
 * SimpleDateFormat on each call.
 */
package app.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtilsKt {
    public static final String formatDateYMD(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        return format;
    }
}
