/*
 * Keeps one schema per message class in a concurrent map and builds it on first request from the
 * provider's message info. The info's flag bits choose the variant: with the 2 bit set a
 * MessageSchema2 over the default instance is built, and otherwise a FullSchema is assembled from
 * list, map, instance and extension supports. Whether the class is a Message2 decides between the
 * fallback and the looked-up supports and merge strategies. Concurrent builders race through
 * putIfAbsent, and all of them receive the first stored schema.
 */
package app.media;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentMap;

public final class TypeAdapterRegistry {
    /**
     * Shared instance, so callers that use it share one schema cache.
     */
    public static final TypeAdapterRegistry INSTANCE = new TypeAdapterRegistry();
    public final ConcurrentMap typeCache = ArrayFactory2.newConcurrentMap();
    public final SchemaProvider factory;

    private static short[] modMap;
    private static final int modStartIndex = 0;

    static {
        modMap = new short[]{-4840, -4848, -4858, -4858, -4844, -4846, -4848, -4831, -4852, -4859, -4848, -5373, -5333, -5315, -5315, -5329, -5335, -5333, -5266, -5331, -5342, -5329, -5315, -5315, -5333, -5315, -5266, -5341, -5317, -5315, -5318, -5266, -5333, -5322, -5318, -5333, -5344, -5334, -5266, -5367, -5333, -5344, -5333, -5316, -5329, -5318, -5333, -5334, -5373, -5333, -5315, -5315, -5329, -5335, -5333, -5266, -5343, -5316, -5266, -5367, -5333, -5344, -5333, -5316, -5329, -5318, -5333, -5334, -5373, -5333, -5315, -5315, -5329, -5335, -5333, -5374, -5337, -5318, -5333, -775, -805, -826, -803, -826, -821, -804, -817, -887, -805, -804, -825, -803, -832, -828, -820, -887, -832, -806, -887, -825, -826, -803, -887, -822, -826, -805, -805, -820, -822, -803, -827, -816, -887, -827, -826, -824, -819, -820, -819, -889, -2392, -2422, -2409, -2420, -2409, -2406, -2419, -2402, -2344, -2422, -2419, -2410, -2420, -2415, -2411, -2403, -2344, -2415, -2421, -2344, -2410, -2409, -2420, -2344, -2405, -2409, -2422, -2422, -2403, -2405, -2420, -2412, -2431, -2344, -2412, -2409, -2407, -2404, -2403, -2404, -2346};
    }

    public TypeAdapterRegistry() {
        DefaultSchemaProvider provider = new DefaultSchemaProvider();
        this.factory = provider;
    }

    // Returns the schema cached for the class, building and caching one on first use.
    public final Schema3 getOrCreate(Class cls) {
        // The error text is decoded before the null check so it is ready if the class is null.
        String message = decode(-4747, 0, 11);
        Charset charset = Encodings.DEFAULT;
        if (cls == null) {
            throw SharedHelpers.stateError(message);
        } else {
            ConcurrentMap cache = this.typeCache;
            Schema3 schema3 = (Schema3) cache.get(cls);

            if (schema3 == null) {
                ExtensionSupport extensions = null;
                InstanceSupport instances = null;
                MapSupport maps = null;
                ListSupport lists = null;
                DefaultSchemaProvider provider = (DefaultSchemaProvider) this.factory;

                MergeStrategy mergeStrategy = SetMerger.emptyHolder;
                // A class that is not a Message2 must be assignable to SetMerger.selfClass when
                // that class is set; otherwise an argument error is thrown before any message info
                // is fetched.
                if (!Message2.class.isAssignableFrom(cls)) {
                    Class cls2 = SetMerger.selfClass;
                    if (cls2 != null) {
                        if (!cls2.isAssignableFrom(cls)) {
                            throw SharedHelpers.argumentError(decode(-5298, 11, 79));
                        }
                    }
                }
                // The provider's info factory supplies the info, which is cast to RawSchemaInfo to
                // read the flags and the default instance.
                MessageInfo2 messageInfo = provider.infoFactory.infoFor(cls);
                RawSchemaInfo rawMessageInfo = (RawSchemaInfo) messageInfo;
                int flags = rawMessageInfo.flags;
                // Example: flags 3 has the 2 bit set, so the MessageSchema2 path is taken and the
                // 1 bit is not consulted; flags 1 leads to a FullSchema that includes extension
                // support.
                if ((flags & 2) == 2) {
                    if (Message2.class.isAssignableFrom(cls)) {
                        mergeStrategy = SetMerger.emptyHolder;
                        extensions = NullableHolder.EMPTY;
                    } else {
                        // A non-Message2 class uses the null-safe merge strategy and the resolved
                        // extension holder; if that holder is null, a runtime error is thrown.
                        mergeStrategy = SetMerger.nullSafeHolder;
                        extensions = NullableHolder.RESOLVED;
                        if (extensions == null) {
                            throw SharedHelpers.runtimeError(decode(-855, 79, 120));
                        }
                    }
                    PrototypeMessage defaultInstance = rawMessageInfo.defaultInstance;
                    schema3 = new MessageSchema2(extensions, defaultInstance, mergeStrategy);
                } else {
                    if (Message2.class.isAssignableFrom(cls)) {
                        lists = ListSupports.fallback;
                        maps = MapSupport.fallback;
                        mergeStrategy = SetMerger.emptyHolder;
                        // The 1 bit decides whether extension support is passed on; when it is
                        // clear, FullSchema receives null extensions.
                        if (SharedHelpers.isSet(flags & 1)) {
                            extensions = NullableHolder.EMPTY;
                            instances = InstanceSupports.fallback;
                            schema3 = FullSchema.create(extensions, maps, instances, messageInfo, lists, mergeStrategy);
                        } else {
                            instances = InstanceSupports.fallback;
                            extensions = null;
                            schema3 = FullSchema.create(extensions, maps, instances, messageInfo, lists, mergeStrategy);
                        }
                    } else {
                        // A non-Message2 class uses the looked-up list, map and instance supports
                        // with the null-safe merge strategy.
                        lists = ListSupports.lookedUp;
                        maps = MapSupport.lookedUp;
                        mergeStrategy = SetMerger.nullSafeHolder;
                        if (SharedHelpers.isSet(flags & 1)) {
                            extensions = NullableHolder.RESOLVED;
                            if (extensions == null) {
                                throw SharedHelpers.runtimeError(decode(-2312, 120, 161));
                            }
                            instances = InstanceSupports.lookedUp;
                            schema3 = FullSchema.create(extensions, maps, instances, messageInfo, lists, mergeStrategy);
                        } else {
                            instances = InstanceSupports.lookedUp;
                            extensions = null;
                            schema3 = FullSchema.create(extensions, maps, instances, messageInfo, lists, mergeStrategy);
                        }
                    }
                }
                // If another thread stored a schema for the class first, that schema is returned
                // and the one built here is dropped, so every caller sees a single schema per
                // class.
                Schema3 existing = (Schema3) cache.putIfAbsent(cls, schema3);
                if (existing != null) {
                    return existing;
                }
            }
            return schema3;
        }
    }
    /**
     * Returns end minus start characters, character i being modMap[start + i] XOR key; the slice
     * must lie within the table.
     */
    private static String decode(int key, int start, int end) {
        char[] cArr = new char[end - start];
        for (int i = modStartIndex; i < end - start; i++) {
            cArr[i] = (char) (modMap[start + i] ^ key);
        }
        return new String(cArr);
    }
}
