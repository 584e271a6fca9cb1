package app.media;

/** The two format entries that credential descriptors share. */
public final class FormatEntries {
    public static final FormatEntry first = new FormatEntry("first");
    public static final FormatEntry second = new FormatEntry("second");

    private FormatEntries() {
    }
}
