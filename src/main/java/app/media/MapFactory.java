/*
 * Builds maps from keys to collections, each wrapped with Collections.unmodifiableMap inside a
 * ReadOnlyMap. createFullMap maps every key of ProtocolConstants.primarySet to the merged contents
 * of ConfigConstants.primaryList, while the other two map each given key to a one-element set
 * holding a decoded string. createFullMap and createSharedMap put one value instance under every
 * key, whereas createSingletonMap builds a new set for each key.
 */
package app.media;

import android.util.SparseArray;

import java.io.EOFException;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MapFactory {

    private static short[] encodedChars = { -3995, -4045, -4050, -4061, -4061, -4080, -4033, -4050, -4052, -4060, -4050, -4056, -4054, -4036, -4045, -3995, -1743, -1731, -1729, -1668, -1733, -1732, -1759, -1754, -1741, -1739, -1760, -1741, -1729, -1668, -1741, -1732, -1738, -1760, -1731, -1733, -1738, };

    private static String decode(
        int start,
        int end,
        int key
    ){
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }


    public static ReadOnlyMap createFullMap() {

        ModuleInit.init();

        Set primarySet = ProtocolConstants.primarySet;
        List primaryList = ConfigConstants.primaryList;

        AbstractMap fullMap = CollectionFactory.newMap();
        AbstractCollection allConfigs = CollectionFactory.newCollection();

        // Each collection in primaryList is added in list order to one merged collection; an empty
        // list gives an empty value for every key.
        for (Collection configs : (List<Collection>) primaryList) {
            allConfigs.addAll(configs);
        }

        for (Object key : primarySet) {
            // Every key maps to this same instance; unmodifiableMap guards the map's own entries,
            // not the value collection.
            fullMap.put(key, allConfigs);
        }

        Map unmodifiableMap = Collections.unmodifiableMap(fullMap);

        return new ReadOnlyMap(unmodifiableMap);
    }


    public static ReadOnlyMap createSingletonMap(Set keys) {

        AbstractMap hashMap = CollectionFactory.newMap();

        for (Object key : keys) {
            // A new unmodifiable one-element set is built for each key, so the values are equal
            // but distinct instances; an empty keys set gives an empty map.
            hashMap.put(key, Collections.unmodifiableSet(
                    ArrayFactory2.newSetFrom(Collections.singletonList(decode(0, 16, -4017)))));
        }

        Map readOnlyMap = Collections.unmodifiableMap(hashMap);

        return new ReadOnlyMap(readOnlyMap);
    }


    public static ReadOnlyMap createSharedMap(Set keys) {

        List singletonList = Collections.singletonList(decode(16, 37, -1710));

        Set uniqueSet2 = ArrayFactory2.newSetFrom(singletonList);
        Set readOnlySet = Collections.unmodifiableSet(uniqueSet2);
        AbstractMap sharedMap = CollectionFactory.newMap();
        // Built once and put under every key, so all values are the same instance.
        Set target = Collections.unmodifiableSet(readOnlySet);

        for (Object key : keys) {
            sharedMap.put(key, target);
        }

        Map readOnlyMap = Collections.unmodifiableMap(sharedMap);

        return new ReadOnlyMap(readOnlyMap);
    }


    // Shared helpers of the media code: new maps and builders, map lookups, byte stores and
    // exceptions.

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static HashMap newHashMap(int capacity) {
        return new HashMap(capacity);
    }

    public static HashMap newMap() {
        return new HashMap();
    }

    public static HashMap newMap(int capacity) {
        return new HashMap(capacity);
    }

    public static SparseArray newSparseArray() {
        return new SparseArray();
    }

    public static StringBuffer newStringBuffer() {
        return new StringBuffer();
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilderWithCapacity(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder newSizedBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    public static void appendSpace(StringBuilder builder) {
        builder.append(' ');
    }

    /** Ends one field of a description and starts the next. */
    public static void finishBuilder(StringBuilder builder) {
        builder.append(", ");
    }

    /** The hash so far plus the next field's hash. */
    public static int mixHash(int hash, int value) {
        return hash + value;
    }

    public static Map getValue(Object key, Map map) {
        return (Map) map.get(key);
    }

    public static List getList(Object key, Map map) {
        return (List) map.get(key);
    }

    public static Set lookupSet(Object key, Map map) {
        return (Set) map.get(key);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside the array, and
     * ArrayStoreException when value's type does not fit the array's runtime element type.
     */
    public static void storeAt(Object value, Object[] array, int index) {
        array[index] = value;
    }

    /** Stores value's low byte at offset and returns next + 1, the place after the byte at next. */
    public static int putByte(int value, byte[] data, int offset, int next) {
        // E.g. putByte(0x1FF, data, 3, 3) stores (byte) 0xFF, which is -1, at data[3] and returns
        // 4; offset and next are separate arguments, so the write place and the returned count
        // need not match.
        data[offset] = (byte) value;
        return next + 1;
    }

    /**
     * These factories return the exception rather than throw it, so the caller's own throw
     * statement shows that control ends there.
     */
    public static EOFException endOfInput() {
        return new EOFException();
    }

    public static NullPointerException nullArgument() {
        return new NullPointerException();
    }

    public static RuntimeException wrappedError(String message, Throwable cause) {
        return new RuntimeException(message, cause);
    }

    public static RuntimeException wrapException(String message, Throwable cause) {
        return new RuntimeException(message, cause);
    }
}
