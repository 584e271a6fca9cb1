package common;

/** A key of a label filter's item, by its text. */
public final class ValueKey {
    public final String text;

    public ValueKey(String text) {
        this.text = text;
    }
}
