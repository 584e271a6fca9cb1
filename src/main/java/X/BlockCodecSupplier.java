package X;

import java.util.function.Function;

/**
 * Makes the codec for a keyed scalar read from the cursor, when none is registered under its key.
 */
public final class BlockCodecSupplier implements Function<String, FieldCodec> {
    public final KeyedStringFlag flag;

    public BlockCodecSupplier(KeyedStringFlag flag) {
        this.flag = flag;
    }

    @Override
    public FieldCodec apply(String key) {
        return new FieldCodec(flag, StreamEncoding.INSTANCE);
    }
}
