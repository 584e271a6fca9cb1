package app.media;

/**
 * A path component that draws an arc (a conic) segment; ConicPathSpec builds it.
 */
public class ArcSegment extends ComponentContext {
}
