package X;

/**
 * Ends a toString of the form "Name(field=value)".
 */
public final class ComposeChanges {
    private ComposeChanges() {
    }

    public static String finishToString(Object value, StringBuilder builder) {
        builder.append(value);
        builder.append(')');
        return builder.toString();
    }
}
