package X;

import java.util.function.Function;

/**
 * Makes the codec for bytes read from the cursor, when none is registered under the key.
 */
public final class ExtendedGepSupplier implements Function<String, FieldCodec> {
    @Override
    public FieldCodec apply(String key) {
        return new FieldCodec(new KeyedStringFlag(key, new BytesKind()), StreamEncoding.INSTANCE);
    }
}
