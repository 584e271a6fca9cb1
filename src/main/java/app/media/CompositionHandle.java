package app.media;

/** The animation being parsed, as its transform parser needs it: its warnings and the frame it starts at. */
public class CompositionHandle extends ParseContext {
    public float startFrame;
}
