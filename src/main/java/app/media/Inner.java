package app.media;

/**
 * The options object that a FlagKey carries: its source, its kind and its text, as ResultCreator
 * reads them from a parcel.
 */
public class Inner {
    public final ImageSource3 source;
    public final Integer kind;
    public final String text;

    public Inner(ImageSource3 source, Integer kind, String text) {
        this.source = source;
        this.kind = kind;
        this.text = text;
    }
}
