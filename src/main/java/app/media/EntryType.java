package app.media;

/**
 * The entry kinds that a DiagnosticMessage prints; reading $redex_init_class loads the class.
 */
public final class EntryType {
    public static final EntryType $redex_init_class = new EntryType();

    private EntryType() {
    }
}
