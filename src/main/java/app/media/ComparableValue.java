package app.media;

/** The owner class of the comparison functions (max, min) that function references name. */
public final class ComparableValue {
    private ComparableValue() {
    }
}
