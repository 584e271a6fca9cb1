package X;

import java.util.function.Function;

/**
 * Makes the codec for doubles read from the cursor, when none is registered under the key.
 */
public final class KeyedGepProvider implements Function<String, FieldCodec> {
    @Override
    public FieldCodec apply(String key) {
        return new FieldCodec(new KeyedStringFlag(key, new DoubleKind()), StreamEncoding.INSTANCE);
    }
}
