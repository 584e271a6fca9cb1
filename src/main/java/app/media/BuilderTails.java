package app.media;

public abstract class BuilderTails {
    // Appends the last value and the closing parenthesis, and returns the finished text.
    public static String endWith(Object value, StringBuilder builder) {
        builder.append(value);
        builder.append(')');
        return builder.toString();
    }
}
