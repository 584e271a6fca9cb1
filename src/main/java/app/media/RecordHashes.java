package app.media;

/**
 * Hash helpers of the media records.
 */
public final class RecordHashes {
    private RecordHashes() {
    }

    /** Adds the text's hash code (0 for null) to a running hash, as a record's last field. */
    public static int addStringHash(String text, int hash) {
        return hash + (text == null ? 0 : text.hashCode());
    }

    public static int mixHash(String text, int hash) {
        return addStringHash(text, hash);
    }
}
