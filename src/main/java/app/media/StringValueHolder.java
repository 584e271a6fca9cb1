package app.media;

/** A KeyValueList node whose value was already turned into text. */
public final class StringValueHolder extends ValueHolder {
    public StringValueHolder(int kind) {
        super(kind);
    }
}
