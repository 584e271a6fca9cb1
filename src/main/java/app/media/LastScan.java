package app.media;

import java.util.Map;

/** What the latest scan reported for its first link: its detail, metadata, category and attributes. */
public final class LastScan {
    public static String lastDetail;
    public static String lastMetadata;
    public static String lastCategory;
    public static Map<String, String> lastAttributes;

    private LastScan() {
    }
}
