package X;

import java.util.HashMap;
import java.util.function.Function;

/**
 * The codecs scalars are read with, by key.
 */
public final class ExtensionRegistry {
    public final HashMap<String, FieldCodec> codecs = new HashMap<>();

    // The codec under key; when there is none, the factory makes one for the key and it is kept.
    public static FieldCodec lookup(ExtensionRegistry registry, String key, Function<String, FieldCodec> factory) {
        return registry.codecs.computeIfAbsent(key, factory);
    }
}
