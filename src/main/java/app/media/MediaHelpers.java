package app.media;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Small helpers of the codec code: its log gates and list building. */
public final class MediaHelpers {
    private MediaHelpers() {
    }

    public static boolean isDebugLogEnabled() {
        return MediaLog.delegate.isLoggable(Log.DEBUG);
    }

    public static boolean isWarnLogEnabled() {
        return MediaLog.delegate.isLoggable(Log.WARN);
    }

    /** A new list of the first element followed by the collection's. */
    public static List copyWith(Object first, Collection rest) {
        List list = new ArrayList(rest.size() + 1);
        list.add(first);
        list.addAll(rest);
        return list;
    }
}
