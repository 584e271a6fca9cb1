package app.media;

/** Adds a fixed part to a to-string text (as {@link AppRuntime#appendPart} does). */
public final class TextParts {
    private TextParts() {
    }

    public static void add(StringBuilder builder, String text) {
        AppRuntime.appendPart(builder, text);
    }
}
