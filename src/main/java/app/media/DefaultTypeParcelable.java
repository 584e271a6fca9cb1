package app.media;

/**
 * An int and a nested value, as ParcelFactory reads them for a type outside 0 to 48. The int argument only
 * tells this constructor apart.
 */
public final class DefaultTypeParcelable {
    public int intValue;
    public ValueParcelable value;

    public DefaultTypeParcelable(int unused) {
    }
}
