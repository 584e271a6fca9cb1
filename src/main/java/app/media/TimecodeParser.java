package app.media;

import java.util.regex.Matcher;

public final class TimecodeParser {
    private TimecodeParser() {
    }

    /**
     * The timecode matched at group groupOffset, in microseconds. Groups groupOffset + 1 to + 4
     * hold its hours (optional), minutes, seconds and milliseconds (optional).
     */
    public static long parseTimecode(Matcher matcher, int groupOffset) {
        String hours = matcher.group(groupOffset + 1);
        long millis = hours != null ? Long.parseLong(hours) * 3600000L : 0L;
        millis += Long.parseLong(matcher.group(groupOffset + 2)) * 60000L;
        millis += Long.parseLong(matcher.group(groupOffset + 3)) * 1000L;
        String fraction = matcher.group(groupOffset + 4);
        if (fraction != null) {
            millis += Long.parseLong(fraction);
        }
        return millis * 1000L;
    }
}
