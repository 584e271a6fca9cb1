package app.media;

/** Builds an object's to-string text from its chain of labelled values. */
public final class ToStringUtils {
    private ToStringUtils() {
    }

    /** The class name, then each value after the head as label=value, between braces. */
    public static String build(ToStringEntry head, String className) {
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (ToStringEntry entry = head.next; entry != null; entry = entry.next) {
            builder.append(separator);
            separator = ", ";
            if (entry.label != null) {
                builder.append(entry.label).append('=');
            }
            builder.append(entry.value);
        }
        return builder.append('}').toString();
    }
}
