package app.media;

/** A subtitle cue's text, with its spans. The int argument only tells this constructor apart. */
public final class CueText {
    public CharSequence text;

    public CueText(int unused) {
    }
}
