package app.media;

/**
 * The control bytes of an open-addressing collection with no slots (FloatSet.java): one group whose
 * bytes all mark an empty slot (0x80), the lowest the end sentinel (0xFF), so that a probe finds nothing.
 */
public final class EmptyLongs {
    public static final long[] EMPTY = {0x80808080808080FFL};

    private EmptyLongs() {
    }
}
