package app.media;

/** Integer constants named by their ordinal, compared by identity like the other small Integer kinds. */
public final class IntEnums {
    private IntEnums() {
    }

    public static final Integer ORDINAL_0 = 0;
    public static final Integer ORDINAL_12 = 12;
}
