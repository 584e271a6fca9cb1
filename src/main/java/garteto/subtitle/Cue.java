package garteto.subtitle;

/**
 * One subtitle cue: its text and where it is placed. Position and line are fractions of the viewport's width
 * and height; the anchors tell which part of the cue sits there (0 start, 1 middle, 2 end).
 */
public class Cue {
    /**
     * The placeholder for a time with no cue shown. It is one instance for both cue classes (the media parsers'
     * app.media.Cue extends this one), so that a list of either kind may hold it.
     */
    public static final Cue EMPTY = new app.media.Cue("");

    /** A fraction that means "not set": the renderer places the cue by its defaults. */
    public static final float DIMEN_UNSET = -Float.MAX_VALUE;

    public final CharSequence text;
    public final float position;
    public final float line;
    public final int lineType;
    public final int positionAnchor;
    public final int lineAnchor;

    public Cue(CharSequence text) {
        this(text, DIMEN_UNSET, DIMEN_UNSET, 0, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public Cue(CharSequence text, float position, float line, int lineType, int positionAnchor, int lineAnchor) {
        this.text = text;
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.positionAnchor = positionAnchor;
        this.lineAnchor = lineAnchor;
    }
}
