package app.media;

import java.util.Map;

/**
 * Base of the logged event records. Each record has its event code, its sampling setting and two
 * flags; its fields are numbered, and the putThenKey helpers fill a field map in number order.
 */
public abstract class BaseRecord {
    public final int code;
    public final int samplingRate;
    public final int mode;
    public final int limit;

    public BaseRecord(int code, int samplingRate, int mode, int limit) {
        this.code = code;
        this.samplingRate = samplingRate;
        this.mode = mode;
        this.limit = limit;
    }

    /** Every event of the kind is recorded. */
    public static int defaultSamplingRate() {
        return 1;
    }

    /** The sampling of events that carry their own options: every event is recorded. */
    public static int defaultOptions() {
        return 1;
    }

    /** Appends the last field and closes the description with a brace. */
    public static String appendLast(Object value, String label, StringBuilder builder) {
        return builder.append(label).append(value).append('}').toString();
    }

    public static String finishToString(Object value, String label, StringBuilder builder) {
        return appendLast(value, label, builder);
    }

    // Each puts the value under the key and returns the number of the next field.

    /** Puts a field that the record never sets: its number maps to null. */
    public static void putNull(int key, Map map) {
        map.put(key, null);
    }

    public static int putThenKey2(int key, Object value, Map map) {
        map.put(key, value);
        return 2;
    }

    public static int putThenKey3(int key, Object value, Map map) {
        map.put(key, value);
        return 3;
    }

    public static int putThenKey4(int key, Object value, Map map) {
        map.put(key, value);
        return 4;
    }

    public static int putThenKey5(int key, Object value, Map map) {
        map.put(key, value);
        return 5;
    }

    public static int putThenKey6(int key, Object value, Map map) {
        map.put(key, value);
        return 6;
    }

    public static int putThenKey7(int key, Object value, Map map) {
        map.put(key, value);
        return 7;
    }

    public static int putThenKey8(int key, Object value, Map map) {
        map.put(key, value);
        return 8;
    }

    public static int putThenKey9(int key, Object value, Map map) {
        map.put(key, value);
        return 9;
    }

    public static int putThenKey10(int key, Object value, Map map) {
        map.put(key, value);
        return 10;
    }

    public static int putThenKey11(int key, Object value, Map map) {
        map.put(key, value);
        return 11;
    }

    public static int putThenKey12(int key, Object value, Map map) {
        map.put(key, value);
        return 12;
    }

    public static int putThenKey13(int key, Object value, Map map) {
        map.put(key, value);
        return 13;
    }

    public static int putThenKey14(int key, Object value, Map map) {
        map.put(key, value);
        return 14;
    }

    public static int putThenKey15(int key, Object value, Map map) {
        map.put(key, value);
        return 15;
    }

    public static int putThenKey16(int key, Object value, Map map) {
        map.put(key, value);
        return 16;
    }

    public static int putThenKey17(int key, Object value, Map map) {
        map.put(key, value);
        return 17;
    }

    public static int putThenKey18(int key, Object value, Map map) {
        map.put(key, value);
        return 18;
    }

    public static int putThenKey19(int key, Object value, Map map) {
        map.put(key, value);
        return 19;
    }

    public static int putThenKey20(int key, Object value, Map map) {
        map.put(key, value);
        return 20;
    }

    public static int putThenKey21(int key, Object value, Map map) {
        map.put(key, value);
        return 21;
    }

    public static int putThenKey25(int key, Object value, Map map) {
        map.put(key, value);
        return 25;
    }

    /** Writes the record's own fields; a record without fields of its own writes none. */
    public void serialize(ProtoWriter writer) {
    }
}
