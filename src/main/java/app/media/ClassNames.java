package app.media;

/**
 * Produces a display name for a class, and appends a class's fully qualified name to a builder.
 * When the simple name is shorter than five characters, the display name is built from a fixed
 * prefix plus the full name.
 */
public abstract class ClassNames {
    private static short[] ENCODED = {-607, -514, -527, -530, -605, -6052, -6065, -6141, -6132, -6125, -6050};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final String safeSimpleName(Class type) {
        SharedChecks.checkNotNullWith(type, 0);
        String name = type.getName();
        String simpleName = type.getSimpleName();
        // Simple names of length 0 to 4 take the fallback, for example the empty name of an
        // anonymous class or "Foo", while "Camera" (6) is returned as is.
        if (simpleName.length() < 5) {
            StringBuilder builder = SharedHelpers.newStringBuilder().append(decode(0, 5, -611)).append(name);
            simpleName = SharedHelpers.buildString(decode(5, 11, -6048), builder);
        }
        return simpleName;
    }

    /** Appends the class's fully qualified name. */
    public static void append(Class type, StringBuilder builder) {
        builder.append(type.getName());
    }
}
