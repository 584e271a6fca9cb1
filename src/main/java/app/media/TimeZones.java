package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Time-zone aware formatting of epoch-millisecond timestamps. */
public final class TimeZones {
    private TimeZones() {
    }

    /** The timestamp as a date and time in the device's time zone, with its offset. */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(timestamp));
    }
}
