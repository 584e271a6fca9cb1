package app.media;

import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared collection helpers of the media code: new collections and locks, iterator steps, list and map reads,
 * argument slots, hash codes and message endings.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static HashMap newMap() {
        return new HashMap();
    }

    public static LinkedHashMap newLinkedHashMap() {
        return new LinkedHashMap();
    }

    public static HashSet newHashSet() {
        return new HashSet();
    }

    public static ArrayList newCollection() {
        return new ArrayList();
    }

    public static Object newLock() {
        return new Object();
    }

    /** An array for one string. */
    public static String[] newStringArray() {
        return new String[1];
    }

    // Iterators.

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static Iterator valuesIterator(Map map) {
        return map.values().iterator();
    }

    public static Iterator valuesIteratorOf(Map map) {
        return map.values().iterator();
    }

    public static Iterator iteratorOf(Iterable iterable) {
        return iterable.iterator();
    }

    public static Map.Entry nextEntry(Iterator iterator) {
        return (Map.Entry) iterator.next();
    }

    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }

    public static String nextKey(Iterator iterator) {
        return (String) iterator.next();
    }

    public static Object next(Iterator iterator) {
        return iterator.next();
    }

    // Reads.

    public static String get(List list, int index) {
        return (String) list.get(index);
    }

    public static String getString(List list, int index) {
        return (String) list.get(index);
    }

    public static Object getByIndex(List list, int index) {
        return list.get(index);
    }

    public static Object getEntry(Map map, int key) {
        return map.get(Integer.valueOf(key));
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    // Writes.

    public static void addInt(Collection collection, int value) {
        collection.add(Integer.valueOf(value));
    }

    public static void putIndex(Object key, Map map, int index) {
        map.put(key, Integer.valueOf(index));
    }

    public static void putInt(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void setInt(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void removeKey(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    public static File resolve(File directory, String name) {
        return new File(directory, name);
    }

    // Values.

    public static Integer defaultKey() {
        return Integer.valueOf(0);
    }

    public static Integer successCode() {
        return Integer.valueOf(0);
    }

    public static Integer failureCode() {
        return Integer.valueOf(1);
    }

    public static String valueOf(Object value) {
        return String.valueOf(value);
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    public static long toSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public static long millisToMicros(long millis) {
        return TimeUnit.MILLISECONDS.toMicros(millis);
    }

    // Hash codes.

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOrZero(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashString(String value) {
        return value == null ? 0 : value.hashCode();
    }

    // Message endings.

    public static String appendAndBuild(StringBuilder builder, char end) {
        return builder.append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, long end) {
        return builder.append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int end) {
        return builder.append(end).toString();
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendMapToString(Map map, StringBuilder builder) {
        return builder.append(map).toString();
    }

    /** The message with the column it was found at. */
    public static String newMessage(StringBuilder builder, int column) {
        return builder.append(column).toString();
    }

    /** The builder's text; {@code text} is the part already appended to it (the excerpt around the position). */
    public static String toStringWithPosition(StringBuilder text, StringBuilder builder) {
        return builder.toString();
    }
}
