package app.media;

/**
 * A path component that draws a shape segment; ShapePathSpec builds it.
 */
public class ShapeSegment extends ComponentContext {
}
