/*
 * Asks a ValueSource for a string in a given context and wraps the result as a SourcedString. null
 * is returned when the source does not support the request or yields no value. INSTANCE is built
 * with the int constructor, which ignores its argument.
 */
package app.media;

public final class SourcedStringLoader {
    private static short[] encryptedStrings = {-3426, -3450, -2472, -2481, -2470, -2491, -2472, -2466, -2620, -2615};
    public static final SourcedStringLoader INSTANCE = new SourcedStringLoader(0);

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public SourcedStringLoader() {}

    public static final SourcedString load(SourceContext context, ValueSource source) {
        // The support check comes first, so unsupported sources are never fetched from.
        if (!source.supports(context, decodeString(0, 2, -3337))) {
            return null;
        }
        Class<String> type = String.class;
        String[] arguments = CollectionCalls.newStringArray();
        arguments[0] = decodeString(2, 8, -2518);
        arguments[1] = decodeString(8, 10, -2643);
        // The value is requested as a String with default options and the two names set just
        // above; a null result means nothing was found.
        String value = (String) source.fetch(context, type, OptionCalls.defaultOptions(), 20L, null, arguments, false);
        if (value == null) {
            return null;
        }
        return new SourcedString(context, value, 4);
    }

    public SourcedStringLoader(int unused) {}
}
