package app.media;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.File;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Shared helpers of the media code: new collections and locks, iterator steps, hash codes of nullable
 * values, string-builder endings and boxed values.
 */
public final class CollectionFactory {
    private CollectionFactory() {
    }

    // New collections and locks.

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static LinkedHashMap newMap() {
        return new LinkedHashMap();
    }

    public static LinkedHashMap createMap() {
        return new LinkedHashMap();
    }

    public static LinkedHashMap newLinkedHashMap() {
        return new LinkedHashMap();
    }

    public static HashSet newHashSet() {
        return new HashSet();
    }

    public static LinkedHashSet newSet() {
        return new LinkedHashSet();
    }

    /** A set that keeps the order in which its elements were added. */
    public static LinkedHashSet newCollection() {
        return new LinkedHashSet();
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static ArrayList newArrayList(int capacity) {
        return new ArrayList(capacity);
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    public static Map emptyMap() {
        return Collections.emptyMap();
    }

    public static Object newLock() {
        return new Object();
    }

    public static Object createLock() {
        return new Object();
    }

    public static Object newObject() {
        return new Object();
    }

    /** An array for two strings: its callers set the first, and the second goes in at index 1 as the array is handed on. */
    public static String[] newStringArray() {
        return new String[2];
    }

    /** An array of {@code size} strings with {@code first} at 0 and {@code second} at {@code secondIndex}. */
    public static String[] newStringArray(String first, String second, int size, int secondIndex) {
        String[] strings = new String[size];
        strings[0] = first;
        strings[secondIndex] = second;
        return strings;
    }

    public static File newFile(File parent, String name) {
        return new File(parent, name);
    }

    public static File childFile(File parent, String name) {
        return new File(parent, name);
    }

    public static File resolveChild(File parent, String name) {
        return new File(parent, name);
    }

    // Iterators.

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static Iterator entriesIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static Iterator entrySetIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static Iterator hashEntryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static Iterator valuesIterator(Map map) {
        return map.values().iterator();
    }

    public static Iterator valueIterator(Map map) {
        return map.values().iterator();
    }

    public static Iterator keysIterator(Map map) {
        return map.keySet().iterator();
    }

    public static Iterator iteratorOf(Iterable iterable) {
        return iterable.iterator();
    }

    public static Iterator iteratorOf(Map map) {
        return map.entrySet().iterator();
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

    public static String nextItem(Iterator iterator) {
        return (String) iterator.next();
    }

    public static String next(Iterator iterator) {
        return (String) iterator.next();
    }

    public static String nextElement(Iterator iterator) {
        return (String) iterator.next();
    }

    // Lookups and puts.

    public static String get(List list, int index) {
        return (String) list.get(index);
    }

    public static Object getValue(Map map, int key) {
        return map.get(Integer.valueOf(key));
    }

    public static Object getByInt(Map map, int key) {
        return map.get(Integer.valueOf(key));
    }

    public static Object getByIntKey(Map map, int key) {
        return map.get(Integer.valueOf(key));
    }

    public static Object lookup(Map map, int key) {
        return map.get(Integer.valueOf(key));
    }

    /** The value under {@code key}, which must be there. */
    public static Object getRequired(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new java.util.NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static void putAt(Object value, Map map, int key) {
        map.put(Integer.valueOf(key), value);
    }

    /** Stores a hash slot's value (the one-element array it was filled into) at index, as ArrayFill.addSlot does. */
    public static void putAt(Object[] values, Object[] value, int index) {
        values[index] = value;
    }

    public static void putInteger(Integer key, AbstractMap map, int value) {
        map.put(key, Integer.valueOf(value));
    }

    public static void putLong(int key, Map map, long value) {
        map.put(Integer.valueOf(key), Long.valueOf(value));
    }

    public static void putIndex(Object key, Map map, int index) {
        map.put(key, Integer.valueOf(index));
    }

    public static void putInt(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void setArg(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void setInt(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void setIntAt(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void setElement(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }

    public static void addInt(Collection collection, int value) {
        collection.add(Integer.valueOf(value));
    }

    public static void addItem(Collection collection, int value) {
        collection.add(Integer.valueOf(value));
    }

    public static void addBoxed(Collection collection, int value) {
        collection.add(Integer.valueOf(value));
    }

    public static void addHashCode(Collection collection, int hashCode) {
        collection.add(Integer.valueOf(hashCode));
    }

    public static void putAndApply(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void putStringAndApply(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void putBooleanAndApply(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static void removeAndApply(SharedPreferences.Editor editor, String key) {
        editor.remove(key).apply();
    }

    // Boxed values.

    /** The first key of a tag-numbered field map. */
    public static Integer firstKey() {
        return Integer.valueOf(1);
    }

    public static Integer integerOne() {
        return Integer.valueOf(1);
    }

    public static Integer integerTwo() {
        return Integer.valueOf(2);
    }

    public static Integer integerThree() {
        return Integer.valueOf(3);
    }

    public static Integer createIntegerValue() {
        return Integer.valueOf(1);
    }

    public static Object defaultValue() {
        return null;
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    public static long asLong(Object value) {
        return ((Number) value).longValue();
    }

    public static long unboxLong(Object value) {
        return ((Number) value).longValue();
    }

    public static long toLongValue(Object value) {
        return ((Number) value).longValue();
    }

    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    // Hash codes.

    public static int stringHash(String value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int stringHashCode(String value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOfString(String value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOfObject(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOrZero(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashCodeOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int mapHash(Map map) {
        return map == null ? 0 : map.hashCode();
    }

    /** {@code value}'s hash times 31. */
    public static int scaledHashCode(Object value) {
        return hashOf(value) * 31;
    }

    /** {@code hash * 31} plus {@code value}'s hash. */
    public static int chainStringHash(String value, int hash) {
        return hash * 31 + stringHash(value);
    }

    /** {@code (value's hash * 31 + seed) * 31}: the next step of a field-by-field hash. */
    public static int hashWith(Object value, int seed) {
        return (hashOf(value) * 31 + seed) * 31;
    }

    public static int mixHash(Object value, int hash) {
        return (hash * 31 + hashOf(value)) * 31;
    }

    public static int combineHash(int hash, int next) {
        return hash * 31 + next;
    }

    // String builders.

    public static String appendAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendAndBuild(StringBuilder builder, char value) {
        return builder.append(value).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value) {
        return builder.append(value).toString();
    }

    public static StringBuilder append(Object value, StringBuilder builder) {
        return builder.append(value);
    }

    public static String appendAndToString(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String appendToString(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String appendToString(UUID value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String appendTo(StringBuilder builder, Object value) {
        return builder.append(value).toString();
    }

    public static String appendId(StringBuilder builder, Object id) {
        return builder.append(id).toString();
    }

    public static String appendValue(StringBuilder builder, Object value) {
        return builder.append(value).toString();
    }

    public static String appendValue(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendInt(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendIntAndBuild(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendIntAndToString(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendIntToString(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendLongAndBuild(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }

    public static String appendCharToString(StringBuilder builder, char value) {
        return builder.append(value).toString();
    }

    public static String appendChar(StringBuilder builder, char value) {
        return builder.append(value).toString();
    }

    public static String appendLine(StringBuilder builder, char end) {
        return builder.append(end).toString();
    }

    public static String appendRecord(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }

    public static String closeWith(StringBuilder builder, char end) {
        return builder.append(end).toString();
    }

    public static String withSuffix(StringBuilder builder, char suffix) {
        return builder.append(suffix).toString();
    }

    public static String finish(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }

    public static String formatWithState(StringBuilder builder, int state) {
        return builder.append(state).toString();
    }

    public static String formatDump(StringBuilder builder, long nanos) {
        return builder.append(nanos).toString();
    }

    public static String describeMemory(StringBuilder builder, long bytes) {
        return builder.append(bytes).toString();
    }

    public static String join(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String joinKey(Object key, StringBuilder builder) {
        return builder.append(key).toString();
    }

    /** The builder's text followed by what {@code errors} collected. */
    public static String messageOf(StringBuilder errors, StringBuilder builder) {
        return builder.append((CharSequence) errors).toString();
    }

    public static String prefixMessage(String prefix, StringBuilder builder, Throwable error) {
        return prefix + error.getMessage();
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    public static String describe(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    /** Throws: reached only where the caller has no way on. */
    public static void fail() {
        throw new IllegalStateException();
    }

    static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static String appendToString(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    /** {@code value}'s hash times 31 plus {@code next}. */
    public static int combineHash(String value, int next) {
        return hashOf(value) * 31 + next;
    }
}
