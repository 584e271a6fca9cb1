package app.media;

/**
 * A subtitle cue of the media code's subtitle parsers: garteto.subtitle.Cue.
 */
public class Cue extends garteto.subtitle.Cue {
    public Cue(CharSequence text) {
        super(text);
    }

    public Cue(CharSequence text, float position, float line, int lineType, int positionAnchor, int lineAnchor) {
        super(text, position, line, lineType, positionAnchor, lineAnchor);
    }
}
