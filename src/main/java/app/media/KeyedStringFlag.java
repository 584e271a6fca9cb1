package app.media;

/**
 * The descriptor of a bound value: a flag known by its string key; first is the name of the scalar type
 * that the value is read as.
 */
public class KeyedStringFlag {
    public final String first;

    public KeyedStringFlag(String first) {
        this.first = first;
    }
}
