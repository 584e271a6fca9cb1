package app.media;

/**
 * An entry tagged with a marker: the marker, the entry's key, and whether the entry is a secure one
 * (KeyedEntryProvider.java EntryProvider.java SecureKeyedEntryProvider.java).
 */
public final class MarkerEntry {
    public final FieldMarker marker;
    public final String key;
    public final boolean secure;

    public MarkerEntry(FieldMarker marker, String key, boolean secure) {
        this.marker = marker;
        this.key = key;
        this.secure = secure;
    }
}
