/*
 * Builds message info for classes assignable to Message2 and rejects all others. messageInfoFor
 * first makes sure Message2.defaultInstances has an entry for the class. It loads the class, and
 * if the map still has no entry, it allocates an instance and registers
 * DefaultMessage.DEFAULT_INSTANCE. It then returns a RawMessageInfo over that default instance and
 * a one-element object array. INSTANCE is created once in the static initializer so one object can
 * be shared.
 */
package app.media;

import java.util.Map;

public final class GeneratedInfoFactory implements MessageInfoFactory {
    public static final GeneratedInfoFactory INSTANCE;
    private static short[] encoded = {3639, 3639, 3625, 9440, 9423, 9410, 9424, 9424, 9347, 9418, 9421, 9418, 9431, 9418, 9410, 9423, 9418, 9433, 9410, 9431, 9418, 9420, 9421, 9347, 9408, 9410, 9421, 9421, 9420, 9431, 9347, 9413, 9410, 9418, 9423, 9357, 6545, 6570, 6565, 6566, 6568, 6561, 6628, 6576, 6571, 6628, 6563, 6561, 6576, 6628, 6569, 6561, 6583, 6583, 6565, 6563, 6561, 6628, 6573, 6570, 6562, 6571, 6628, 6562, 6571, 6582, 6628, 6300, 6311, 6330, 6332, 6329, 6329, 6310, 6331, 6333, 6316, 6317, 6377, 6308, 6316, 6330, 6330, 6312, 6318, 6316, 6377, 6333, 6320, 6329, 6316, 6387, 6377};

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    static {
        GeneratedInfoFactory generatedInfoFactory = new GeneratedInfoFactory(0);
        INSTANCE = generatedInfoFactory;
    }

    public GeneratedInfoFactory() {
    }

    @Override // app.media.MessageInfoFactory
    public final MessageInfo2 messageInfoFor(Class cls) {
        if (Message2.class.isAssignableFrom(cls)) {
            try {
                Class asSubclass = cls.asSubclass(Message2.class);
                Map map = Message2.defaultInstances;
                // A missing map entry leads to AndroidUtils.loadClass, and the map is checked a
                // second time after loading.
                if ((Message2) map.get(asSubclass) == null) {
                    try {
                        // lets the checked exception be caught below
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        AndroidUtils.loadClass(asSubclass);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(decode(3, 36, 9379), e);
                    }
                    // If the entry is still missing after loading, InstanceAllocator.allocate runs
                    // for the class and DEFAULT_INSTANCE is stored under it. A null
                    // DEFAULT_INSTANCE fails through ExceptionFactory2.newIllegalState instead of
                    // putting null in the map.
                    if ((Message2) map.get(asSubclass) == null) {
                        InstanceAllocator.allocate(asSubclass);
                        DefaultMessage defaultMessage = DefaultMessage.DEFAULT_INSTANCE;
                        if (defaultMessage == null) {
                            throw ExceptionFactory2.newIllegalState();
                        }
                        map.put(asSubclass, defaultMessage);
                    }
                }
                // The info's object array holds exactly one decoded string, at index 0.
                Object[] objects = ArrayFactory.newSingleArray();
                objects[0] = decode(0, 3, 3661);
                DefaultMessage defaultInstance = DefaultMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, objects);
            } catch (Exception ex) {
                String name = ArrayUtil.nameOf(cls);
                throw ExceptionFactory2.wrap(decode(36, 67, 6596).concat(name), ex);
            }
        } else {
            // Classes that are not Message2 are rejected at once with an argument exception naming
            // the class, before any map or loading work.
            String name = ArrayUtil.nameOf(cls);
            throw SharedHelpers.newArgumentException(decode(67, 93, 6345).concat(name));
        }
    }

    @Override // app.media.MessageInfoFactory
    public final boolean isSupported(Class cls) {
        return Message2.class.isAssignableFrom(cls);
    }

    /**
     * The static initializer uses this constructor; like the no-argument one, it does nothing and
     * ignores the int.
     */
    public GeneratedInfoFactory(int i) {
    }
}
