package app.media;

/**
 * One bracketed entry of a DiagnosticMessage: its key, how the value is joined to it (level 1, 2 or 3) and the value.
 */
public final class DiagnosticEntry {
    public final Integer level;
    public final String key;
    public final String value;

    public DiagnosticEntry(Integer level, String key, String value) {
        this.level = level;
        this.key = key;
        this.value = value;
    }
}
