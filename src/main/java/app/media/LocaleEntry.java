package app.media;

/**
 * One language offered in the language picker: its name in its own language and its language tag.
 */
public final class LocaleEntry {
    public final String name;
    public final String tag;

    public LocaleEntry(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return name + " (" + tag + ")";
    }
}
