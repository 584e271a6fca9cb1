package unnamed;

import java.util.HashMap;

/**
 * Text helpers of the generated toString methods: the last field and the closing text, or a
 * value between a prefix and a suffix; and a one-entry map.
 */
public final class Appenders {
    private Appenders() {
    }

    public static String appendInt(StringBuilder builder, int value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    public static String appendIntField(StringBuilder builder, int value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    public static String appendTo(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    public static String wrap(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static HashMap toMap(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
