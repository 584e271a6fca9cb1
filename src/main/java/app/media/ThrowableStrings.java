package app.media;

public abstract class ThrowableStrings {
    // Appends the throwable's string form (class name and message) and returns the text.
    public static String appendThrowableAndBuild(Throwable throwable, StringBuilder builder) {
        builder.append(throwable);
        return builder.toString();
    }
}
