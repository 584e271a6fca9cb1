package app.media;

/** Appends a fixed part of a to-string text (as {@link AppRuntime#appendPart} does). */
public final class BuilderText {
    private BuilderText() {
    }

    public static void appendPart(StringBuilder builder, String text) {
        AppRuntime.appendPart(builder, text);
    }
}
