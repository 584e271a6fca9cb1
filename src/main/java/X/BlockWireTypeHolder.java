package X;

/**
 * Holds the flag whose kind decides how a keyed scalar is read.
 */
public final class BlockWireTypeHolder {
    public final KeyedStringFlag $blockWireType;

    public BlockWireTypeHolder(KeyedStringFlag blockWireType) {
        this.$blockWireType = blockWireType;
    }
}
