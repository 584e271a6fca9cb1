package app.media;

/** Fills the trailing format arguments of a stats line. */
public final class TrailingArgs {
    private TrailingArgs() {
    }

    /** Puts the count in slot 14 and the label in slot 15. */
    public static void putLongAndString(long count, String label, Object[] args) {
        args[14] = Long.valueOf(count);
        args[15] = label;
    }
}
