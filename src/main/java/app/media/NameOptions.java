package app.media;

/**
 * A set of names that an AnimationJsonReader selects among, by index: the names' quoted forms, as a
 * StringEncoder builds them.
 */
public final class NameOptions {
    public final StringEncoder encoder;

    public NameOptions(StringEncoder encoder) {
        this.encoder = encoder;
    }

    /** Puts value into names at index, then builds the options of all the names, in their order. */
    public static NameOptions create(Object value, String[] names, int index) {
        return new NameOptions(StringEncoder.withValueAt(value, names, index));
    }
}
