package app.media;

/**
 * The texts that every edit starts from: its title, caption, description and tag, shared by all
 * edits and kept until a setting replaces them.
 */
public final class EditDefaults {
    public static String defaultTitle;
    public static String defaultCaption;
    public static String defaultDescription;
    public static String defaultTag;

    private EditDefaults() {
    }
}
