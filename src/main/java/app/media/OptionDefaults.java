package app.media;

/** The options that stand in when OptionKeyHolder finds no other class by its name. */
public final class OptionDefaults implements OptionKey {
    public OptionDefaults(int variant) {
    }
}
