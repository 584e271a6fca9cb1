package app.media;

/**
 * A path component that draws a quadratic segment; QuadPathSpec builds it.
 */
public class QuadSegment extends ComponentContext {
}
