package app.media;

/**
 * A path component that draws a line segment; LinePathSpec builds it.
 */
public class LineSegment extends ComponentContext {
}
