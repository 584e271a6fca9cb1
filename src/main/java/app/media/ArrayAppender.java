package app.media;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shared helpers that put values into maps and argument arrays, and build text.
 */
public final class ArrayAppender {
    private ArrayAppender() {
    }

    public static void putBoolean(String key, Map map, boolean value) {
        map.put(key, value);
    }

    /** Puts the number's text under the key. */
    public static void putLong(String key, Map map, long value) {
        map.put(key, String.valueOf(value));
    }

    /** Puts the value's text under the key. */
    public static void putString(Object value, String key, Map map) {
        map.put(key, String.valueOf(value));
    }

    /** Puts the inner map under the key, nesting it in the outer map. */
    public static void putNested(Map map, String key, Map nested) {
        map.put(key, nested);
    }

    public static void storeStringAndInt(String text, Object[] args, int textIndex, int value, int valueIndex) {
        args[textIndex] = text;
        args[valueIndex] = value;
    }

    public static void fillArgs(Object first, Object[] args, int firstIndex, Object second, int secondIndex) {
        args[firstIndex] = first;
        args[secondIndex] = second;
    }

    public static ArrayList newListOf(Object item) {
        ArrayList list = new ArrayList();
        list.add(item);
        return list;
    }

    public static StringBuilder createBuilder(int capacity, int extra) {
        return new StringBuilder(capacity + extra);
    }

    public static void appendKey(StringBuilder builder, Object key) {
        builder.append(key);
    }

    /** The message: the text followed by the error, appended to the builder. */
    public static String formatError(Throwable error, String text, StringBuilder builder) {
        return builder.append(text).append(error).toString();
    }

    /** The value with the byte at the position ORed in at bits 16 to 23. */
    public static int orByteShifted16(byte[] data, int position, int value) {
        return value | ((data[position] & 0xff) << 16);
    }

    /** The value with the byte at the position ORed in at bits 8 to 15. */
    public static int orByteShifted8(byte[] data, int position, int value) {
        return value | ((data[position] & 0xff) << 8);
    }

    /**
     * The host's handler factory: each handler comes from the host's thread service, which keeps the
     * named threads.
     */
    public static HandlerFactory getHandlerFactory(ComponentHostContext host) {
        HandlerThreadService registry = (HandlerThreadService) host.getProvider(HandlerThreadService.KEY);
        return registry::getHandler;
    }

    /** The error of a collection that holds an entry it must never hold. */
    public static IllegalStateException newException() {
        return new IllegalStateException("Unexpected entry");
    }
}
