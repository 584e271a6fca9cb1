/*
 * Supplies the schema for classes assignable to LiteMessage by asking the class's registered
 * default instance for it. schemaFor looks the class up in LiteMessage.defaultInstances. If there
 * is no entry, it forces class initialization with Class.forName, reads the map again and calls
 * dynamicMethod(3) on the instance found. Unsupported classes, load failures and a default
 * instance that is still missing all end in exceptions that name the class. INSTANCE is the shared
 * object built in the static initializer.
 */
package app.media;

public final class LiteSchemaFactory implements SchemaFactory {
    public static final LiteSchemaFactory INSTANCE;
    private static short[] encoded = {8697, 8642, 8671, 8665, 8668, 8668, 8643, 8670, 8664, 8649, 8648, 8588, 8641, 8649, 8671, 8671, 8653, 8651, 8649, 8588, 8664, 8661, 8668, 8649, 8598, 8588, 8692, 8667, 8662, 8644, 8644, 8599, 8670, 8665, 8670, 8643, 8670, 8662, 8667, 8670, 8653, 8662, 8643, 8670, 8664, 8665, 8599, 8660, 8662, 8665, 8665, 8664, 8643, 8599, 8657, 8662, 8670, 8667, 8601, 4373, 4398, 4385, 4386, 4396, 4389, 4448, 4404, 4399, 4448, 4391, 4389, 4404, 4448, 4388, 4389, 4390, 4385, 4405, 4396, 4404, 4448, 4393, 4398, 4403, 4404, 4385, 4398, 4387, 4389, 4448, 4390, 4399, 4402, 4474, 4448, 3015, 3068, 3059, 3056, 3070, 3063, 2994, 3046, 3069, 2994, 3061, 3063, 3046, 2994, 3071, 3063, 3041, 3041, 3059, 3061, 3063, 2994, 3067, 3068, 3060, 3069, 2994, 3060, 3069, 3040, 2994};

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    static {
        LiteSchemaFactory liteSchemaFactory = new LiteSchemaFactory(0);
        INSTANCE = liteSchemaFactory;
    }

    public LiteSchemaFactory() {
    }

    @Override // app.media.SchemaFactory
    public final boolean isSupported(Class cls) {
        return LiteMessage.class.isAssignableFrom(cls);
    }

    @Override // app.media.SchemaFactory
    public final MessageClassSchema schemaFor(Class cls) {
        if (LiteMessage.class.isAssignableFrom(cls)) {
            try {
                Class asSubclass = cls.asSubclass(LiteMessage.class);
                LiteMessage liteMessage = (LiteMessage) LiteMessage.defaultInstances.get(asSubclass);
                if (liteMessage == null) {
                    try {
                        // forName with initialize set to true runs the class's static
                        // initialization through the class's own loader, and the map is read a
                        // second time right after.
                        Class.forName(asSubclass.getName(), true, asSubclass.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(decode(26, 59, 8631), e);
                    }
                }
                // Uses the first lookup if it found an instance, otherwise the result of reading
                // the map again after the load attempt.
                LiteMessage loadedMessage = liteMessage != null ? liteMessage : (LiteMessage) LiteMessage.defaultInstances.get(asSubclass);
                if (loadedMessage != null) {
                    // The result of dynamicMethod(3) is cast straight to MessageClassSchema, so
                    // any other return type fails with ClassCastException, which the catch below
                    // wraps.
                    return (MessageClassSchema) loadedMessage.dynamicMethod(3);
                }
                String className = String.valueOf(asSubclass.getName());
                // Both branches use the same decoded message; the non-empty branch also appends
                // the class name.
                throw SharedHelpers.newStateException(className.length() != 0 ? decode(59, 95, 4416).concat(className) : new String(decode(59, 95, 4416)));
            } catch (Exception ex) {
                String name = ArrayUtil.nameOf(cls);
                throw ExceptionFactory2.wrap(ArrayFiller.join(decode(95, 126, 2962), name, name.length()), ex);
            }
        } else {
            // Classes outside LiteMessage fail at once with an argument exception naming the
            // class.
            String name = ArrayUtil.nameOf(cls);
            throw SharedHelpers.newArgumentException(ArrayFiller.join(decode(0, 26, 8620), name, name.length()));
        }
    }

    public LiteSchemaFactory(int i) {
    }
}
