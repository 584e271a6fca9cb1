package app.media;

import java.util.List;

/** Writes a list into a log message. */
public final class ListFormatter {
    private ListFormatter() {
    }

    /** Appends [label], then the list's items. */
    public static void appendList(String label, StringBuilder builder, List list) {
        builder.append(label);
        builder.append(list);
    }
}
