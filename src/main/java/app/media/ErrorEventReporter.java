/*
 * Builds an attribute map for an error event and hands it to clock.report. Non-null entries of the
 * caller's map are copied first, then exception details and a numeric value are added. Because
 * those later puts run after the copy, they replace any copied entry under the same key.
 */
package app.media;

import android.util.Log;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ErrorEventReporter {
    public static final void reportError(Clock clock, Exception exception, String event, Map map, long value) {
        // The map argument must be non-null, since its entries are iterated right after.
        SharedChecks.checkNotNullParameter(map, 2);
        AbstractMap priorityItems = CollectionFactory.newMap();
        Iterator iterator = CollectionFactory.entryIterator(map);
        // Copy only the entries that carry a value.
        while (iterator.hasNext()) {
            Map.Entry entry = CollectionFactory.nextEntry(iterator);
            Object key = entry.getKey();
            Object entryValue = entry.getValue();
            if (entryValue != null) {
                priorityItems.put(key, entryValue);
            }
        }
        // A null exception adds nothing; otherwise ArrayUtil.putException adds its entry and the
        // Log stack trace string goes under a second key.
        if (exception != null) {
            ArrayUtil.putException(exception, decodeString(0, 5, -10030), priorityItems);
            String stackTraceString = Log.getStackTraceString(exception);
            SharedChecks.checkNotNull(stackTraceString);
            priorityItems.put(decodeString(5, 22, -3103), stackTraceString);
        }
        // Negative values are left out, while 0 and above are written as the same decimal string
        // under two keys, e.g. 42 becomes "42" twice.
        if (value >= 0) {
            String valueString = String.valueOf(value);
            priorityItems.put(decodeString(22, 34, -5086), valueString);
            priorityItems.put(decodeString(34, 36, -2706), valueString);
        }
        clock.report(event, priorityItems);
    }

    private static short[] encodedStrings = {-10057, -10080, -10080, -10051, -10080, -3196, -3181, -3181, -3186, -3181, -3138
            , -3195, -3196, -3182, -3198, -3181, -3192, -3183, -3179, -3192, -3186, -3185, -5049, -5042, -5053, -5038, -5039
            , -5049, -5050, -4995, -5034, -5045, -5041, -5049, -2806, -2790};

    // Decodes a slice of the masked table above with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }
}
