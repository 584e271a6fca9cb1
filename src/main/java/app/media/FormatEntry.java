package app.media;

/** One entry of the formats that credential descriptors share. */
public final class FormatEntry {
    public final String name;

    public FormatEntry(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
