package app.media;

import android.util.Pair;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/** Iterators over maps and collections, new flags and latches, and pattern matching of text. */
public final class IteratorHelper {
    private IteratorHelper() {
    }

    public static Iterator keyIterator(Map map) {
        return map.keySet().iterator();
    }

    public static Iterator keysIterator(Map map) {
        return map.keySet().iterator();
    }

    public static Iterator iterateKeys(Map map) {
        return map.keySet().iterator();
    }

    /** The entries of a map, or the elements of any other iterable. */
    public static Iterator iteratorOf(Object values) {
        if (values instanceof Map) {
            return ((Map) values).entrySet().iterator();
        }
        return ((Iterable) values).iterator();
    }

    /** The pair's first value as an int. */
    public static int firstAsInt(Pair pair) {
        return ((Number) pair.first).intValue();
    }

    public static AtomicBoolean newAtomicBoolean() {
        return new AtomicBoolean(false);
    }

    public static AtomicBoolean newFlag() {
        return new AtomicBoolean(false);
    }

    /** A latch that one countDown opens. */
    public static CountDownLatch newLatch() {
        return new CountDownLatch(1);
    }

    public static StringBuilder newSizedBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    /** True when the whole text matches the pattern. */
    public static boolean matches(CharSequence text, Pattern pattern) {
        return pattern.matcher(text).matches();
    }

    /** True when the whole text matches the regular expression. */
    public static boolean textMatches(String text, String regex) {
        return Pattern.compile(regex).matcher(text).matches();
    }
}
